/*
 * Runs a profile screen whose rows send requests through the application's appService; the results
 * come back as EventBus events. The activity subscribes in onCreate and unsubscribes in onDestroy,
 * so rename and avatar results are handled even while it is in the background. On a successful
 * result, each handler first writes the new value into RuntimeData or SystemCache and then
 * refreshes the view. Logout runs the setCleanLogOut teardown, resets the login state, calls the
 * service's logout and opens the login screen.
 */
package com.melderel.ev.view.mainpage.me

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.melderel.ev.ActivityCollector
import com.melderel.ev.GallaTraApp
import com.melderel.ev.R
import com.melderel.ev.RuntimeData
import com.melderel.ev.api.firstparty.ApiClient
import com.melderel.ev.cache.SystemCache
import com.melderel.ev.databinding.AlertdialogInputBinding
import com.melderel.ev.databinding.MeDetailsBinding
import com.melderel.ev.event.AvatarUploadEvent
import com.melderel.ev.event.RenameEvent
import com.melderel.ev.login.LoginActvity
import com.melderel.ev.login.LoginSetting
import com.melderel.ev.service.network.NetworkStateService
import com.melderel.ev.type.DatabaseHelper
import com.melderel.ev.utils.AvatarLoader
import com.melderel.ev.utils.CallRecordManager
import com.melderel.ev.utils.NetworkUtil
import com.melderel.ev.utils.ToastUtils
import com.melderel.ev.utils.Utils
import com.melderel.ev.utils.glideModule.GlideUtils
import com.melderel.ev.utils.logutils.Logger
import com.melderel.ev.view.activity.BaseVBActivity
import com.melderel.ev.view.mainpage.me.selectpicturesutils.GlideEngine
import com.melderel.ev.widget.alertdialog.WarningDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * The logged-in user's profile (me_details): avatar, account, display name, e-mail, phone and call
 * number. The avatar row picks and crops a picture and uploads it (AvatarUploadEvent), the display
 * name row renames the user on the server (RenameEvent), and the logout row ends the session and
 * returns to the login screen.
 */
class MeDetailActivity : BaseVBActivity<MeDetailsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // The display name comes from RuntimeData and the other fields from the cached login
        // response; without a cached response those fields keep their layout text.
        showUser()
        GlideUtils.loadLoginUserAvatar(viewBinding.pic, this)

        viewBinding.backIcon.setOnClickListener { finish() }
        viewBinding.reAvatar.setOnClickListener { pickAvatar() }
        viewBinding.reDisplayName.setOnClickListener { showDisplayNameInput() }
        viewBinding.reLogout.setOnClickListener { confirmLogout() }
    }

    private fun showUser() {
        val loginResponse = SystemCache.getInstance().loginResponse
        viewBinding.displayName.text = RuntimeData.getDisplayName()
        if (loginResponse != null) {
            viewBinding.username.text = loginResponse.name
            viewBinding.email.text = loginResponse.email
            viewBinding.cellphone.text = loginResponse.cellphone
            viewBinding.phone.text = loginResponse.callNumber
        }
    }

    /**
     * One picture from the gallery, cropped square; its file is copied into the app's files and
     * uploaded from there.
     */
    private fun pickAvatar() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_style)
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .isEnableCrop(true)
            .withAspectRatio(1, 1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    if (result.isEmpty()) {
                        return
                    }
                    val media = result[0]
                    // Prefers the cropped file, then androidQToPath, then the original path. A
                    // cropped pick with cutPath set uploads the crop even when androidQToPath is
                    // also set.
                    val path = when {
                        media.isCut && media.cutPath != null -> media.cutPath
                        media.androidQToPath != null -> media.androidQToPath
                        else -> media.path
                    }
                    // The file name is always the same, so each pick overwrites the previous
                    // upload copy.
                    val avatar = File(filesDir, "avatar_upload.jpg")
                    // A failed copy ends here with a toast and no request. On success the upload
                    // result arrives later in onAvatarUploadEvent.
                    if (Utils.copyFile(File(path), avatar)) {
                        Logger.info(TAG, "upload avatar $path")
                        GallaTraApp.getInstance().appService.uploadAvatar(avatar.path)
                    } else {
                        ToastUtils.showTextToast(this@MeDetailActivity, getString(R.string.action_fail))
                    }
                }

                // Cancelling the picker leaves the avatar unchanged.
                override fun onCancel() {
                }
            })
    }

    private fun showDisplayNameInput() {
        val input = AlertdialogInputBinding.inflate(LayoutInflater.from(this))
        // The dialog is shown before its fields are filled; the binding's views are already
        // inflated, so filling them afterwards works.
        val dialog = AlertDialog.Builder(this).setView(input.root).create()
        dialog.show()
        input.tvTitle.setText(R.string.update_display_name)
        val current = viewBinding.displayName.text.toString()
        input.etContent.setText(current)
        // Puts the cursor after the last character of the prefilled name, e.g. at index 5 for a
        // five-letter name.
        input.etContent.setSelection(current.length)
        input.concel.setOnClickListener { dialog.dismiss() }
        input.submit.setOnClickListener {
            // Leading and trailing spaces are dropped, so a name of only spaces counts as empty
            // and is rejected with a toast while the dialog stays open.
            val name = input.etContent.text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.showTextToast(this, getString(R.string.display_name_not_empty))
                return@setOnClickListener
            }
            GallaTraApp.getInstance().appService.changeDisplayName(name)
            // The dialog closes as soon as the request is sent; the label changes only when
            // onRenameEvent reports success.
            dialog.dismiss()
        }
    }

    private fun confirmLogout() {
        val dialog = WarningDialog(this, object : WarningDialog.OnAction {
            override fun onConfirm(dialog: WarningDialog) {
                dialog.cancel()
                // Teardown runs first. The login state is then set to 0 and the service is told to
                // log out, and only after that is the login screen started and this activity
                // finished.
                setCleanLogOut()
                LoginSetting.getInstance().setLoginState(0)
                Logger.info(TAG, "App.getInstance().getAppService().logout() ")
                GallaTraApp.getInstance().appService.logout()
                LoginActvity.actionStart(this@MeDetailActivity)
                finish()
            }

            override fun onCancel(dialog: WarningDialog) {
                dialog.cancel()
            }
        })
        dialog.setTitle(getString(R.string.logout_commit))
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRenameEvent(event: RenameEvent) {
        Logger.info(TAG, "onRenameEvent: $event")
        if (event.isSuccess) {
            // On success the event's message carries the accepted name. It is written to
            // RuntimeData, to the cached login response if one exists, and to the label, so a
            // later showUser displays the same value.
            RuntimeData.setDisplayName(event.message)
            SystemCache.getInstance().loginResponse?.displayName = event.message
            viewBinding.displayName.text = event.message
        } else {
            ToastUtils.showTextToast(this, getString(R.string.action_fail))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvatarUploadEvent(event: AvatarUploadEvent) {
        Logger.info(TAG, "onAvatarUploadEvent: $event")
        if (event.isSuccess) {
            // The uploaded file's path is stored as downloadUserImage before the avatar view is
            // reloaded through GlideUtils.
            SystemCache.getInstance().downloadUserImage = event.avatarFilePath
            GlideUtils.loadLoginUserAvatar(viewBinding.pic, this)
        } else {
            ToastUtils.showTextToast(this, getString(R.string.action_fail))
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "MeDetailActivity"

        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MeDetailActivity::class.java))
        }
    }
}

/**
 * Tears down the session for logout, written as an extension so it can call stopService on this
 * activity. In order, it stops the background tasks and open activities, closes or resets the
 * database, call records, API client, network helper and avatar loader, clears RuntimeData, and
 * stops NetworkStateService last.
 */
fun MeDetailActivity.setCleanLogOut() {
    GallaTraApp.stopServiceTask()
    ActivityCollector.getInstance().finishAll()
    DatabaseHelper.close()
    CallRecordManager.reset()
    ApiClient.reset()
    NetworkUtil.shutdown()
    AvatarLoader.close()
    RuntimeData.reset()
    stopService(Intent(GallaTraApp.getInstance().context, NetworkStateService::class.java))
}
