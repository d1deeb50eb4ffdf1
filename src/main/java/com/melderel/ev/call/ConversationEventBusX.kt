/*
 * Bridges EventBus events about an ongoing call into LiveData fields that views can observe. The
 * instance attaches itself to the given Lifecycle, registers with the default EventBus in
 * onCreate, and unregisters and detaches in onDestroy, so events arrive only between those two
 * callbacks. Each @Subscribe handler runs on the main thread and logs the event, and most of them
 * post a derived value to one LiveData field. The call-state handler also resets app-wide call
 * resources once the call goes idle. Sticky handlers remove the event they consume, so it is
 * delivered once rather than replayed to later subscribers.
 */
package com.melderel.ev.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.melderel.ev.GallaTraApp
import com.melderel.ev.api.firstparty.model.RestParticipant
import com.melderel.ev.event.BigConferenceEvent
import com.melderel.ev.event.ContentEvent
import com.melderel.ev.event.MicMuteChangeEvent
import com.melderel.ev.event.NetworkStatusEvent
import com.melderel.ev.event.OnMuteSpeakingEvent
import com.melderel.ev.event.WarnEvent
import com.melderel.ev.lifecycle.IMyObserver
import com.melderel.ev.login.LoginResultEvent
import com.melderel.ev.sdk.ChannelStatList
import com.melderel.ev.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.melderel.ev.utils.logutils.Logger

class ConversationEventBusX(private val lifecycle: Lifecycle) : IMyObserver {
    companion object {
        private const val TAG = "ConversationEventBusX"
    }

    /**
     * Every field is written only through postValue from the handlers below, so an observer sees
     * the change on a later main-thread pass, and values posted in quick succession before that
     * pass collapse to the last one.
     */
    val mCallStateEventLiveData = MutableLiveData<CallState>()
    val mMuteChangeEventLiveData = MutableLiveData<Boolean>()
    val mMuteSpeakEventLiveData = MutableLiveData<Boolean>()
    val mNetworkStatusEvent = MutableLiveData<Float>()
    val mParticipantListEvent = MutableLiveData<List<RestParticipant>>()
    val mMediaStatisticsEvent = MutableLiveData<ChannelStatList>()
    val mContentEvent = MutableLiveData<ContentEventLiveData>()
    val mBigConferenceEvent = MutableLiveData<BigConferenceEvent>()
    val mUnMuteAudioIndEvent = MutableLiveData<WarnEvent>()

    init {
        // Added in init so the owner's onCreate and onDestroy reach this instance without the
        // caller wiring them up. It follows the fields, which a sticky event reaches at once when
        // the owner is already created.
        lifecycle.addObserver(this)
    }

    /**
     * Flattens a ContentEvent into one value: its type picks content or whiteboard and its enable
     * flag picks open or close, so a WhiteBoard event with enable false becomes CLOSE_WHITEBOARD.
     */
    enum class ContentEventLiveData {
        OPEN_CONTENT, CLOSE_CONTENT, OPEN_WHITEBOARD, CLOSE_WHITEBOARD
    }

    override fun onCreate() {
        register()
    }

    /**
     * Unregistering before detaching stops any handler from posting after destruction; once both
     * are done this instance receives neither events nor lifecycle calls.
     */
    override fun onDestroy() {
        unregister()
        lifecycle.removeObserver(this)
    }

    /**
     * Only creation and destruction matter here; the remaining callbacks are left empty.
     */
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    /**
     * EventBus注册相关
     *
     * **/
    fun register(){
        // Each register has to be matched by one unregister before the next, since EventBus
        // refuses a subscriber that is already registered; at registration any stored sticky
        // MicMuteChangeEvent, ContentEvent or BigConferenceEvent is delivered at once.
        EventBus.getDefault().register(this)
        Logger.d(TAG, "register event")
    }

    fun unregister(){
        EventBus.getDefault().unregister(this)
        Logger.d(TAG, "unregister event")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginResultEvent: LoginResultEvent?) {
        Logger.d(TAG, "onLoginEvent: ")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isAudioOnly(callState: CallState) {
        Logger.d(TAG, "isAudioOnly: ${callState}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMicMuteSpeakingEvent(onMicMuteSpeakingEvent: OnMuteSpeakingEvent) {
        Logger.d(TAG, "onMicMuteSpeakingEvent: ${onMicMuteSpeakingEvent}")
        // Only the SUCCESS value posts, and it always posts true, so mMuteSpeakEventLiveData never
        // receives false from this handler.
        if (onMicMuteSpeakingEvent == OnMuteSpeakingEvent.SUCCESS) {
            mMuteSpeakEventLiveData.postValue(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMicMuteChangeEvent(micMuteChangeEvent: MicMuteChangeEvent) {
        Logger.d(TAG, "onMicMuteChangeEvent: ${micMuteChangeEvent.isMute}")
        mMuteChangeEventLiveData.postValue(micMuteChangeEvent.isMute)
        // Removing the sticky copy after forwarding keeps a later registration from replaying an
        // old mute state.
        EventBus.getDefault().removeStickyEvent(micMuteChangeEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onContentEvent(contentEvent: ContentEvent) {
        // The sticky copy is cleared first, so the event is consumed once whatever its type.
        EventBus.getDefault().removeStickyEvent(contentEvent)
        when (contentEvent.type) {
            ContentEvent.TYPE.Content -> {
                Logger.d(TAG, "onContentEvent: isShowContent")
                Logger.d(TAG, "onContentEvent: isEnable ->${contentEvent.isEnable}")
                mContentEvent.postValue(
                    if (contentEvent.enable) ContentEventLiveData.OPEN_CONTENT
                    else ContentEventLiveData.CLOSE_CONTENT
                )

            }

            ContentEvent.TYPE.WhiteBoard -> {
                Logger.d(TAG, "onContentEvent: isShowWhiteBroad")
                Logger.d(TAG, "onContentEvent: isEnable ->${contentEvent.isEnable}")
                mContentEvent.postValue(
                    if (contentEvent.enable) ContentEventLiveData.OPEN_WHITEBOARD
                    else ContentEventLiveData.CLOSE_WHITEBOARD
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallStateEvent(callEvent: CallEvent) {
        Logger.d(TAG, "onCallStateEvent: ${callEvent.endReason}")
        Logger.d(TAG, "onCallStateEvent: ${callEvent.getCallState().name}")
        // Only the IDLE state is acted on and other states are just logged, so
        // mCallStateEventLiveData only ever holds IDLE; on idle the whiteboard flag is cleared,
        // the token task is removed and the floating service is stopped.
        if (callEvent.getCallState() == CallState.IDLE) {
            mCallStateEventLiveData.postValue(callEvent.getCallState())
            GallaTraApp.setWhiteBoardFlag(false)
            Utils.removeGetAcsTokenTask()
            GallaTraApp.getInstance().stopFloatService()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaStatisticsEvent(channelStatList: ChannelStatList?) {
        // A null statistics list is ignored and leaves the previous value in place.
        if (channelStatList != null) {
            Logger.d(TAG, "onMediaStatisticsEvent: $channelStatList")
            mMediaStatisticsEvent.postValue(channelStatList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWarnEvent(event: WarnEvent) {
        Logger.d(TAG, "onNetworkEvent: ${event.code}")
        // Every WarnEvent is forwarded whole, whatever its code, so observers of
        // mUnMuteAudioIndEvent have to check the code themselves.
        mUnMuteAudioIndEvent.postValue(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkStatusEvent(event: NetworkStatusEvent) {
        Logger.d(TAG, "onNetworkStatusEvent: ${event.network}")
        mNetworkStatusEvent.postValue(event.network)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParticipantEvent(restParticipantCountEvent: ParticipantCountScanner.ParticipantCountEvent) {
        Logger.d(TAG, "onParticipantEvent: ${restParticipantCountEvent.restParticipant.size}")
        // The posted list replaces the previous one outright, and an empty list is posted as well.
        mParticipantListEvent.postValue(restParticipantCountEvent.restParticipant)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onBigConferenceEvent(bigConferenceEvent: BigConferenceEvent) {
        // Being sticky, the event reaches this handler even when it was posted before
        // registration; removing it afterwards prevents a second delivery to a later registration.
        mBigConferenceEvent.postValue(bigConferenceEvent)
        EventBus.getDefault().removeStickyEvent(bigConferenceEvent)
        Logger.d(TAG, "onBigConferenceEvent: $bigConferenceEvent")
    }
}
