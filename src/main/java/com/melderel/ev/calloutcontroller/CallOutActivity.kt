/*
 * Shows the outgoing-call screen for the number in the intent, checks camera and microphone
 * permission, then rings, dials and waits for the call to connect. Timing runs through mHandler on
 * the main looper. callDelay starts the wave and the ringing, and realCall dials one second later
 * and arms a 25-second timeout. EventBus call-state events arm a 30-second failure message, switch
 * to ConversationVideo on connect, or close the screen on idle. endCall and onDestroy remove
 * pending posts, drop the EventBus subscription and stop the ringing.
 */
package com.melderel.ev.calloutcontroller

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import com.melderel.ev.GallaTraApp
import com.melderel.ev.R
import com.melderel.ev.cache.SystemCache
import com.melderel.ev.call.CallEvent
import com.melderel.ev.call.CallState
import com.melderel.ev.call.ConversationVideo
import com.melderel.ev.composeview.PermissionRequestType
import com.melderel.ev.databinding.ConnectBinding
import com.melderel.ev.type.Convertor
import com.melderel.ev.utils.DialOutRetryHandler
import com.melderel.ev.utils.PermissionHelper
import com.melderel.ev.utils.ScreenUtil
import com.melderel.ev.utils.ToastUtils
import com.melderel.ev.utils.glideModule.GlideUtils
import com.melderel.ev.utils.logutils.Logger
import com.melderel.ev.view.activity.BaseVBActivityKtExt
import com.melderel.ev.view.activity.finishAndNavToLauncher
import com.google.android.material.imageview.ShapeableImageView
import ev.common.EVCommon.EvRegisterState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallOutActivity : BaseVBActivityKtExt<ConnectBinding>() {

    private lateinit var callWaveHelper: CallWaveHelper

    private val avatarImage: ShapeableImageView by lazy {
        viewBinding.connToAvatar
    }
    private val btnEndCall: ImageView by lazy {
        viewBinding.btnEndCall
    }

    /**
     * Set to true when realCall registers with EventBus and never reset; endCall and onDestroy
     * unregister only when it is true.
     */
    private var hasRegisterEventBus = false
    private var needCam = false
    private var needMic = false
    private var sipNumber: String? = ""
    private var isVideoCall = false
    private var mContext: Context? = null
    /**
     * WHAT_SUCCESS is posted 1500 ms after CONNECTED and opens ConversationVideo with the peer
     * data, then finishes this screen. WHAT_FAIL hangs up and posts an IDLE CallEvent, which comes
     * back to onCallStateEvent here and closes the screen through its IDLE branch.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT_SUCCESS) {
                if (msg.data != null) {
                    val intent = Intent()
                    intent.setClass(this@CallOutActivity, ConversationVideo::class.java)
                    val bundle = msg.data
                    if (bundle == null) {
                        GallaTraApp.getInstance().appService.hangUp()
                        EventBus.getDefault().post(CallEvent(CallState.IDLE))
                        return
                    }
                    // The whole bundle holding "peer" is passed as the "peer" extra, so the
                    // conversation screen receives a Bundle rather than the peer object itself.
                    intent.putExtra("peer", bundle)
                    intent.putExtra("isComingCall", false)
                    startActivity(intent)
                    finish()
                } else {
                    this.sendEmptyMessageDelayed(WHAT_SUCCESS, 1000)
                }
            } else if (msg.what == WHAT_FAIL) {
                GallaTraApp.getInstance().appService.hangUp()
                EventBus.getDefault().post(CallEvent(CallState.IDLE))
            }
        }
    }

    /**
     * Posted 25000 ms after dialing in realCall; only onDestroy removes it from mHandler.
     */
    private val timeToEnd = Runnable {
        endCall()
        ToastUtils.showTextToast(mContext, getString(R.string.call_error_2007))
    }
    /**
     * Runs 1000 ms after callDelay. EventBus registration happens only here, just before dialing,
     * and hasRegisterEventBus records it for the later unregister.
     */
    private val realCall = Runnable {
        // 打电话前先判断是否有电话，然后挂断所有电话
        hangUpIfHasConnecting()
        // 没注册成功则挂断页面
        if (!checkRegister()) {
            finishAndNavToLauncher(this)
            return@Runnable
        }
        Logger.d(TAG, "realCall: -->  $sipNumber")
        DialOutRetryHandler.getInstance().cancel()
        DialOutRetryHandler.getInstance().init()
        Logger.info(TAG, "start realCall$sipNumber")
        // 注册订阅
        EventBus.getDefault().register(this)
        hasRegisterEventBus = true
        // 实际拨打电话
        DialOutRetryHandler.getInstance().startDialing(sipNumber, isVideoCall)
        // 开始计时
        mHandler.postDelayed(timeToEnd, 25000)
    }

    /**
     * The callback calls callDelay whatever the user granted, so dialing goes ahead even when a
     * permission is denied; the result map is only logged.
     */
    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        permissions.forEach { (k, v) ->
            Logger.d(TAG, "key = $k, value = $v")
        }
        callDelay()
        showPermissionToast(false)
    }

    /**
     * Holds the permissions that are both missing and asked for by the intent;
     * checkPermissionAndCall clears it before each check.
     */
    private val needRequest = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtil.setStatusBar(true, this)
        overridePendingTransition(R.anim.down2up_enter, R.anim.down2up_exit)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mContext = this
        Logger.d(TAG, "onCreate: ")
        super.onCreate(savedInstanceState)
        // Created after super.onCreate and before checkPermissionAndCall, because callDelay starts
        // it and the lateinit field must already be set by then.
        callWaveHelper = CallWaveHelper(viewBinding.callingWave)
        // 注册按键监听
        initListener()
        // 拿到intent
        val intent = intent
        // 解析intent
        loadIntent(intent)
        // Must follow loadIntent, since needCam and needMic come from the intent extras and
        // default to false.
        checkPermissionAndCall()
    }

    private fun checkPermissionAndCall() {
        val hasCamPermission = PermissionHelper.getInstance().checkCameraPermission(this)
        val hasMicPermission = PermissionHelper.getInstance().checkMicPermission(this)
        Logger.info(
            TAG, " checkPermission ==> hasCamPermission:" + hasCamPermission
                    + " hasMicPermission:" + hasMicPermission
        )

        // 非空则缺少权限，需要做权限处理！
        needRequest.clear()
        // A permission is requested only if it is missing and the intent's flag asks for it; for
        // example, needCam false with no camera grant adds nothing.
        if (!hasCamPermission && needCam) {
            needRequest.add(Manifest.permission.CAMERA)
        }

        if (!hasMicPermission && needMic) {
            needRequest.add(Manifest.permission.RECORD_AUDIO)
        }
        // Each requested permission adds a matching PermissionRequestType to states before the
        // toast shows. The launcher runs from the toast's callback, so dialing waits for the
        // permission result.
        if (needRequest.isNotEmpty()) {
            needRequest.forEach {
                if (it == Manifest.permission.CAMERA) {
                    states.add(PermissionRequestType.CAMERA)
                }
                if (it == Manifest.permission.RECORD_AUDIO) {
                    states.add(PermissionRequestType.AUDIO)
                }
            }
            runOnUiThread {
                showPermissionToast(true) {
                    requestPermissionLauncher.launch(needRequest.toTypedArray())
                }
            }
        } else {
            callDelay()
        }
    }

    /**
     * Starts the wave and the ringing at once, and dialing follows 1000 ms later. Adding the 25000
     * ms timeout armed in realCall, endCall runs 26 s after this call unless onDestroy removes the
     * timeout first.
     */
    private fun callDelay() {
        callWaveHelper.start()
        GallaTraApp.getInstance().startRinging()
        mHandler.postDelayed(realCall, 1000)
    }

    /**
     * 检查注册状态
     */
    private fun checkRegister(): Boolean {
        // Compares the string forms of the current SIP register status and Succeed, so any other
        // status makes realCall leave without dialing.
        val ret = GallaTraApp.getInstance().appService.sipRegisterStatus.toString()
        if (ret != EvRegisterState.Succeed.toString()) {
            ToastUtils.showTextToast(mContext, getString(R.string.unregistered))
            return false
        }
        return true
    }

    /**
     * 结束通话释放资源
     */
    private fun endCall() {
        // Called from the hang-up button and from the timeout. It removes a pending switch to the
        // conversation screen and a dial not yet started, while onDestroy removes WHAT_FAIL and
        // timeToEnd.
        callWaveHelper.cancel()
        GallaTraApp.getInstance().appService.hangUp()
        mHandler.removeMessages(WHAT_SUCCESS)
        mHandler.removeCallbacks(realCall)
        // 取消订阅
        if (hasRegisterEventBus) {
            EventBus.getDefault().unregister(this@CallOutActivity)
        }
        GallaTraApp.getInstance().stopRinging()
        finishAndNavToLauncher(this)
    }

    // 释放资源
    override fun onDestroy() {
        // Removes the delayed posts that could otherwise run after the activity is gone: the
        // timeout, a pending dial and the failure message.
        mHandler.removeCallbacks(timeToEnd)
        mHandler.removeCallbacks(realCall)
        mHandler.removeMessages(WHAT_FAIL)
        if (hasRegisterEventBus) {
            EventBus.getDefault().unregister(this@CallOutActivity)
        }
        GallaTraApp.getInstance().stopRinging()
        super.onDestroy()
    }

    /**
     * 收到此 intent 需要初始化一下
     * @param intent
     */
    private fun loadIntent(intent: Intent?) {
        // Both the intent and its extras are required, and a missing extras bundle throws. Absent
        // boolean keys default to false, and sipNumber may be null.
        val extras = intent!!.extras

        Logger.d(TAG, "loadIntent: $intent")
        Logger.d(TAG, "loadIntent ->extras: $extras")
        isVideoCall = extras!!.getBoolean("isVideoCall", false)
        needCam = extras.getBoolean("needCam", false)
        needMic = extras.getBoolean("needMic", false)
        sipNumber = extras.getString("sipNumber")
        loadTargetInfo()
    }

    /**
     * 渲染目标UI
     * 1、名字和sipNumber
     */
    private fun loadTargetInfo() {
        // Shows the contact's name and avatar when the number matches a contact, otherwise the raw
        // number.
        val contact = GallaTraApp.getContact(sipNumber)

        // 如果搜到联系人
        if (contact != null) {
            val avatarUrl = Convertor.getAvatarUrl(contact)
            GlideUtils.loadContactAvatar(avatarImage, this, avatarUrl)
            viewBinding.connToText.text = contact.name
        } else {
            viewBinding.connToText.text = sipNumber
        }
    }

    override fun finish() {
        // The exit animation is set after super.finish, so every finish slides down, including the
        // one after opening the conversation screen.
        super.finish()
        overridePendingTransition(
            R.anim.up2down_enter,
            R.anim.up2down_exit
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.d(TAG, "onNewIntent : $intent")
    }

    /**
     * 初始化监听
     * 1、挂断按钮
     */
    private fun initListener() {
        // 挂断按钮
        btnEndCall.setOnClickListener { v: View? -> endCall() }
    }

    /**
     * 响应事件总线的事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallStateEvent(event: CallEvent) {
        Logger.info(
            TAG,
            "callevent : " + event.callState
        )
        // AUTHORIZATION restarts a 30000 ms failure timer each time it arrives. CONNECTED cancels
        // that timer and switches screens after 1500 ms. IDLE cancels both messages, shows the end
        // reason if there is one and leaves. Other states are ignored.
        when (event.callState) {
            CallState.AUTHORIZATION -> {
                // 超过30秒未接通即根据失败逻辑处理
                mHandler.removeMessages(WHAT_FAIL)
                mHandler.sendEmptyMessageDelayed(WHAT_FAIL, DELAY_MILLIS_30000.toLong())
            }

            CallState.CONNECTED -> {
                // 已经接通，之前的WHAT_FAIL失败回调需要先行移除
                mHandler.removeMessages(WHAT_FAIL)
                val message = Message()
                val bundle = Bundle()
                bundle.putParcelable("peer", event.peer)
                message.what = WHAT_SUCCESS
                message.data = bundle
                mHandler.sendMessageDelayed(message, 1500)
            }

            CallState.IDLE -> {
                SystemCache.getInstance().setInConversation(false)
                Logger.info(
                    TAG,
                    "endReason : " + event.endReason
                )
                mHandler.removeMessages(WHAT_SUCCESS)
                mHandler.removeMessages(WHAT_FAIL)

                if (!TextUtils.isEmpty(event.endReason)) {
                    ToastUtils.showTextToast(this, event.endReason)
                }
                finishAndNavToLauncher(this)
            }

            else -> {}
        }
    }

    /**
     * Hangs up any call the app service reports as ringing, so the new dial does not overlap it.
     */
    private fun hangUpIfHasConnecting() {
        // 如果正在响铃就将当前的呼叫挂断
        if (GallaTraApp.getInstance().appService.isRining) {
            Logger.d(TAG, "Has a connting now , hangup it ")
            Logger.d(TAG, "Then call out. ")
            GallaTraApp.getInstance().appService.hangUp()
        }
    }

    companion object {
        private const val TAG = "CallOutActivity"

        // 30s未成功接通，即认为拨号失败
        const val DELAY_MILLIS_30000 = 30 * 1000

        // 接通后跳转到通话界面
        const val WHAT_SUCCESS = 0

        // 拨号失败，挂断并重置状态
        const val WHAT_FAIL = 1
    }

}
