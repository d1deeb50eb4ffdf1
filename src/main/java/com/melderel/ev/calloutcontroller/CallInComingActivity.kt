/*
 * Shows the incoming-call screen. It reads the caller from the "RingInfo" bundle, plays a looping
 * ringtone, and offers hang-up, audio and, for video calls only, video buttons. Accepting goes
 * through a permission check that may request camera and microphone access before
 * appService.acceptCall. When the auto_answer setting is on, onStart takes the same path. Call
 * state arrives over EventBus: CONNECTED hands the peer to ConversationVideo after one second
 * through the handler, and IDLE shows any end reason and closes the screen. The ringtone is
 * stopped on hang-up and in onDestroy.
 */
package com.melderel.ev.calloutcontroller

import android.Manifest
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.melderel.ev.GallaTraApp
import com.melderel.ev.R
import com.melderel.ev.call.CallEvent
import com.melderel.ev.call.CallState
import com.melderel.ev.call.ConversationVideo
import com.melderel.ev.composeview.PermissionRequestType
import com.melderel.ev.databinding.ConnectBinding
import com.melderel.ev.sdk.Peer
import com.melderel.ev.utils.PermissionHelper
import com.melderel.ev.utils.ScreenUtil
import com.melderel.ev.utils.ToastUtils
import com.melderel.ev.utils.glideModule.GlideUtils
import com.melderel.ev.utils.logutils.Logger
import com.melderel.ev.view.activity.BaseVBActivityKtExt
import com.melderel.ev.view.activity.finishAndNavToLauncher
import ev.common.EVCommon
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallInComingActivity : BaseVBActivityKtExt<ConnectBinding>(), View.OnClickListener {

    companion object {
        private const val TAG = "CallinActivity"
    }

    private lateinit var sipNumber: String
    private lateinit var peerName: String
    /**
     * Holds the ringtone started by getAndPlayRing. Both this list and ringStopped are read and
     * written only while locking the list, because the ringtone is fetched on a background
     * coroutine while stopRing runs from UI callbacks.
     */
    private val listRingTone: ArrayList<Ringtone> = ArrayList()
    private var ringStopped = false

    /**
     * Whether the caller offered video, taken from the Peer. mIsVideoAccpect is the mode actually
     * passed to acceptCall.
     */
    private var mIsVideoCall = false

    private var isBackOncePressed = false

    private var mIsVideoAccpect = false
    /**
     * Set by acceptInAudio and acceptInVideo just before checkPermissionAndAccpt reads them.
     */
    private var needCamPermission: Boolean = true
    private var needMicPermission: Boolean = true

    /**
     * Rebuilt on each permission check and passed as the array to requestPermissionLauncher.
     */
    private val needRequest = ArrayList<String>()


    /**
     * Message 0 carries the peer bundle from onCallStateEvent. It opens ConversationVideo with
     * that bundle as "peer" and isComingCall set to true, then closes this screen.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    if (msg.data != null) {
                        val intent = Intent()
                        intent.setClass(this@CallInComingActivity, ConversationVideo::class.java)
                        intent.putExtra("peer", msg.data)
                        intent.putExtra("isComingCall", true)
                        startActivity(intent)
                        finish()
                    } else {
                        this.sendEmptyMessageDelayed(0, 1000)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtil.setStatusBar(true, this)
        overridePendingTransition(R.anim.down2up_enter, R.anim.down2up_exit)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Log.d(TAG, "onCreate: ")
        // Window flags and the enter animation are applied before super.onCreate. getPeerInfo must
        // run before initView, which reads sipNumber, peerName and mIsVideoCall.
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        getPeerInfo()
        getAndPlayRing()
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so with auto_answer on, each return to the foreground repeats the
        // accept.
        autoAnswer()
    }

    /**
     * Reads "auto_answer" from the private "settings" preferences, defaulting to false. A video
     * call is accepted with video and any other call with audio only.
     */
    private fun autoAnswer() {
        //自动接听
        val sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE)
        val isAutoAnswer: Boolean = sharedPreferences.getBoolean("auto_answer", false)
        Logger.info(TAG, "isAutoAnswer ?  :$isAutoAnswer")
        if (isAutoAnswer) {
            if (mIsVideoCall) {
                acceptInVideo()
            } else {
                acceptInAudio()
            }
        }
    }


    /**
     * The launching intent must carry a Peer under "peer" inside the "RingInfo" bundle. Otherwise
     * the !! throws and the screen fails to open.
     */
    private fun getPeerInfo() {
        val intent = intent
        val bundleExtra = intent.getBundleExtra("RingInfo")
        val peer = bundleExtra?.getParcelable<Peer>("peer")
        sipNumber = peer!!.number
        peerName = peer.name
        mIsVideoCall = peer.isVideoCall
        Logger.info(TAG, "getSipNumber :$sipNumber")
        Logger.info(TAG, "mIsVideoCall :$mIsVideoCall")
    }

    private fun initView() {
        val waveView = viewBinding.callingWave
        val callWaveHelper = CallWaveHelper(waveView)
        callWaveHelper.start()
        // The audio button is always shown, and the video button only when the caller offered
        // video.
        viewBinding.btnConfCallAudio.visibility = View.VISIBLE
        if (mIsVideoCall) {
            viewBinding.btnConfCallVideo.visibility = View.VISIBLE
        } else {
            viewBinding.btnConfCallVideo.visibility = View.GONE
        }
        viewBinding.btnConfCallAudio.setOnClickListener(this)
        viewBinding.btnConfCallVideo.setOnClickListener(this)
        viewBinding.btnEndCall.setOnClickListener {
            hangUp()
        }
        // A known contact supplies both avatar and name. Otherwise only the peer's name from the
        // intent is shown and the avatar stays as laid out.
        val contact = GallaTraApp.getContact(sipNumber)
        if (contact != null) {
            GlideUtils.loadContactAvatar(viewBinding.connToAvatar, this, contact)
            viewBinding.connToText.text = contact.name
        } else {
            viewBinding.connToText.text = peerName
        }

    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted: Map<String, Boolean> ->
            isGranted.forEach { (t, u) -> Log.d(TAG, "key = $t, value = $u") }
            // Accept the call whether or not the permissions were granted
            realAccept()
            showPermissionToast(false)
        }

    private fun hangUp() {
        GallaTraApp.getInstance().appService.hangUp()
        // Stops the ringtone added by getAndPlayRing, if any.
        stopRing()
        finishAndNavToLauncher(this)
    }

    /**
     * Setting ringStopped under the lock ensures that a ringtone fetched after this call is never
     * started.
     */
    private fun stopRing() {
        synchronized(listRingTone) {
            ringStopped = true
            listRingTone.forEach { it.stop() }
        }
    }

    /**
     * Fetches the first ringtone off the main thread with GlobalScope's default dispatcher, then
     * starts it under the list lock.
     */
    private fun getAndPlayRing(): Job {
        return GlobalScope.launch {
            val ringtoneManager = RingtoneManager(this@CallInComingActivity)
            // Touching cursor loads the ringtone list, and getRingtone(position) reads that
            // position from it. The count itself is unused.
            ringtoneManager.cursor.count
            val ringtone = ringtoneManager.getRingtone(0)
            synchronized(listRingTone) {
                // Skipped when the ring was already stopped, so no ringtone outlives this screen.
                if (ringStopped) return@launch
                listRingTone.add(ringtone)
                // Looping and volume setters exist only from Android P. On older versions the
                // ringtone plays once at its default volume.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    listRingTone[0].isLooping = true
                    listRingTone[0].volume = 1.0f
                }
                // getAndPlayRing runs once, from onCreate, so index 0 is always the ringtone just
                // added.
                if (!listRingTone[0].isPlaying) {
                    listRingTone[0].play()
                }
            }
        }
    }


    override fun onClick(v: View?) {
        if (v == viewBinding.btnConfCallAudio) {
            acceptInAudio()
        } else if (v === viewBinding.btnConfCallVideo) {
            acceptInVideo()
        }
    }

    private fun acceptInVideo() {
        Log.d(TAG, " --> accept inComing audio")
        needCamPermission = true
        needMicPermission = true
        mIsVideoAccpect = true
        checkPermissionAndAccpt()
    }

    private fun acceptInAudio() {
        Log.d(TAG, " --> accept inComing video")
        needMicPermission = true
        needCamPermission = false
        mIsVideoAccpect = false
        checkPermissionAndAccpt()
    }

    /**
     * Requests only the permissions that are both missing and needed. For example, an audio accept
     * with the microphone granted and the camera denied asks for nothing and accepts at once,
     * because needCamPermission is false.
     */
    private fun checkPermissionAndAccpt() {
        val hasCamPermission = PermissionHelper.getInstance().checkCameraPermission(this)
        val hasMicPermission = PermissionHelper.getInstance().checkMicPermission(this)
        Log.d(TAG, " checkPermission ==> hasCamPermission: $hasCamPermission hasMicPermission: $hasMicPermission")
        needRequest.clear()
        if (!hasCamPermission && needCamPermission) {
            needRequest.add(Manifest.permission.CAMERA)
        }
        if (!hasMicPermission && needMicPermission) {
            needRequest.add(Manifest.permission.RECORD_AUDIO)
        }
        if (needRequest.isNotEmpty()) {
            for (permissionKey in needRequest) {
                if (permissionKey == Manifest.permission.CAMERA) {
                    // Adds the matching request types to the inherited states collection before
                    // the permission prompt is shown.
                    states.add(PermissionRequestType.CAMERA)
                }

                if (permissionKey == Manifest.permission.RECORD_AUDIO) {
                    states.add(PermissionRequestType.AUDIO)
                }
            }
            // The system request is launched from the callback passed to showPermissionToast. Its
            // result then reaches the launcher callback, which accepts the call.
            showPermissionToast(true) {
                requestPermissionLauncher.launch(needRequest.toTypedArray())
            }
        } else {
            realAccept()
        }
    }

    /**
     * Accepts with video only when the video path was taken, whatever mIsVideoCall says.
     */
    private fun realAccept() {
        val appService = GallaTraApp.getInstance().appService
        appService.acceptCall(mIsVideoAccpect)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 5 seconds hangs up while appService reports isCalling (a
            // ringing call counts); with no call it only logs. The back key is always consumed.
            if (isBackOncePressed) {
                isBackOncePressed = false
                if (GallaTraApp.getInstance().appService.isCalling) {
                    hangUp()
                } else {
                    Logger.w(TAG, "onClick decline call. but current call is null. cancel anyway. getCallsNb: ")
                }
            } else {
                // First press: ask for a second press within 5 seconds
                runOnUiThread {
                    isBackOncePressed = true
                    ToastUtils.showTextToast(this, getString(R.string.hangup_call_request_again))
                    // The reset is posted on this screen's handler, so the second-press window
                    // runs five seconds from the first press.
                    handler.postDelayed({ isBackOncePressed = false }, 5000)
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallInfo(event: EVCommon.CallInfo) {
        Logger.d(TAG, "onCallInfo $event")

    }

    /**
     * CONNECTED defers the hand-off by one second through message 0. IDLE removes any pending
     * message 0 so that a call ending within that second never opens ConversationVideo, then shows
     * a non-empty end reason and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallStateEvent(event: CallEvent) {
        Logger.d(TAG, "onCallStateEvent $event")
        when (event.callState) {
            CallState.CONNECTED -> {
                handler.removeMessages(1)
                val bundle = Bundle().apply {
                    putParcelable("peer", event.peer)
                }
                val message = Message().apply {
                    what = 0
                    data = bundle
                }
                handler.sendMessageDelayed(message, 1000)
            }

            CallState.IDLE -> {
                handler.removeMessages(0)
                if (!TextUtils.isEmpty(event.endReason)) {
                    ToastUtils.showTextToast(this, event.endReason)
                }
                finish()
            }

            else -> {
                /**no op*/
            }
        }
    }

    /**
     * Every finish path, including the handler hand-off and IDLE, applies the exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.up2down_enter, R.anim.up2down_exit)
    }

    /**
     * Unregistering and removing message 0 keep a late event or pending hand-off from starting
     * ConversationVideo after this screen is gone. stopRing also blocks a ringtone that is fetched
     * later.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        handler.removeMessages(0)
        stopRing()
        super.onDestroy()
    }
}
