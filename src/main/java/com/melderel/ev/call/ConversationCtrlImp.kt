/*
 * Drives one video call screen from an Android lifecycle: it registers itself as an observer, and
 * its callbacks start, pause and end the call. On create it looks up the surface views in the
 * binding and attaches SurfaceHolder callbacks that hand each view to the app service when its
 * surface changes and pass null when it is destroyed. It then applies the saved audio and video
 * switches, asks the server whether the conference is controllable, and registers a phone-state
 * receiver. Start and stop turn video on and off, and resume briefly mutes and unmutes the camera
 * on the coroutine scope. Camera-mute state is shared between the main thread and coroutines
 * through the object's monitor and a sequence counter.
 */
package com.melderel.ev.call

import android.content.Context
import android.content.IntentFilter
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.melderel.ev.GallaTraApp
import com.melderel.ev.RuntimeData
import com.melderel.ev.api.firstparty.ApiClient
import com.melderel.ev.api.firstparty.model.RestConfManage
import com.melderel.ev.cache.SystemCache
import com.melderel.ev.databinding.ConversationVideoBinding
import com.melderel.ev.lifecycle.IMyObserver
import com.melderel.ev.sdk.Peer
import com.melderel.ev.utils.SharedPreferencesUtils
import com.melderel.ev.utils.Utils
import com.melderel.ev.utils.logutils.Logger
import com.melderel.ev.widget.PhoneStateChangedReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Coroutine work runs on the given scope, which by default runs on the IO dispatcher with its own
 * Job. Cancelling that scope stops resetCamera and endCall from launching anything.
 */
class ConversationCtrlImp(
    private val mContext: Context,
    private val conversationVideoBinding: ConversationVideoBinding,
    private val lifecycle: Lifecycle,
    private val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)
) : IMyObserver {

    init {
        // Registering here lets the lifecycle callbacks below drive the rest of the class.
        // onDestroy removes the observer again.
        lifecycle.addObserver(this)
    }

    /**
     * False means switchCamera last selected the front camera, and true means the back camera.
     * Only switchCamera changes it.
     */
    private var switchCamFlag: Boolean = false
    private var peer: Peer? = null
    var isMuted: Boolean = false
    /**
     * Read by resetCamera on an IO thread and written by setCameraMuted, so it needs visibility
     * across threads.
     */
    @Volatile
    var isLocalVideoMuted: Boolean = false
    /**
     * Raised on every setCameraMuted call. resetCamera compares it before and after its delay to
     * see whether anyone else changed the camera state in between.
     */
    private var cameraMuteSeq = 0
    var isLocalWindowEnable: Boolean = true
    private var isReceiveOn: Boolean = false
    /**
     * postValue is used so these can be updated from IO threads; observers receive the value on
     * the main thread.
     */
    val cameraMuteLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val showLocalWindowLiveData : MutableLiveData<Boolean> = MutableLiveData()
    val speakerStatusLiveData : MutableLiveData<String> = MutableLiveData()

    /**
     * Comes from the app service and is independent of switchCamFlag.
     */
    val isFrontCamera: Boolean
        get() = GallaTraApp.getInstance().appService.isUsingFrontCamera

    /**
     * These four are assigned by setupSurface during onCreate. Touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLocalView: SurfaceView
    private lateinit var mRemoteView: SurfaceView
    private lateinit var mContentView: SurfaceView
    private lateinit var mDummyPreviewView: SurfaceView
    /**
     * Stays false unless askCanManage gets a successful response.
     */
    var controllable: Boolean = false
    private var mVideoBoxGroup: VideoBoxGroup


    init {
        mVideoBoxGroup = conversationVideoBinding.mainFrame
    }

    override fun onCreate() {
        initSurface()
        initConversation()
        askCanManage()
        registerPhoneStateReceiver()
    }

    /**
     * Runs only when the server type string contains "CCM". The call number is cut at the first
     * '*', so "1234*99" is sent as "1234". The request is asynchronous, so controllable is filled
     * in later through Retrofit's callback.
     */
    private fun askCanManage() {
        val appServerType = RuntimeData.getAppServerType()
        if(appServerType.contains("CCM")) {
            var callNumber = SystemCache.getInstance().callNumber
            if (callNumber.contains("*")) {
                // keep only the part before the first '*'
                callNumber = callNumber.split("*")[0]
            }
            ApiClient.getConfManageWindow(
                callNumber,
                SystemCache.getInstance().loginResponse.token,
                object : Callback<RestConfManage> {
                    override fun onResponse(
                        call: Call<RestConfManage>,
                        response: Response<RestConfManage>
                    ) {
                        if (response.isSuccessful) {
                            controllable = response.body()!!.isControllable
                            Logger.info(TAG, "meetingManagement Response $controllable")
                        }
                    }

                    // A failed request is only logged, and controllable keeps its previous value.
                    override fun onFailure(call: Call<RestConfManage>, t: Throwable) {
                        Logger.e(TAG, " Error in askCanManage : ${t.message}")
                    }

                })
        }
    }

    override fun onStart() {
        startPreview()
    }

    override fun onResume() {
        // The camera reset is skipped once the scope is cancelled. relayout still runs on the
        // caller's thread.
        if (scope.isActive) {
            scope.launch { resetCamera() }
        }
        relayout()
    }
    private fun registerPhoneStateReceiver(){
        // SYSTEM_HIGH_PRIORITY orders this receiver ahead of lower-priority receivers for the
        // phone-state broadcast.
        val filter = IntentFilter().apply {
            priority = IntentFilter.SYSTEM_HIGH_PRIORITY
            addAction("android.intent.action.PHONE_STATE")
        }
        mContext.registerReceiver(phoneStateReceiver,filter)
    }
    /**
     * Must be paired with registerPhoneStateReceiver. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private fun unRegisterPhoneStateReceiver(){
        mContext.unregisterReceiver(phoneStateReceiver)
    }
    private val phoneStateReceiver = PhoneStateChangedReceiver()

    override fun onPause() {
    }


    override fun onStop() {
        stopPreview()
    }

    override fun onDestroy() {
        Logger.d(TAG, "Conversation Destroy")
        // hasEnd only becomes true after the background hang-up finishes. endCall's own endStarted
        // flag prevents a second launch if one is already running.
        if (!hasEnd) {
            endCall()
        }
        unRegisterPhoneStateReceiver()
        resetUserBg()
        lifecycle.removeObserver(this)
    }

    /**
     * Tells the app service the phone state is back to idle (false) when the screen goes away.
     */
    private fun resetUserBg() {
        GallaTraApp.getInstance().appService.phoneStateChange(false)
    }

    private fun initSurface() {
        Logger.info(TAG, "Init Conversation")
        setupSurface()
        addSurfaceCallBack()
    }

    private fun setupSurface() {
        Logger.info(TAG, " setupSurface")
        mVideoBoxGroup.getLocalVideoSurfaceView().let {
            // Marking the local view as an on-top media overlay keeps the small self-view drawn
            // above the remote and content surfaces.
            it.setZOrderOnTop(true)
            it.setZOrderMediaOverlay(true)
            mLocalView = it
        }
        mRemoteView = mVideoBoxGroup.getRemoteVideoSurfaceView()
        mContentView = mVideoBoxGroup.getContentVideoSurfaceView()
        mDummyPreviewView = conversationVideoBinding.dummyPreviewView

    }

    private fun addSurfaceCallBack() {
        // The dummy preview surface is used only when hardware encoding is off. In that case the
        // camera preview goes to this hidden view, while the local view is given to the SDK as a
        // separate display.
        mDummyPreviewView.holder.addCallback(object : SurfaceCallBackAdapter() {

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                if (!GallaTraApp.isHardEncEnabled()) {
                    Logger.d(
                        TAG,
                        "mDummyPreviewView display surface is being changed. format: $format, width: $width, height: $height" +
                                ", surface: ${holder.surface}"
                    )
                    GallaTraApp.getInstance().appService.setPreviewToSdk(mDummyPreviewView)
                }
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                Logger.d(TAG, "surfaceCreated: mDummyPreviewView display surface created")
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                if (!GallaTraApp.isHardEncEnabled()) {
                    GallaTraApp.getInstance().appService.setPreviewToSdk(null)
                    Logger.d(TAG, "mDummyPreviewView display surface destroyed")
                }
            }
        })

        mLocalView.holder.addCallback(object : SurfaceCallBackAdapter() {

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                Logger.d(
                    DEBUG_SURFACE,
                    "mLocalView display surface is being changed. format: $format, width: $width, height: $height" +
                            ", surface: ${holder.surface}" +
                            "GallaTraApp.isHardEncEnabled: ${GallaTraApp.isHardEncEnabled()}"
                )
                // With hardware encoding on, the local view itself serves as the camera preview.
                // Otherwise it is only a display target for the local stream.
                if (GallaTraApp.isHardEncEnabled()) {
                    GallaTraApp.getInstance().appService.setPreviewToSdk(mLocalView)
                } else {
                    GallaTraApp.getInstance().appService.setLocalViewToSdk(mLocalView)
                }
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                Logger.d(DEBUG_SURFACE, "mLocalView display surface created")
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // The same branch as surfaceChanged picks which hook is cleared, so the SDK stops
                // drawing into a dead surface.
                if (GallaTraApp.isHardEncEnabled()) {
                    GallaTraApp.getInstance().appService.setPreviewToSdk(null)
                } else {
                    GallaTraApp.getInstance().appService.setLocalViewToSdk(null)
                }
                Logger.d(DEBUG_SURFACE, "mLocalView display surface destroyed")
            }
        })

        mContentView.holder.addCallback(object : SurfaceCallBackAdapter() {

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                Logger.d(
                    DEBUG_SURFACE,
                    "mContentView display surface is being changed. format: $format, width: $width, height: $height" +
                            ", surface: ${holder.surface}" +
                            ", isHardDecEnabled: ${GallaTraApp.isHardDecEnabled()}"
                )
                GallaTraApp.getInstance().appService.setContentViewToSdk(mContentView)
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                Logger.d(DEBUG_SURFACE, "mContentView display surface created")
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                GallaTraApp.getInstance().appService.setContentViewToSdk(null)
                Logger.d(DEBUG_SURFACE, "mContentView display surface destroyed")
            }
        })

        mRemoteView.holder.addCallback(object : SurfaceCallBackAdapter() {

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // Locks on the Conversation class object, so attach and detach of the remote view
                // are serialized with any other code that locks on the same class.
                synchronized(Conversation::class.java) {
                    Logger.d(
                        DEBUG_SURFACE,
                        "mRemoteView surface changed. format: $format, width: $width, height: $height" +
                                ", surface: ${holder.surface}" +
                                ", isHardDecEnabled: ${GallaTraApp.isHardDecEnabled()}"
                    )
                    GallaTraApp.getInstance().appService.setRemoteViewToSdk(mRemoteView)
                }
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                Logger.d(DEBUG_SURFACE, "mRemoteView surface created")
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                synchronized(Conversation::class.java) {
                    GallaTraApp.getInstance().appService.setRemoteViewToSdk(null)
                    Logger.d(DEBUG_SURFACE, "mRemoteView surface destroyed (outer)")
                }
            }
        })

    }

    private fun initConversation() {
        // Both switches are stored as mute flags and passed to initConversation inverted, as
        // enable flags. For example, with video mute true and audio mute false, the call is
        // initConversation(false, true). The audio switch is not copied into isMuted.
        val mute = SharedPreferencesUtils.getAudioSwitch(mContext)
        val muteVideo = SharedPreferencesUtils.getVideoSwitch(mContext)
        Logger.info(TAG, " initMuteStatus [muteAudio]:$mute ,[muteVideo]:$muteVideo")
        SystemCache.getInstance().setIsVideoMute(muteVideo)
        GallaTraApp.getInstance().appService.initConversation(!muteVideo,!mute)
        isLocalVideoMuted = muteVideo
        cameraMuteLiveData.postValue(muteVideo)
    }

    var hasEnd = false
    private var endStarted = false
    /**
     * The first call sets endStarted and launches the hang-up. Later calls only log. If the scope
     * is already cancelled nothing is launched, and endStarted stays false.
     */
    fun endCall() {
        if (scope.isActive && !endStarted) {
            endStarted = true
            scope.launch { endCallInBack() }
        }
        Logger.info(TAG, "End Call")
    }

    /**
     * Stops the float service, hangs up, clears the whiteboard flag and removes the token task,
     * then marks hasEnd. If hangUp throws, hasEnd stays false.
     */
    private suspend fun endCallInBack() {
        withContext(Dispatchers.IO) {
            GallaTraApp.getInstance().stopFloatService()
            GallaTraApp.getInstance().appService.hangUp()
            GallaTraApp.setWhiteBoardFlag(false)
            Utils.removeGetAcsTokenTask()
            hasEnd = true
        }

    }

    /**
     * Ignored while local video is muted. Each call flips the flag: the back camera routes the
     * preview to the dummy view, and the front camera hands the local view back to the SDK.
     */
    fun switchCamera() {
        Logger.info(TAG, "switchCamera: $switchCamFlag")
        if (isLocalVideoMuted) return
        switchCamFlag = !switchCamFlag
        when {
            switchCamFlag -> {
                GallaTraApp.getInstance().appService.switchCamera(Camera.CameraInfo.CAMERA_FACING_BACK)
                GallaTraApp.getInstance().appService.setPreviewToSdk(mDummyPreviewView)
            }

            !switchCamFlag -> {
                GallaTraApp.getInstance().appService.switchCamera(Camera.CameraInfo.CAMERA_FACING_FRONT)
                GallaTraApp.getInstance().appService.setLocalViewToSdk(mLocalView)
            }
        }
    }


    /**
     * Mutes the camera, waits 500 ms, then unmutes it, but only if nothing else touched the camera
     * state meanwhile. For example, muting moves the counter from 4 to 5 and seq holds 5. If the
     * user toggles the camera during the delay, the counter becomes 6, and the automatic unmute is
     * skipped. If video was already muted, seq stays -1 and nothing happens.
     */
    private suspend fun resetCamera() {
        withContext(Dispatchers.IO)
        {
            var seq = -1
            synchronized(this@ConversationCtrlImp) {
                if (!isLocalVideoMuted) {
                    Logger.d(TAG, "resetCamera: do")
                    setCameraMuted(true)
                    seq = cameraMuteSeq
                }
            }
            if (seq != -1) {
                delay(500)
                synchronized(this@ConversationCtrlImp) {
                    if (seq == cameraMuteSeq) setCameraMuted(false)
                }
            }
        }
    }


    /**
     * Only forwards to the microphone. isMuted is not updated here.
     */
    fun mute(mute: Boolean) {
        GallaTraApp.getInstance().appService.muteMic(mute)
    }


    /**
     * Uses the same monitor as resetCamera's synchronized blocks, so the counter bump and the
     * state change are seen together.
     */
    @Synchronized
    fun setCameraMuted(isLocalVideoMuted: Boolean) {
        cameraMuteSeq++
        SystemCache.getInstance().setIsVideoMute(isLocalVideoMuted)
        GallaTraApp.getInstance().appService.enableVideo(!isLocalVideoMuted)
        this.isLocalVideoMuted = isLocalVideoMuted
        cameraMuteLiveData.postValue(isLocalVideoMuted)
    }


    /**
     * Turns video off and detaches the local and remote views, but leaves isLocalVideoMuted
     * untouched. That way startPreview restores whatever mute state the user had.
     */
    private fun stopPreview() {
        GallaTraApp.getInstance().appService.enableVideo(false)
        GallaTraApp.getInstance().appService.setLocalViewToSdk(null)
        GallaTraApp.getInstance().appService.setRemoteViewToSdk(null)
    }

    private fun startPreview() {
        GallaTraApp.getInstance().appService.enableVideo(!isLocalVideoMuted)
    }

    /**
     * Updates the view group, the field and observers, in that order.
     */
    fun setLocalWindowVisible(isEnable: Boolean) {
        mVideoBoxGroup.setLocalVisible(isEnable)
        isLocalWindowEnable = isEnable
        showLocalWindowLiveData.postValue(isEnable)
    }

    fun relayout() {
        mVideoBoxGroup.reLayout()
    }

    fun logConversationStatus() {
        Logger.info(TAG, toString())
    }

    /**
     * The z-order is applied before the check, so it changes even when content is already showing.
     * onContentIncoming is called only when the group is not yet receiving content.
     */
    fun switchToContent() {
        mLocalView.setZOrderOnTop(true)
        mLocalView.setZOrderMediaOverlay(true)
        mContentView.setZOrderOnTop(false)
        mContentView.setZOrderMediaOverlay(false)
        mRemoteView.setZOrderOnTop(false)
        mRemoteView.setZOrderMediaOverlay(false)
        if (mVideoBoxGroup.isReceivingContent) {
            return
        }
        Logger.info(TAG, "Conversation - contentCallback checkContentComing: show content.")
        mVideoBoxGroup.onContentIncoming()
    }

    /**
     * Here the content view is raised and the remote view lowered. onContentClosed is called only
     * if content was being received.
     */
    fun switchToRemote() {
        mLocalView.setZOrderOnTop(true)
        mLocalView.setZOrderMediaOverlay(true)
        mContentView.setZOrderOnTop(true)
        mContentView.setZOrderMediaOverlay(true)
        mRemoteView.setZOrderOnTop(false)
        mRemoteView.setZOrderMediaOverlay(false)
        if (!mVideoBoxGroup.isReceivingContent) {
            return
        }
        Logger.info(TAG, "Conversation - checkContentComing: content close")
        mVideoBoxGroup.onContentClosed()
    }

    /**
     * handUp(true) raises the hand in the conference through the app service.
     */
    fun requestToSpeak() {
        GallaTraApp.getInstance().appService.handUp(true)
    }

    /**
     * Used by logConversationStatus to dump the current flags.
     */
    override fun toString(): String {
        return "ConversationCtrlImp(switchCamFlag=" + switchCamFlag + ", isMuted=" + isMuted + ", isLocalVideoMuted=" + isLocalVideoMuted + ", isLocalWindowEnable=" + isLocalWindowEnable + ", isReceiveOn=" + isReceiveOn + ", )"
    }



    companion object {
        private const val TAG: String = "ConversationCtrlImp"
        /**
         * Surface callback logs use their own tag, so they can be filtered apart from general call
         * logs.
         */
        private const val DEBUG_SURFACE: String = "Conversation_Surface"
        private const val LOG_HEIGHT: String = ", height: "
        private const val LOG_WIDTH: String = ", width: "
        private const val LOG_SURFACE: String = ", surface: "
    }
}
