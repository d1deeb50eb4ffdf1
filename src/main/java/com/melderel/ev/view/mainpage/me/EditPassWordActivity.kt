/*
 * Lets the user change the login password in two server round trips. A tap on submit starts the
 * button's loading animation and runs local checks on the three inputs against the password held
 * in LoginSetting. If those checks pass, the new password is sent for rule validation, and the
 * answer comes back as a ValidatePwdEvent. A PASS_CHECK answer starts the actual update, whose
 * outcome arrives as a UserPasswordEvent that closes the screen on success. Both events reach this
 * activity only while it is resumed, because the subscription is added in onResume and removed in
 * onPause.
 */
package com.melderel.ev.view.mainpage.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import com.melderel.ev.GallaTraApp
import com.melderel.ev.R
import com.melderel.ev.cache.SystemCache
import com.melderel.ev.databinding.ActivityEditPassWordBinding
import com.melderel.ev.event.UserPasswordEvent
import com.melderel.ev.login.LoginSetting
import com.melderel.ev.model.PasswordRule
import com.melderel.ev.model.ValidatePwdEvent
import com.melderel.ev.utils.ToastUtils
import com.melderel.ev.utils.logutils.Logger
import com.melderel.ev.view.activity.BaseVBActivity
import com.melderel.ev.widget.button.HexLoadingButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditPassWordActivity : BaseVBActivity<ActivityEditPassWordBinding>() {

    /**
     * Submit button: checkPwd starts its loading state and finishLoading ends it.
     */
    private lateinit var btnCommitPwd: HexLoadingButton


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTips()


        btnCommitPwd = viewBinding.btnSubPwd
        btnCommitPwd.setOnClickListener {
            // checkPwd returns false only when a local check rejected the input. On true the
            // loading state keeps running until one of the event handlers calls finishLoading.
            if (!checkPwd()) {
                finishLoading()
            }
        }

        viewBinding.backIcon.setOnClickListener {
            onBackPressed()
        }
    }


    override fun onResume() {
        // Registered per resume rather than per create, so a validation or update result posted
        // while another screen covers this one is not delivered here.
        EventBus.getDefault().register(this)

        super.onResume()
    }

    override fun onPause() {

        EventBus.getDefault().unregister(this)

        super.onPause()
    }

    private fun checkPwd(): Boolean {

        btnCommitPwd.startLoading()

        var oldPwd = viewBinding.exInputCurrPwd.getText()

        var newPwd = viewBinding.exInputNewPWd.getText()

        var confirmPwd = viewBinding.exInputNewPWdConf.getText()

        // The current-password field must match the password LoginSetting holds for this session;
        // otherwise nothing is sent to the server.
        if (oldPwd != LoginSetting.getInstance().passWord) {

            ToastUtils.showTextToast(this, getString(R.string.error_password))
            return false
        }

        // 新密码与旧密码相同，重新输入
        if (oldPwd == newPwd) {
            ToastUtils.showTextToast(this, getString(R.string.samepwd))
            return false
        }

        if (confirmPwd!!.contains(" ")) {

            if (newPwd!!.contains(" ")) {
                ToastUtils.showTextToast(this, getString(R.string.please_check_input_information))
                return false
            }
        }

        if (confirmPwd.isEmpty()) {
            if (newPwd!!.isEmpty()) {
                ToastUtils.showTextToast(this, getString(R.string.input_canot_null))
                return false
            }
        }

        // Only a matching confirmation reaches the server: validatePassword checks the new
        // password against the password rules and answers through validatePwd.
        if (newPwd == confirmPwd) {

            GallaTraApp.getInstance().appService.validatePassword(newPwd)
        } else {

            ToastUtils.showTextToast(this, getString(R.string.different))
            return false
        }

        return true
    }

    /**
     * Posts the end of the loading animation 2000 ms later on the main looper, so after a rejected
     * input or a result event the button keeps spinning for two more seconds.
     */
    private fun finishLoading() {

        runOnUiThread {
            Handler().postDelayed({
                viewBinding.btnSubPwd.finishLoading()
            }, 2000L)
        }
    }

    private fun setTips() {

        // The hint shows the cached rule's length range. A rule with 8 and 16 fills the two
        // placeholders of break_specialchars with "8" and "16". Without a cached rule the layout's
        // own text stays.
        val passwordRule: PasswordRule? = SystemCache.getInstance().getPasswordRule()
        if (passwordRule != null) {

            val tips = getString(
                R.string.break_specialchars,
                passwordRule.getMinLength().toString(),
                passwordRule.getMaxLength().toString()
            )

            viewBinding.tips.text = tips
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserPasswordEvent(event: UserPasswordEvent?) {


        // Ends the loading state for both outcomes. On success the activity also finishes; on
        // failure it stays open so the user can try again.
        finishLoading()

        Log.i("onUserPasswordEvent", "onUserPasswordEvent: " + event!!.isSuccess())
        if (event.isSuccess()) {
            ToastUtils.showTextToast(this, getString(R.string.update_password_success))
            finish()
        } else {
            ToastUtils.showTextToast(this, getString(R.string.update_password_failed))
            Logger.e(TAG, "User rename failed: [" + event.getMessage() + "]")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun validatePwd(event: ValidatePwdEvent) {
        // Stops the spinner for every validation answer, including PASS_CHECK, while the update
        // request is then still outstanding.
        finishLoading()
        Logger.info(TAG, "EditPasswordActivity validatePwd :" + event)
        val passwordValidationResult = event.passwordValidationResult
        Logger.info(TAG, "EditPasswordActivity passwordValidationResult :" + passwordValidationResult)
        if (passwordValidationResult != null) {
            // PASS_CHECK starts the update with the text currently in the new-password field. The
            // four BREAK_ codes share one hint, and any other value is only logged above.
            if (passwordValidationResult == "PASS_CHECK") {

                val newPwd = viewBinding.exInputNewPWd.getText()
                // The old password is the one currently held by LoginSetting, which takes the new
                // one only when the server accepts it (SdkManagerImpl.changePassWord).
                GallaTraApp.getInstance().appService.updatePassword(LoginSetting.getInstance().passWord, newPwd)

            } else if (passwordValidationResult == "BREAK_SPECIALCHARS" || passwordValidationResult == "BREAK_TYPECOUNT" || passwordValidationResult == "BREAK_MAXLENGTH" || passwordValidationResult == "BREAK_MINLENGTH") {
                ToastUtils.showTextToast(this, getString(R.string.check_password))
            }
        }
    }

    companion object {

        private const val TAG = "EditPassWordActivity2"
        /**
         * Plain explicit intent with no extras; the screen reads what it needs from LoginSetting
         * and SystemCache.
         */
        fun startAction(mContext: Context) {
            val intent = Intent(mContext, EditPassWordActivity::class.java)
            mContext.startActivity(intent)
        }
    }

}
