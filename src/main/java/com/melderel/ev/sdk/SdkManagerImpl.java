/*
 * Wraps one EVEngine instance behind the app's ISdkManager interface, forwarding the UI's commands
 * to it: login, SIP registration, dialing and answering, camera and mic control, password and
 * profile changes, and statistics. The inner AVListener turns the engine's asynchronous callbacks
 * into EventBus events and updates to SystemCache and RuntimeData. initSDK must run first, because
 * every other method dereferences the engine field, and only isCalling and isRining check it for
 * null. Engine errors split two ways: Locate, Server and AVServer errors pass through handlerError
 * into dealLoginError, which maps numeric codes to string resources, while Sdk errors become
 * call-ending events in handleSdkError. The avatar the engine shows is the file named by
 * ResourceFile.mUserFile, which updateVideoUserImage either refreshes from a downloaded image or
 * resets to the packaged default.
 */
package com.melderel.ev.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.api.firstparty.model.AvRegisterInfo;
import com.melderel.ev.api.firstparty.model.RestAcsToken;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestLoginResp;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.call.CallEvent;
import com.melderel.ev.call.CallState;
import com.melderel.ev.db.RestCallRow_;
import com.melderel.ev.event.AvatarUploadEvent;
import com.melderel.ev.event.BigConferenceEvent;
import com.melderel.ev.event.ContentEvent;
import com.melderel.ev.event.FeedbackEvent;
import com.melderel.ev.event.FileMessageEvent;
import com.melderel.ev.event.LoginRetryEvent;
import com.melderel.ev.event.MicMuteChangeEvent;
import com.melderel.ev.event.NetworkStatusEvent;
import com.melderel.ev.event.OnMuteSpeakingEvent;
import com.melderel.ev.event.RegisterEvent;
import com.melderel.ev.event.RenameEvent;
import com.melderel.ev.event.UserPasswordEvent;
import com.melderel.ev.event.WarnEvent;
import com.melderel.ev.login.LoginParams;
import com.melderel.ev.login.LoginResultEvent;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.model.PasswordRule;
import com.melderel.ev.model.ValidatePwdEvent;
import com.melderel.ev.utils.CallRecordManager;
import com.melderel.ev.utils.DialOutRetryHandler;
import com.melderel.ev.utils.ProgressUtil;
import com.melderel.ev.utils.ResourceUtils;
import com.melderel.ev.utils.SharedPreferencesUtils;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;

import ev.common.AVEventListener;
import ev.common.EVCommon;
import ev.common.EVEngine;
import ev.common.EVFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SdkManagerImpl implements ISdkManager {

    private static final String TAG = "SdkManagerImpl";

    public static final int LOGIN_NO_HTTP_HEADS = 5007;
    /**
     * Passed to engine.setVideoActive by setVideoActive(false).
     */
    public static final int SWITCH_AUDIO_MODE = 0;
    /**
     * Passed to engine.setVideoActive by setVideoActive(true), which initConversation calls before
     * every conversation.
     */
    public static final int SWITCH_VIDEO_MODE = 3;
    /**
     * changeDisplayName compares the engine's return code against this value to choose between a
     * success and a failure RenameEvent.
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * handleSdkError substitutes this code when the message reports an unresolvable destination,
     * so the end reason is looked up for code 1 instead of the engine's code.
     */
    private static final int CALL_ERROR_1 = 1;

    /**
     * Null until initSDK runs; all other methods assume it is set.
     */
    private EVEngine engine;

    private ProgressUtil progress = null;

    /**
     * Order matters here: ResourceFile must be created before its root CA and image paths are
     * read, and the listener is registered before any login so that no callback is missed.
     */
    @Override
    public void initSDK() {
        Logger.info(TAG, "initSDK()");
        Context context = GallaTraApp.getInstance().getContext();

        ResourceFile.getInstance().createAndStart(context);
        String fileRstRootPath = context.getFilesDir().getAbsolutePath();

        engine = EVFactory.createEngine();
        // The last argument is 20 * 1024 * 1024 = 20,971,520; logs go under the app's files
        // directory.
        engine.setLog("EasyVideo", fileRstRootPath, "avsdk", 20 * 1024 * 1024);
        engine.enableLog(true);
        engine.initialize(context, fileRstRootPath, "config");
        engine.setRootCA(ResourceFile.getInstance().mRootCaFile);
        engine.enableWhiteBoard(true);
        engine.setUserAgent("ConfApp", Utils.getPackageVersion());
        // A single AVListener receives every engine callback for the life of this engine, so all
        // asynchronous results of the methods below arrive there.
        engine.registerAVEventHandler(new AVListener());
        // Resets the engine's user image to the packaged default avatar; a downloaded avatar
        // replaces it only after login, through onDownloadUserImageComplete.
        updateVideoUserImage(null);
        boolean isAudioMuted = SharedPreferencesUtils.INSTANCE.getAudioSwitch(GallaTraApp.getInstance().getContext());
        Logger.info(TAG, "default mute: " + isAudioMuted);
        // Restores the mute state saved in preferences; setMicMute inverts it, so a stored true
        // disables the microphone.
        setMicMute(isAudioMuted);
    }

    /**
     * Port defaults to 0 when empty; a non-numeric port makes Integer.parseInt throw before any
     * engine call. The outcome arrives later, in onLoginSucceed or onError.
     */
    @Override
    public void avLogin(LoginParams params) {
        int port = 0;
        if (!TextUtils.isEmpty(params.getPort())) {
            port = Integer.parseInt(params.getPort());
            Logger.info(TAG, "loginPort :" + port);
        }
        engine.enableSecure(true);
        String server;
        // A bare host name with no dot gets a fixed domain suffix; any value that contains a dot
        // is used as given.
        if (!params.getServer().contains("."))
            server = params.getServer() + ".confapp.example";
        else
            server = params.getServer();
        String pwd = "";
        // The feature lookup uses the resolved server and port, so the password is encrypted the
        // way that server expects: AES or SHA1 when features are known, otherwise the engine's
        // default encryptPassword.
        EVCommon.AVFeature feature = engine.getFeature(server, port);
        if(feature != null){
            if (feature.passwordEncryptionWithAES) {
                pwd = engine.encryptPasswordType(EVCommon.EvEncryptType.AES, params.getPassword());
            } else {
                pwd = engine.encryptPasswordType(EVCommon.EvEncryptType.SHA1, params.getPassword());
            }
        } else {
            pwd = engine.encryptPassword(params.getPassword());
        }
        Logger.info(TAG, " encryptPasswordType");
        // The encrypted password is what goes to the engine; the plain one is never sent from
        // here.
        engine.avLogin(server, port, params.getUser_name(), pwd);
    }

    @Override
    public void registerSIPServer(String sipServer) {
        Logger.info(TAG, "getRegisterSIPServer :" + sipServer);
        // A new random UUID is used as the device name on every call, so repeated registrations
        // never reuse a name.
        String deviceName = UUID.randomUUID().toString();
        engine.registerSIPServer(null, sipServer, deviceName, null, "tls");
    }

    @Override
    public void avLogout() {
        //free resource
        updateVideoUserImage(null);
        LoginSetting.getInstance().setLoginState(0);
        SystemCache.getInstance().RestLoginCache();
        SystemCache.getInstance().resetCallingCache();
        ApiClient.cleanApi();
        engine.avLogout();
    }

    @Override
    public void release() {
        engine.release();
    }

    @Override
    public void diaOut(String mobile, boolean enablevideo) {
        Logger.info(TAG, "diaOut :" + mobile + ",enablevideo :" + enablevideo);
        engine.dialOut(mobile, enablevideo);
    }

    /**
     * Switches to the front camera only when the current capture device is not already
     * front-facing, so an active front camera is not reset.
     */
    private void setUpCamera() {
        if (!isFrontCamera()) {
            setFrontCamera();
        }
    }

    @Override
    public void initConversation(boolean enableVideo, boolean isAnswer) {
        Logger.info(TAG, "initConversation enableVideo:" + enableVideo);
        setVideoActive(true);
        setUpCamera();
        enableVideo(enableVideo);

    }

    @Override
    public void answerCall(boolean enablevideo) {
        Logger.info(TAG, "answerCall :" + enablevideo);
        engine.acceptCall(enablevideo);
    }

    @Override
    public int declineCall() {
        // Returns the engine's result code unchanged.
        return engine.declineCall();
    }

    @Override
    public void hangUp() {
        SystemCache.getInstance().resetCallingCache();
        LoginSetting.getInstance().resetInCallingType();
        engine.hangUp();
    }

    /**
     * zoom and x/y are passed straight to the engine for the remote window of the given stream
     * type.
     */
    @Override
    public void zoomVideoByStreamType(EVCommon.StreamType streamType, float zoom, float x, float y){
        engine.zoomRemoteWindow(streamType, zoom, x, y);
    }

    @Override
    public void setLocalSurface(SurfaceView view) {
        Logger.info(TAG, "setLocalSurface():");
        engine.setLocalVideoWindow(view);
    }

    @Override
    public void setRemoteSurface(SurfaceView view) {
        Logger.info(TAG, "setRemoteSurface()");
        engine.setRemoteVideoWindow(view);
    }

    @Override
    public void setPreSurface(SurfaceView view) {
        Logger.info(TAG, "setPreSurface");
        engine.setPreviewVideoWindow(view);
    }

    @Override
    public void setContentSurface(SurfaceView view) {
        Logger.info(TAG, "setContentSurfaceView :" + view);
        engine.setRemoteContentWindow(view);
    }

    @Override
    public void setDeviceRotation(int rotation) {
        Logger.info(TAG, "setDeviceRotation: [" + rotation + "]");
        engine.setDeviceRotation(rotation);
    }

    @Override
    public void switchCamera(int videoActivedCameraId) {
        Logger.info(TAG, " switchCamera()");

        engine.switchCamera();
    }

    @Override
    public boolean cameraEnabled() {
        return engine.cameraEnabled();
    }

    @Override
    public boolean conferenceControllable() {
        Logger.info(TAG, "Controllable : " + engine.conferenceControllable());
        return engine.conferenceControllable();
    }

    @Override
    public void enableVideo(boolean enablevideo) {
        Logger.info(TAG, " enableVideo " + enablevideo + ",cameraEnabled : " + engine.cameraEnabled());
        if (engine.cameraEnabled() ^ enablevideo) {
            engine.enableCamera(enablevideo);
        } else {
            Logger.e(TAG, "no enableVideo instance!!!");
        }
    }

    @Override
    public void setMicMute(boolean ismuted) {
        Logger.info(TAG, " setMicMute " + ismuted + " micEnabled : " + engine.micEnabled());
        engine.enableMic(!ismuted);
    }

    @Override
    public boolean micEnabled() {
        return engine.micEnabled();
    }

    @Override
    public boolean isCalling() {
        Logger.info(TAG, "isCalling engine = null? ");
        return engine != null && engine.getCallInfo() != null;
    }

    @Override
    public boolean isRining() {
        return engine != null && engine.getCallInfo() != null && engine.getCallInfo().action != null && engine.getCallInfo().action != EVCommon.CallAction.SvcIncomingCallCancel;
    }

    @Override
    public void isHardDecoding(boolean b) {
        Logger.info(TAG, "isHardDecoding" + b);
        engine.enableHardDecoding(b);
    }

    /**
     * Returns the engine's result code unchanged; the same holds for enableHighFPS.
     */
    @Override
    public int enableHD(boolean enable) {
        Logger.info(TAG, "enableHD :" + enable);
        return engine.enableHD(enable);
    }

    @Override
    public int enableHighFPS(boolean enable) {
        Logger.info(TAG, "enableHighFPS :" + enable);
        return engine.enableHighFPS(enable);
    }

    @Override
    public void reLoadCamera() {
        Logger.info(TAG, "reLoadCamera()\uff1a");
        engine.reloadVideoDevices();
    }

    @Override
    public void removeCallLog(String callLogId) {
        Logger.info(TAG, "removeCallLog :" + callLogId);
        engine.removeCallLog(callLogId);
    }

    /**
     * A non-static inner class, so each callback can call the manager's instance methods
     * (setNetInfo, updateVideoUserImage, setShowContentEvent, downloadUserImage). Callbacks report
     * results as EventBus posts, never as return values.
     */
    class AVListener extends AVEventListener {

        /**
         * onCallEnd compares the end error code against this value to ask for a conference
         * password instead of ending quietly.
         */
        public static final int CALL_ERROR_2015 = 2015;
        public static final int CALL_ERROR_8 = 8;

        @Override
        public void onError(EVCommon.EVError error) {
            Logger.info(TAG, "EVError : " + error.toString());

            // Only these three error types are routed to handlerError; Sdk errors go to handleSdkError
            // and all other types are logged and otherwise dropped.
            switch (error.type.toString()) {
                case "Locate":
                case "Server":
                case "AVServer":
                    Logger.info(TAG, "getError :" + error.msg);
                    handlerError(error);
                    break;
                default:
                    if (error.type.toString().equals("Sdk")) {
                        handleSdkError(error.code, error.msg, error.arg);
                    }
                    break;
            }
        }

        @Override
        public void onWarnMessage(EVCommon.Warning waring) {
            Logger.info(TAG, "onWarnMessage: " + waring.toString());

            // Subscribers get only the warning code's string name, not the full warning object.
            EventBus.getDefault().post(new WarnEvent(waring.code.toString()));
        }

        @Override
        public void onLoginSucceed(EVCommon.UserInfo userInfo) {
            Logger.info(TAG, "onLoginSucceed: " + userInfo.toString());
            // User info is cached in SystemCache and RuntimeData before the result event is
            // posted, so subscribers reacting to LoginResultEvent already see the new token, call
            // number and display name.
            getUserInfoList(userInfo);
            LoginSetting.getInstance().setLoginState(1);

            Logger.info(TAG, "onLoginSucceed: ChangeRequired [" + userInfo.passwordChangeRequired + "]");
            // A required password change turns a successful login into LoginResultEvent code 1
            // "changePassword" instead of code 0 "success"; login state is set to 1 in both cases.
            if (userInfo.passwordChangeRequired) {
                EventBus.getDefault().post(new LoginResultEvent(1, "changePassword"));
            } else {
                Logger.info(TAG, "onLoginSucceed: LOGIN_SUCCESS ");
                EventBus.getDefault().post(new LoginResultEvent(0, "success"));
            }
            // The avatar download starts after every successful login; its result comes back in
            // onDownloadUserImageComplete.
            downloadUserImage();
        }

        @Override
        public void onRegisterState(EVCommon.EvCallType callType, EVCommon.EvRegisterState registerState) {
            Logger.info(TAG, "EvCallType :" + callType + ",EvRegisterState :" + registerState);
            // Only Succeed, Failed and ForceClear become RegisterEvent posts; every other state is
            // only logged.
            if (registerState == EVCommon.EvRegisterState.Succeed) {
                EventBus.getDefault().post(RegisterEvent.SUCCESS);
            } else if (registerState == EVCommon.EvRegisterState.Failed) {
                EventBus.getDefault().post(RegisterEvent.Failed);
            } else if (registerState == EVCommon.EvRegisterState.ForceClear) {
                EventBus.getDefault().post(RegisterEvent.ForceClear);
            } else {
                Logger.info(TAG, "For less than the registered information");
            }
        }

        @Override
        public void onRegisterInfo(EVCommon.EvRegisterInfo info) {
            Logger.info(TAG, "onRegisterInfo :" + info);
            setNetInfo(info);
        }

        @Override
        public void onDownloadUserImageComplete(String filePath) {
            Logger.info(TAG, "onDownloadUserImageComplete :" + filePath);
            File file = new File(filePath);
            // Success is judged by the file existing at the reported path. On success the path is
            // cached and the image copied into the avatar file; otherwise the default avatar is
            // restored and a failed FileMessageEvent carries the path.
            if (file.exists()) {
                SystemCache.getInstance().setDownloadUserImage(filePath);
                updateVideoUserImage(file);
                EventBus.getDefault().post(new FileMessageEvent(true, filePath));
            } else {
                updateVideoUserImage(null);
                EventBus.getDefault().post(new FileMessageEvent(false, filePath));
            }
        }

        @Override
        public void onAVCallIncoming(EVCommon.CallInfo ai) {
            Logger.info(TAG, "onAVCallIncoming :" + ai.toString());
            // A cancelled incoming call is reported as IDLE with the end reason looked up for code
            // 101; any other action is treated as a new ring.
            if (ai.action == EVCommon.CallAction.SvcIncomingCallCancel) {
                CallEvent callEvent = new CallEvent(CallState.IDLE);
                Logger.info(TAG, "SvcIncomingCallCancel :" + ai.isAudioOnly);
                callEvent.setEndReason(ResourceUtils.getInstance().getCallFailedReason(101));
                EventBus.getDefault().post(callEvent);
            } else {
                Peer peer = new Peer();
                peer.setNumber(ai.conferenceNumber);
                peer.setPassword(ai.password);
                // Video is inferred from isAudioOnly being false, and P2P from the call type being
                // SvcCallP2P; the meeting password travels with the Peer so the answering screen
                // can use it.
                peer.setVideoCall(!ai.isAudioOnly);
                peer.setP2p(ai.type == EVCommon.CallType.SvcCallP2P);
                peer.setName(ai.peer);
                Logger.info(TAG, "getPeer :" + peer.getName() + "getpeer");
                CallEvent callEvent = new CallEvent(CallState.RING);
                callEvent.setPeer(peer);
                EventBus.getDefault().post(callEvent);
            }
        }

        @Override
        public void onCallConnected(EVCommon.CallInfo ai) {
            Logger.info(TAG, "onCallConnected :" + ai.toString());
            // The conference number is cached before CONNECTED is posted; this Peer carries no
            // password, unlike the ringing one.
            SystemCache.getInstance().setCallumber(ai.conferenceNumber);
            Peer peer = new Peer();
            peer.setNumber(ai.conferenceNumber);
            peer.setVideoCall(!ai.isAudioOnly);
            peer.setName(ai.peer);
            peer.setP2p(ai.type == EVCommon.CallType.SvcCallP2P);
            CallEvent callEvent = new CallEvent(CallState.CONNECTED);
            callEvent.setPeer(peer);
            EventBus.getDefault().post(callEvent);
        }

        @Override
        public void onCallHistory(EVCommon.CallHistory callHistory) {
            Logger.info(TAG, "onCallHistory :" + callHistory.toString());
            RestCallRow_ callRow = new RestCallRow_();
            callRow.setIsVideoCall(!callHistory.isAudioOnly);
            // Peer strings take the form number@host; only the part before the first "@" is
            // stored, e.g. "1001@host" stores "1001".
            String[] peers = callHistory.peer.split("@");
            for (int i = 0; i < peers.length; i++) {
                callRow.setPeerSipNum(peers[0]);
            }
            callRow.setIsOutgoing(callHistory.dir == EVCommon.EvCallDir.CallOutGoing);
            // The start time is the moment this callback runs, not a time supplied by the engine;
            // the duration comes from the engine.
            callRow.setStartTime(System.currentTimeMillis());
            callRow.setDuration(callHistory.duration);
            CallRecordManager.insert(callRow);
        }

        @Override
        public void onCallEnd(EVCommon.CallInfo ai) {
            Logger.info(TAG, "onCallEnd :" + ai.toString());
            RestContact restContact = new RestContact();
            restContact.setName(ai.peer);
            // Code 2015 asks the UI for the conference password (AUTHORIZATION) with no end
            // reason; every other code ends the call as IDLE with its code and a looked-up reason.
            if (ai.err.code == CALL_ERROR_2015) {
                Logger.info(TAG, "CallBack. CallEnd Password empty or wrong");

                CallEvent callEvent = new CallEvent(CallState.AUTHORIZATION);
                EventBus.getDefault().post(callEvent);
            } else {
                CallEvent callEvent = new CallEvent(CallState.IDLE);
                callEvent.setCode(ai.err.code);
                callEvent.setEndReason(ResourceUtils.getInstance().getCallFailedReason(ai.err.code));
                EventBus.getDefault().post(callEvent);
            }
        }

        @Override
        public void onContent(EVCommon.ContentInfo contentInfo) {
            Logger.info(TAG, "onContent :" + contentInfo.toString());
            // Sticky posts keep the latest content and whiteboard state for subscribers that
            // register later, such as a call screen opened after sharing began. Stream types other
            // than Content and WhiteBoard are ignored.
            if (contentInfo.type == EVCommon.StreamType.Content) {
                setShowContentEvent(true, contentInfo.enabled);
                EventBus.getDefault().postSticky(new ContentEvent(true, contentInfo.enabled, ContentEvent.TYPE.Content));
                // The big-conference event is posted only when the flag is true, so a stale sticky
                // true stays until something else replaces it.
                if (contentInfo.isBigConference) {
                    EventBus.getDefault().postSticky(new BigConferenceEvent(contentInfo.isBigConference, contentInfo.isRemoteMuted));
                }
            } else if (contentInfo.type == EVCommon.StreamType.WhiteBoard) {
                setShowContentEvent(false, contentInfo.enabled);
                EventBus.getDefault().postSticky(new ContentEvent(false, contentInfo.enabled, ContentEvent.TYPE.WhiteBoard));
            }
        }

        @Override
        public void onNetworkQuality(float quality) {
            Logger.info(TAG, "onNetworkQuality: " + quality);
            EventBus.getDefault().post(new NetworkStatusEvent(quality));
        }

        @Override
        public void onUploadUserImageComplete(String userImagePath) {
            Logger.info(TAG, "CallBack UploadUser : " + userImagePath);
            File file = new File(userImagePath);
            // As with downloads, success means the file exists at the reported path; failures that
            // the server reports through onError with action uploadUserImage go to handlerError
            // instead.
            if (file.exists()) {
                AvatarUploadEvent avatarUploadEvent = new AvatarUploadEvent(true, "success");
                avatarUploadEvent.setAvatarFilePath(userImagePath);
                EventBus.getDefault().post(avatarUploadEvent);
            } else {
                EventBus.getDefault().post(new AvatarUploadEvent(false, "fail"));
            }
        }

        @Override
        public void onUploadFeedback(int progress) {
            Logger.info(TAG, "onUploadFeedback :" + progress);
            // Values up to 100, including zero or negative ones, are forwarded as progress;
            // anything larger is only logged.
            if (progress <= 100) {
                EventBus.getDefault().post(new FeedbackEvent(progress));
            } else {
                Logger.info(TAG, "");
            }
        }

        @Override
        public void onCallState(EVCommon.CallInfo ai) {
            if (ai != null) {
                Logger.info(TAG, "onCallState :" + ai.toString());
                // Only the switch to audio-only is acted on: the cache flag is set true and
                // AUDIOONLY posted. A state that is not audio-only never resets the flag here.
                if (ai.isAudioOnly) {
                    SystemCache.getInstance().setAudioOnly(ai.isAudioOnly);
                    EventBus.getDefault().post(CallState.AUDIOONLY);
                }
            }
        }

        @Override
        public void onMicMutedShow(int i) {
            Logger.info(TAG, "onMicMutedShow :" + i);
            // Exactly 1 means muted; any other value, including 0 and 2, posts unmuted. The event
            // is sticky, so a later subscriber sees the last state.
            if (i == 1) {
                EventBus.getDefault().postSticky(new MicMuteChangeEvent(true));
            } else {
                EventBus.getDefault().postSticky(new MicMuteChangeEvent(false));
            }
        }

        @Override
        public void onMuteSpeakingDetected() {
            Logger.info(TAG, "onMuteSpeakingDetected :");
            EventBus.getDefault().post(OnMuteSpeakingEvent.SUCCESS);
        }
    }

    /**
     * Static, so it needs no engine. The message checks run in order and the first match wins:
     * "downloadUserImage" and "Busy here" post nothing, an unresolvable destination becomes code
     * 1, and a timeout also posts LoginResultEvent 7. Any other message keeps the engine's code
     * for the reason lookup.
     */
    private static void handleSdkError(int code, String msg, ArrayList<String> arg) {
        CallEvent callEvent = new CallEvent(CallState.IDLE);
        if (msg.contains("downloadUserImage")) {
            return;
        } else if (msg.contains("Unresolvable destination (478/SL)")) {
            code = CALL_ERROR_1;
        } else if (msg.contains("Timeout was reached")) {
            String dialogMsg = GallaTraApp.getInstance().getString(R.string.cannot_connect_location_server);
            // A timeout is reported twice: as a login failure with the location-server message,
            // and, through the lines below, as an IDLE CallEvent whose reason is looked up for
            // code 7.
            EventBus.getDefault().post(new LoginResultEvent(7, dialogMsg));
            code = 7;
        } else if (msg.contains("Busy here")) {
            return;
        }
        // Only the end reason is set on the event; its code field is not filled in here.
        callEvent.setEndReason(ResourceUtils.getInstance().getCallFailedReason(code));
        EventBus.getDefault().post(callEvent);
    }

    /**
     * Copies the engine's register info into AvRegisterInfo, with state and protocol turned into
     * strings, caches it, then posts the object itself as the event.
     */
    private void setNetInfo(EVCommon.EvRegisterInfo info) {
        AvRegisterInfo netinfo = new AvRegisterInfo();
        netinfo.setState(String.valueOf(info.state));
        netinfo.setInternalServer(info.internalServer);
        netinfo.setExternalServer(info.externalServer);
        netinfo.setTransProtocol(String.valueOf(info.transProtocol));
        netinfo.setUseInternalServer(info.useInternalServer);
        RestAcsToken acsToken = new RestAcsToken();
        acsToken.setExternalEdgeIp(info.externalServer);
        acsToken.setInternalEdgeIp(info.internalServer);
        SystemCache.getInstance().setRegisterInfo(netinfo);
        EventBus.getDefault().post(netinfo);
    }

    /**
     * Public and static, called from onLoginSucceed. The same user fields fill both a
     * RestLoginResp kept in SystemCache and the RuntimeData globals, and callNumber is stored as
     * both the call number and the user call number.
     */
    public static void getUserInfoList(EVCommon.UserInfo userInfo) {
        RestLoginResp loginResp = new RestLoginResp();
        loginResp.setToken(userInfo.token);
        loginResp.setId(userInfo.userId);
        loginResp.setName(userInfo.username);
        loginResp.setDisplayName(userInfo.displayName);
        loginResp.setCellphone(userInfo.cellphone);
        loginResp.setTelephone(userInfo.telephone);
        loginResp.setEmail(userInfo.email);
        loginResp.setCallNumber(userInfo.callNumber);
        loginResp.setVmr(userInfo.vmr);
        loginResp.setAppServerType(userInfo.appServerType);

        RuntimeData.setDisplayName(userInfo.displayName);
        RuntimeData.setToken(userInfo.token);
        RuntimeData.setVmr(userInfo.vmr);
        RuntimeData.setSipUserName(userInfo.username);
        RuntimeData.setCallNumber(userInfo.callNumber);
        RuntimeData.setUserCallNumber(userInfo.callNumber);
        RuntimeData.setAppServerType(userInfo.appServerType);
        RuntimeData.setUrlSuffixForMobile(userInfo.urlSuffixForMobile);
        SystemCache.getInstance().setLoginResponse(loginResp);

    }

    /**
     * showContent is true for a shared-content stream and false for a whiteboard; the enabled flag
     * is cached as given.
     */
    private void setShowContentEvent(boolean showContent, Boolean enable) {
        SystemCache.getInstance().setShowContent(showContent);
        SystemCache.getInstance().setContentEnable(enable);
    }

    /**
     * Only the error's action picks the route: a failed avatar upload becomes AvatarUploadEvent
     * with the server's raw message, and all other actions are treated as login errors.
     */
    private static void handlerError(EVCommon.EVError eVerror) {
        int code = eVerror.code;
        String msg = eVerror.msg;
        ArrayList<String> arg = eVerror.arg;
        switch (eVerror.action) {
            case "uploadUserImage":
                EventBus.getDefault().post(new AvatarUploadEvent(false, eVerror.msg));
                break;
            default:
                dealLoginError(code, msg);
                break;
        }
    }

    /**
     * Turns an error code and message into one LoginResultEvent. isNoConfiguration true means the
     * error is final and no LoginRetryEvent follows; the socket-timeout and "400 Bad Request"
     * branches, unmatched codes and a null message leave it false, so those also post a retry.
     */
    private static void dealLoginError(int code, String msg) {
        boolean isNoConfiguration = false;
        if (msg != null) {
            // Branches are tested in order and the first match wins. Because the message-text
            // checks sit between code checks, code 2010 with a "connect timed out" message takes
            // the timeout branch (code -3, retry) before reaching the account-locked branch.
            if (code == 8) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.server_port_unavailable);
                code = 8;
            } else if (code == 2001) {
                // Only the English build rewrites the server text; other builds keep the server's
                // message as is. In both cases the posted code becomes 6600.
                if (GallaTraApp.isEnVersion()) {
                    // the server message carries the attempt limit and the remaining attempts
                    List<String> stringList = new ArrayList();
                    Pattern p = Pattern.compile("\\d+");
                    Matcher m = p.matcher(msg);

                    while (m.find()) {
                        stringList.add(m.group());
                    }
                    // Needs at least two numbers: for a message whose numbers are 5 then 3, the
                    // result says more than 5 times and 3 chances. With fewer than two, the server
                    // text is kept.
                    if (stringList.size() >= 2) {
                        String myLoginAttempts = stringList.get(0);
                        String leftLoginAttempts = stringList.get(1);
                        msg = "If you fail to login more than " + myLoginAttempts + " times, your account will be locked, and you still have " + leftLoginAttempts + " chances";
                    }
                }
                isNoConfiguration = true;
                code = 6600;
            } else if (code == 16) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.couldnt_resolve_host_name);
                code = 16;
            } else if (code == 4110) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.server_err);
                code = 4110;
            } else if (msg.contains("java.net.SocketTimeoutException") || msg.contains("connect timed out")) {
                msg = GallaTraApp.getInstance().getString(R.string.server_unavailable);
                code = -3;
            } else if (code == 2010) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.account_onlock);
                code = 2010;
            } else if (code == 2000) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.invalid_username_or_password);
                code = 2000;
            } else if (code == 9) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.call_error_sdk_9);
                code = 9;
            } else if (msg.contains("400 Bad Request")) {
                msg = GallaTraApp.getInstance().getString(R.string.server_port_unavailable);
                code = -3;
            } else if (code == 1112) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.login_error_code_1112);
                code = -8;
            } else if (code == 5007) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.login_no_aithorization_inhttps);
                code = 5007;
            } else if (code == -9) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.connection_timeout);
                code = -9;
            } else if (code == 2003) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.gain_sipserver_fail);
                code = 2003;
            } else if (code == 4106) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.register_password_failed);
                code = 4106;
            } else if (code == 4111) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.unregister);
                code = 4111;
            } else if (code == 4101) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.empty_mcu_address);
                code = 4101;
            } else if (code == 4102) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.get_resoures_is_null);
                code = 4102;
            } else if (code == 6608) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.call_error_4055);
                code = 6608;
            } else if (code == 6606) {
                isNoConfiguration = true;
                // Any pending dial-out retry is cancelled before the error is reported.
                DialOutRetryHandler.getInstance().cancel();
                DialOutRetryHandler.getInstance().cancel();
                msg = GallaTraApp.getInstance().getString(R.string.call_error_2005);
                code = 6606;
            } else if (code == 6607) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.call_error_2001);
                code = 6607;
            } else if (code == 6603) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.get_resoures_is_null);
                code = 6603;
            } else if (code == 6604) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.get_resoures_is_null);
                code = 6604;
            } else if (code == 7) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.cannot_connect_location_server);
                code = 7;
            } else if (code == 6602) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.need_meeting_password);
                code = 6602;
            } else if (code == 6600) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.invalid_parameter);
                code = 6600;
            } else if (code == 12) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.net_error);
                code = 12;
            } else if (code == 11) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.call_error_sdk_10);
                code = 11;
            } else if (code == 10) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.call_error_sdk_101);
                code = 10;
            } else if (code == 1003) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.invalid_user);
                code = 1003;
            } else if (code == 1010) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.invalid_token);
                code = 1010;
            } else if (code == 101) {
                isNoConfiguration = true;
                msg = GallaTraApp.getInstance().getString(R.string.meeting_end);
                code = 101;
            }
        } else {
            // Without a message the code is appended to the login_again text, e.g. code 2000 gives
            // that text plus " [2000]", and a retry event follows.
            msg = GallaTraApp.getInstance().getString(R.string.login_again) + " [" + code + "]";
        }

        EventBus.getDefault().post(new LoginResultEvent(code, msg));
        // The result is posted first and the retry signal after it, so subscribers see the error
        // before the retry request.
        if (!isNoConfiguration)
            EventBus.getDefault().post(new LoginRetryEvent());
    }

    @Override
    public void downloadUserImage() {
        Logger.info(TAG, "downloadUserImage():" + GallaTraApp.getInstance().getFilesDir() + "/avatar_scale.jpg");
        engine.downloadUserImage(GallaTraApp.getInstance().getFilesDir() + "/avatar_scale.jpg");
    }

    @Override
    public void updateVideoUserImage(File file) {
        if (file != null) {
            try {
                Utils.copyFile(file, new File(ResourceFile.getInstance().mUserFile));
                engine.setUserImage(ResourceFile.getInstance().mBackgroundFile, ResourceFile.getInstance().mUserFile);
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        } else {
            try {
                File tmp = new File(ResourceFile.getInstance().mUserFile);
                // The existing avatar is deleted before the packaged one is copied in; a failed
                // delete is not logged and copying still goes ahead.
                if (tmp.exists() && tmp.delete()) {
                    Logger.info(TAG, "Delete");
                }
                ResourceFile.getInstance().copyFromPackage(R.raw.user, tmp);

                Logger.info(TAG, "setUserBgImage :" + ResourceFile.getInstance().mBackgroundFile);
                Logger.info(TAG, "setUserAvatafImage :" + ResourceFile.getInstance().mUserFile);
                engine.setUserImage(ResourceFile.getInstance().mBackgroundFile, ResourceFile.getInstance().mUserFile);
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Note the order: the method takes new then old, but the engine takes old then new. Both use
     * the engine's default encryption, not the AES/SHA1 choice made at login.
     */
    @Override
    public void changePassWord(String newPass, String oldPass) {
        Logger.info(TAG, "changePassWord");
        String encryptedOldPass = engine.encryptPassword(oldPass);
        String encryptedNewPass = engine.encryptPassword(newPass);
        int result = engine.changePassword(encryptedOldPass, encryptedNewPass);
        if (result == 0) {
            // Only on result 0 is the stored login password updated, with newPass as passed in, so
            // a later re-login uses it.
            LoginSetting.getInstance().setPassWord(newPass);
            EventBus.getDefault().post(new UserPasswordEvent(true, "success"));
        } else {
            EventBus.getDefault().post(new UserPasswordEvent(false, "fail"));
        }
    }

    @Override
    public void validatePassword(String passWord) {
        Logger.info(TAG, "validatePassword");
        // The validation result's string form is what subscribers receive in ValidatePwdEvent.
        String result = engine.validatePassword(passWord).toString();
        Logger.info(TAG, "passwordValidationResult  validatePassword:" + result);
        if (result != null) {
            ValidatePwdEvent validatePwdEvent = new ValidatePwdEvent(result);
            EventBus.getDefault().post(validatePwdEvent);
        }
    }

    @Override
    public void requestRemoteUnmute(Boolean unmute) {
        Logger.info(TAG, "requestRemoteUnMute :" + unmute);
        engine.requestRemoteUnmute(unmute);
    }

    @Override
    public EVCommon.EvRegisterState getSipRegisterState() {
        return engine.getRegisterState(EVCommon.EvCallType.CallSip);
    }

    @Override
    public EVCommon.ContentInfo getContentInfo() {
        return engine.getContentInfo();
    }

    public void getPasswordPolicy() {
        // The cached PasswordRule is replaced only when the engine returns a policy; otherwise any
        // earlier rule stays in SystemCache.
        EVCommon.EVPasswordPolicy passwordPolicy = engine.getPasswordPolicy();
        PasswordRule rule = new PasswordRule();
        if (passwordPolicy != null) {
            Logger.info(TAG, "passwordPolicy :" + passwordPolicy);
            rule.setMaxLength(passwordPolicy.maxLength);
            rule.setMinLength(passwordPolicy.minLength);
            rule.setType(passwordPolicy.typeCount);
            rule.setSpecial(passwordPolicy.specialChars);
            SystemCache.getInstance().setPasswordRule(rule);
        } else {
            Logger.info(TAG, " not have PasswordPolicy ");
        }
    }

    @Override
    public void changeDisplayName(String newName) {
        Logger.info(TAG, "changeDisplayName :" + newName);
        // A success event carries the new name; a failure carries "fail" instead of a name.
        int code = engine.changeDisplayName(newName);
        Logger.info(TAG, "changePassword code :" + code);
        if (code == CODE_SUCCESS) {
            EventBus.getDefault().post(new RenameEvent(true, newName));
        } else {
            EventBus.getDefault().post(new RenameEvent(false, "fail"));
        }
    }

    @Override
    public ChannelStatList getMediaStatics() {
        ChannelStatList channelStatList = new ChannelStatList();
        MediaStatistics mediaStatistics = new MediaStatistics();
        SignalStatistics signalStatistics = new SignalStatistics();
        signalStatistics.call_type = "AVC";

        List<ChannelStatistics> audioSendList = new ArrayList<>();
        List<ChannelStatistics> audioRecvList = new ArrayList<>();
        List<ChannelStatistics> videoSendList = new ArrayList<>();
        List<ChannelStatistics> videoRecvList = new ArrayList<>();
        List<ChannelStatistics> contentRecvList = new ArrayList<>();


        List<EVCommon.StreamStats> streamStats = engine.getStats();
        for (EVCommon.StreamStats stat : streamStats) {
            // Overwritten for each stream, so the encryption flag reported is the one from the
            // last stream in the list.
            signalStatistics.encryption = stat.isEncrypted;
            String type = stat.type.toString();
            Logger.info(TAG, "getMediaStatics :" + stat.toString());
            if (type.equals("Audio")) {

                if (stat.dir.value() == 1) {
                    ChannelStatistics channelStatistics = new ChannelStatistics();
                    channelStatistics.codec = stat != null ? stat.payloadType : "-";
                    channelStatistics.rtp_actualBitRate = (int) stat.realBandwidth;
                    // The cast binds before the division, so the value is cast to int and then
                    // integer-divided: 512000 becomes 512 and 1999.9 becomes 1999 then 1.
                    // realBandwidth is not scaled.
                    channelStatistics.rtp_settingBitRate = stat != null ? (int) stat.negoBandwidth / 1000 : 0;
                    channelStatistics.packetLostRate = (int) stat.packetLossRate;
                    channelStatistics.packetLost = (int) stat.cumPacketLoss;
                    channelStatistics.encrypted = stat.isEncrypted;
                    channelStatistics.pipeName = "AR";
                    audioRecvList.add(channelStatistics);
                    Logger.info(TAG, "rtp_actualBitRate :" + audioRecvList.get(0).toString());
                } else {
                    ChannelStatistics channelStatistics = new ChannelStatistics();
                    channelStatistics.codec = stat != null ? stat.payloadType : "-";
                    channelStatistics.rtp_actualBitRate = (int) stat.realBandwidth;
                    channelStatistics.rtp_settingBitRate = stat != null ? (int) stat.negoBandwidth / 1000 : 0;
                    channelStatistics.packetLostRate = (int) stat.packetLossRate;
                    channelStatistics.packetLost = (int) stat.cumPacketLoss;
                    channelStatistics.encrypted = stat.isEncrypted;
                    channelStatistics.pipeName = "AS";
                    audioSendList.add(channelStatistics);
                    Logger.info(TAG, "ChannelStatList :" + audioSendList.get(0).toString());
                }

            } else if (type.equals("Video")) {
                // The codec is the first space-separated token of the payload type, e.g. "H264
                // 90000" gives "H264"; the receive side also appends the stream name.
                String[] array = stat.payloadType.split(" ");
                String videoCodec = "";
                for (int j = 0; j < array.length; j++) {
                    videoCodec = array[0];
                }
                if (stat.dir.value() == 1) {
                    ChannelStatistics channelStatistics = new ChannelStatistics();
                    channelStatistics.codec = stat != null ? videoCodec + " " + stat.name : "-";
                    channelStatistics.rtp_actualBitRate = (int) stat.realBandwidth;
                    channelStatistics.rtp_settingBitRate = stat != null ? (int) stat.negoBandwidth / 1000 : 0;
                    channelStatistics.packetLost = (int) stat.cumPacketLoss;
                    channelStatistics.packetLostRate = (int) stat.packetLossRate;
                    channelStatistics.frameRate = (int) stat.fps;
                    channelStatistics.resolution = stat.resolution.width + "x" + stat.resolution.height;
                    channelStatistics.encrypted = stat.isEncrypted;
                    channelStatistics.pipeName = "PR";
                    videoRecvList.add(channelStatistics);
                    Logger.info(TAG, "video : " + stat.toString());
                } else {
                    ChannelStatistics channelStatistics = new ChannelStatistics();
                    channelStatistics.codec = stat != null ? videoCodec : "-";
                    channelStatistics.rtp_actualBitRate = (int) stat.realBandwidth;
                    channelStatistics.rtp_settingBitRate = stat != null ? (int) stat.negoBandwidth / 1000 : 0;
                    channelStatistics.packetLost = (int) stat.cumPacketLoss;
                    channelStatistics.packetLostRate = (int) stat.packetLossRate;
                    channelStatistics.frameRate = (int) stat.fps;
                    channelStatistics.resolution = stat.resolution.width + "x" + stat.resolution.height;
                    channelStatistics.encrypted = stat.isEncrypted;
                    channelStatistics.pipeName = "PS";
                    videoSendList.add(channelStatistics);
                }
            } else if (type.equals("Content")) {
                // Content stats in both directions go into the same cr list and are told apart
                // only by pipeName CR or CS.
                if (stat.dir.value() == 1) {
                    ChannelStatistics channelStatistics = new ChannelStatistics();
                    channelStatistics.pipeName = "CR";
                    channelStatistics.codec = stat != null ? stat.payloadType : "-";
                    channelStatistics.rtp_actualBitRate = (int) stat.realBandwidth;
                    channelStatistics.rtp_settingBitRate = stat != null ? (int) stat.negoBandwidth / 1000 : 0;
                    channelStatistics.packetLost = (int) stat.cumPacketLoss;
                    channelStatistics.packetLostRate = (int) stat.packetLossRate;
                    channelStatistics.frameRate = (int) stat.fps;
                    channelStatistics.resolution = stat.resolution.width + "x" + stat.resolution.height;
                    channelStatistics.encrypted = stat.isEncrypted;
                    contentRecvList.add(channelStatistics);
                } else {
                    ChannelStatistics channelStatistics = new ChannelStatistics();
                    channelStatistics.pipeName = "CS";
                    channelStatistics.codec = stat != null ? stat.payloadType : "-";
                    channelStatistics.rtp_actualBitRate = (int) stat.realBandwidth;
                    channelStatistics.rtp_settingBitRate = stat != null ? (int) stat.negoBandwidth / 1000 : 0;
                    channelStatistics.packetLost = (int) stat.cumPacketLoss;
                    channelStatistics.packetLostRate = (int) stat.packetLossRate;
                    channelStatistics.frameRate = (int) stat.fps;
                    channelStatistics.resolution = stat.resolution.width + "x" + stat.resolution.height;
                    channelStatistics.encrypted = stat.isEncrypted;
                    contentRecvList.add(channelStatistics);
                }
            }
        }


        // Stream types other than Audio, Video and Content are dropped; lists with no matching
        // streams stay empty rather than null.
        mediaStatistics.ar = audioRecvList;
        mediaStatistics.as = audioSendList;
        mediaStatistics.cr = contentRecvList;
        mediaStatistics.pr = videoRecvList;
        mediaStatistics.ps = videoSendList;

        channelStatList.media_statistics = mediaStatistics;
        channelStatList.signal_statistics = signalStatistics;
        Logger.info(TAG, "statistics");
        return channelStatList;
    }

    @Override
    public void updateVoidUserImage(File baseFile, File file) {

    }

    @Override
    public String getObtainLogPath() {
        // Returns whatever path the engine gives for the compressed log archive.
        String logPath = engine.compressLog();
        return logPath;
    }

    @Override
    public void uploadAvatar(File path) {

        Logger.info(TAG, "uploadAvatar() :" + path.toString());
        // The outcome arrives in onUploadUserImageComplete, or in onError with action
        // uploadUserImage, which handlerError maps to a failed AvatarUploadEvent.
        engine.uploadUserImage(path.getPath());
    }

    @Override
    public void uploadFeedbackFiles(List<String> pathList, String text, String emailAddress) {
        Logger.info(TAG, "uploadFeedbackFilesWithAddress :" + emailAddress + ",description :" + text + ",path :" + pathList.size() + "to => https://update.confapp.example/feedbacks");
        Logger.info(TAG, "uploadFeedbackFilesWithAddress : PackageVersion [" + Utils.getPackageVersion() + "]");
        // The engine takes the description text before the contact (email) address.
        engine.uploadFeedbackFilesWithAddress(pathList,text,emailAddress,"https://update.confapp.example/feedbacks",Utils.getPackageVersion());
    }

    @Override
    public void onPhoneStateChange(boolean isInCalling) {
        Logger.info(TAG, "onPhoneStateChange :" + isInCalling);
        if (isInCalling) {
            engine.setUserImage(ResourceFile.getInstance().mBackgroundCallingFile, ResourceFile.getInstance().mUserFile);
        } else {
            engine.setUserImage(ResourceFile.getInstance().mBackgroundFile, ResourceFile.getInstance().mUserFile);
        }
    }

    @Override
    public void onEnableSpeaker(boolean isSpeaker) {
        Logger.info(TAG, " isSpeaker : " + isSpeaker);
        engine.enableSpeaker(isSpeaker);
    }
    @Override
    public void setBandwidth(int bandwidth) {
        Logger.info(TAG, " setBandwidth : " + bandwidth);
        engine.setBandwidth(bandwidth);
    }

    @Override
    public boolean isFrontCamera() {
        EVCommon.Device device = engine.getDevice(EVCommon.DeviceType.VideoCapture);
        if (device != null && device.name != null && device.name.endsWith("f")) {
            return true;
        } else {
            Logger.info(TAG, "current device is not front camera. device: " + device);
            return false;
        }
    }

    @Override
    public void setFrontCamera() {
        List<EVCommon.Device> devices = engine.getDevices(EVCommon.DeviceType.VideoCapture);
        if (devices == null || devices.isEmpty()) {
            return;
        }
        EVCommon.Device device;
        for (int i = 0; i < devices.size(); i++) {
            device = devices.get(i);
            if (device != null && device.name != null && device.name.endsWith("f")) {
                engine.setDevice(EVCommon.DeviceType.VideoCapture, device.id);
                Logger.info(TAG, "setDevice : " + device);
                break;
            }
        }
    }

    /**
     * true sets mode 3 (video) and false sets mode 0 (audio); the engine's resulting state is read
     * back only for the log.
     */
    public void setVideoActive(boolean active) {
        if (active) {
            engine.setVideoActive(SWITCH_VIDEO_MODE);
        } else {
            engine.setVideoActive(SWITCH_AUDIO_MODE);
        }
        Logger.info(TAG, "setVideoActive " + active + ",videoActive : " + engine.videoActive());
    }
}
