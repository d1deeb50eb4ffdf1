/*
 * Keeps process-wide session and call state in one lazily created instance: login data, password
 * rule, user id, network flag, invite details and per-call UI flags such as content sharing, video
 * mode and mic mute. Callers read and write the fields through getters and setters, and two reset
 * methods clear separate groups, login data in RestLoginCache and call-scoped flags and invite
 * data in resetCallingCache. The constructor registers the instance on the default EventBus, so it
 * stays subscribed to AvcLayoutInfo events for as long as the process holds it. getToken reads
 * through the stored login response, so setLoginResponse must run before it.
 */
package com.melderel.ev.cache;

import android.content.SharedPreferences;

import com.melderel.ev.api.firstparty.model.AvRegisterInfo;
import com.melderel.ev.api.firstparty.model.RestLoginResp;
import com.melderel.ev.call.CallState;
import com.melderel.ev.model.PasswordRule;
import com.melderel.ev.sdk.AvcLayoutInfo;
import com.melderel.ev.sdk.Peer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemCache {

    private static final String TAG      = "SystemCache";

    /**
     * Created on the first getInstance call and never cleared here, so every caller shares the
     * same object and its state for the life of the process.
     */
    private static SystemCache  instance = null;

    private SharedPreferences   sp;

    public AvRegisterInfo       registerInfo;

    private RestLoginResp       loginResponse;

    private PasswordRule        passwordRule;

    private Peer                peer;

    private long                userId;

    private Map<String, String> remoteNameUpdateState         = new HashMap<>();

    /**
     * Starts true, so code that reads it before any network update treats the network as up.
     */
    private boolean             networkConnected              = true;
    /**
     * Starts as an empty string, but RestLoginCache sets it to null, so readers must handle both.
     */
    private String              downloadUserImage             = "";

    /**
     * Starts at IDLE and is not changed by any method here.
     */
    private CallState           callState                     = CallState.IDLE;

    private boolean             isUserVideoMode               = true;
    private boolean             isVideoMute                   = false;

    private boolean             showVersionDialog             = true;

    private static String       rcmserver;

    private String              inviteNumber;
    private boolean             inviteVideo                   = false;
    private String              invitepwd;

    private boolean             registerAccount               = false;

    private boolean             isShowContent                 = false;
    private boolean             contentEnable                 = false;
    private boolean             inConversation                = false;
    private InviteInfo          inviteInfo                    = null;
    private String              callNumber;
    private boolean             isAudioOnly;
    private boolean             isMuteMic                     = false;
    private boolean             isCamera                      = false;

    /**
     * Stays 0 until setStartTime is called, and neither reset method puts it back to 0.
     */
    private long                startTime                     = 0;

    public boolean isInConversation() {
        return inConversation;
    }

    public void setInConversation(boolean inConversation) {
        this.inConversation = inConversation;
    }

    public InviteInfo getInviteInfo() {
        return inviteInfo;
    }

    public void setInviteInfo(InviteInfo inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    /**
     * The first call constructs the instance, which also registers it on EventBus; later calls
     * return that same object.
     */
    public static SystemCache getInstance() {
        if (instance == null) {
            instance = new SystemCache();
        }
        return instance;
    }

    private SystemCache() {

        // EventBus refuses to register a class that has no @Subscribe method;
        // onAvcLayoutChangedEvent is what lets this call succeed.
        EventBus.getDefault().register(this);
    }

    public RestLoginResp getLoginResponse() {
        return loginResponse;
    }

    /**
     * The response is stored before its token and id are read, so a null argument is kept and the
     * token lookup then throws NullPointerException, leaving userId unchanged.
     */
    public void setLoginResponse(RestLoginResp loginResponse) {
        this.loginResponse = loginResponse;
        setToken(loginResponse.getToken());
        // userId gets its own copy, so getUserId still answers after RestLoginCache has dropped
        // loginResponse.
        setUserId(loginResponse.getId());
    }

    public PasswordRule getPasswordRule() {
        return passwordRule;
    }

    public void setPasswordRule(PasswordRule passwordRule) {
        this.passwordRule = passwordRule;
    }

    public void setToken(String token) {
    }

    public void setVideo(boolean video) {
    }

    /**
     * Reads through loginResponse on every call, so it throws NullPointerException before the
     * first setLoginResponse or after RestLoginCache.
     */
    public String getToken() {
        return loginResponse.getToken();
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getDownloadUserImage() {
        return downloadUserImage;
    }

    public void setDownloadUserImage(String downloadUserImage) {
        this.downloadUserImage = downloadUserImage;
    }

    public void setAudioOnly(boolean isAudioOnly) {
        this.isAudioOnly = isAudioOnly;
    }

    public boolean isNetworkConnected() {
        return networkConnected;
    }

    public void setNetworkConnected(boolean networkConnected) {
        this.networkConnected = networkConnected;
    }

    public boolean isUserVideoMode() {
        return isUserVideoMode;
    }

    public void setUserVideoMode(boolean isUserVideoMode) {
        this.isUserVideoMode = isUserVideoMode;
    }

    public boolean isMuteMic() {
        return isMuteMic;
    }

    public void setMuteMic(boolean isMuteMic) {
        this.isMuteMic = isMuteMic;
    }

    public boolean isCamera() {
        return isCamera;
    }

    public void setCamera(boolean isCamera) {
        this.isCamera = isCamera;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Peer getPeer() {
        return peer;
    }

    public boolean isVideoMute() {
        return isVideoMute;
    }

    public void setIsVideoMute(boolean isVideoMute) {
        this.isVideoMute = isVideoMute;
    }

    public AvRegisterInfo getRegisterInfo() {
        return registerInfo;
    }

    public void setRegisterInfo(AvRegisterInfo registerInfo) {
        this.registerInfo = registerInfo;
    }

    public boolean isShowContent() {
        return isShowContent;
    }

    public void setShowContent(boolean isShowContent) {
        this.isShowContent = isShowContent;
    }

    public boolean isContentEnable() {
        return contentEnable;
    }

    public void setContentEnable(boolean contentEnable) {
        this.contentEnable = contentEnable;
    }

    /**
     * Drops the login objects and the avatar string; userId, network state and all call flags keep
     * their values.
     */
    public void RestLoginCache() {
        registerInfo = null;
        loginResponse = null;
        downloadUserImage = null;
        passwordRule = null;
    }

    /**
     * Clears call-scoped state, including setting isUserVideoMode to false even though it starts
     * true; inConversation, inviteInfo, callNumber, isMuteMic, isCamera and startTime are left as
     * they are.
     */
    public void resetCallingCache() {
        isShowContent = false;
        contentEnable = false;
        isUserVideoMode = false;
        isVideoMute = false;
        inviteNumber = null;
        inviteVideo = false;
        invitepwd = null;
    }

    /**
     * POSTING mode runs the handler on whichever thread posts the AvcLayoutInfo event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAvcLayoutChangedEvent(AvcLayoutInfo info) {
    }

    public boolean isShowVersionDialog() {
        return showVersionDialog;
    }

    public void setShowVersionDialog(boolean showVersionDialog) {
        this.showVersionDialog = showVersionDialog;
    }

    public String getInviteNumber() {
        return inviteNumber;
    }

    public void setInviteNumber(String inviteNumber) {
        this.inviteNumber = inviteNumber;
    }

    public boolean isInviteVideo() {
        return inviteVideo;
    }

    public void setInviteVideo(boolean inviteVideo) {
        this.inviteVideo = inviteVideo;
    }

    public String getInvitepwd() {
        return invitepwd;
    }

    public void setInvitepwd(String invitepwd) {
        this.invitepwd = invitepwd;
    }

    public boolean isRegisterAccount() {
        return registerAccount;
    }

    public void setRegisterAccount(boolean registerAccount) {
        this.registerAccount = registerAccount;
    }
}
