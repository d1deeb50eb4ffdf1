/*
 * Runs the commands AppService sends, on the looper of the HandlerThread given to the constructor,
 * so SDK calls happen one after another in queue order. handleMessage gets the ISdkManager passed
 * to the base class along with each message and switches on what. Booleans are read as arg1 (and
 * arg2) equal to 1, strings come from obj, and Bundle keys must match the ones AppService writes.
 * The statistics case reschedules itself, which makes it a polling loop. An exception from any
 * case is caught and logged, so later messages still run.
 */
package com.melderel.ev.service;

import android.os.HandlerThread;
import android.os.Message;

import com.melderel.ev.event.AvatarUploadEvent;
import com.melderel.ev.login.LoginParams;
import com.melderel.ev.sdk.ChannelStatList;
import com.melderel.ev.sdk.ISdkManager;
import com.melderel.ev.utils.logutils.Logger;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SdkHandler extends BaseSafelyHandler<ISdkManager> {

    private static final String TAG = "SdkHandler";

    /**
     * getLooper needs the thread to be started first; AppService starts it before building this
     * handler.
     */
    SdkHandler(HandlerThread thread, ISdkManager sdk) {
        super(thread.getLooper(), sdk);
    }

    /**
     * Message codes that AppService and the switch below refer to by name. Each value must be
     * distinct, since duplicate case labels would not compile.
     */
    public static final int HANDLER_SDK_DRECTION = 10002;
    public static final int HANDLER_SDK_SWITCH_CAMERA = 10003;
    public static final int HANDLER_SDK_TOGGLE_VIDEO_MUTE = 10004;
    public static final int HANDLER_SDK_MIC_MUTE = 10005;
    public static final int HANDLER_MIC_ENABLE = 10006;
    public static final int HANDLER_HARD_DECODING = 10007;
    public static final int HANDLER_ISCALLING = 10008;
    public static final int HANDLER_VIDEO_ENABLE = 10009;
    public static final int HANDLER_SDK_ACCEPTCALL = 10012;
    public static final int HANDLER_CHANGE_DISPLAYNAME = 10013;
    public static final int HANDLER_SDK_GET_STATISTICS = 10014;
    public static final int HANDLER_REMOVE_CALL_LOG = 10015;
    public static final int HANDLER_SDK_ENABLE_HD = 10016;
    public static final int HANDLER_SDK_RELOAD_CAMERA = 10017;

    public static final int HADLER_HAND_UP = 20013;
    public static final int HANDLER_SDK_ENABLE_HFPS = 10018;
    public static final int HANDLER_SDK_SAVE_USER_IMAGE = 10026;
    /**
     * Carries the phone off-hook flag; its case calls onPhoneStateChange.
     */
    public static final int HANDLER_SDK_USER_IMAGE = 10027;
    public static final int HANDLER_SDK_USER_SPEAKER = 10028;

    public static final int HADLER_HANG_UP = 20006;
    public static final int HANDLER_LOGIN = 20001;
    public static final int HANDLER_LOGOUT = 20002;
    public static final int HANDLER_DECLINECALL = 20003;
    public static final int HANDLER_JOIN_MY_MEETING_ROOM = 20005;
    public static final int HANDLER_UPLOAD_AVATAR = 20007;
    public static final int HANDLER_USER_PASSWORD = 20008;
    public static final int HANDLER_USER_LOGPATH = 20009;
    public static final int HANDLER_ANONYMOUS_JOIN_MEETING = 20010;
    public static final int HANDLER_CALL_SPEED = 20011;
    public static final int HANDLER_VALIDATEPWD = 20012;
    public static final int HADLER_INITCONVERSATION = 20014;

    public static final int HANDLER_SDK_INIT = 10001;

    @Override
    public void handleMessage(ISdkManager sdk, Message msg) {
        // Wraps the whole switch, so a failing SDK call or a bad cast is logged instead of ending
        // the handler thread. Codes with no case do nothing.
        try {
            switch (msg.what) {
                case HANDLER_CALL_SPEED:
                    sdk.setBandwidth(msg.arg1);
                    break;
                case HANDLER_SDK_DRECTION:
                    sdk.setDeviceRotation(msg.arg1);
                    break;
                case HANDLER_SDK_SWITCH_CAMERA:
                    sdk.switchCamera(msg.arg1);
                    break;
                case HANDLER_SDK_TOGGLE_VIDEO_MUTE:
                    // Any arg1 other than 1, including 0, is read as false; the same rule holds
                    // for every boolean case here.
                    sdk.enableVideo(msg.arg1 == 1);
                    break;
                case HANDLER_SDK_MIC_MUTE:
                    sdk.setMicMute(msg.arg1 == 1);
                    break;
                case HANDLER_MIC_ENABLE:
                    sdk.micEnabled();
                    break;
                case HANDLER_HARD_DECODING:
                    sdk.isHardDecoding(msg.arg1 == 1);
                    break;
                case HANDLER_ISCALLING:
                    sdk.isCalling();
                    break;
                case HANDLER_VIDEO_ENABLE:
                    sdk.cameraEnabled();
                    break;
                case HADLER_HANG_UP:
                    sdk.hangUp();
                    break;
                case HADLER_HAND_UP:
                    sdk.requestRemoteUnmute(msg.arg1 == 1);
                    break;
                case HADLER_INITCONVERSATION:
                    sdk.initConversation(msg.arg1 == 1, msg.arg2 == 1);
                    break;
                case HANDLER_SDK_ACCEPTCALL:
                    sdk.answerCall(msg.arg1 == 1);
                    break;
                case HANDLER_USER_PASSWORD:
                    // Both passwords come from the Bundle AppService fills; changePassWord takes
                    // the new one first, then the old.
                    String oldPwd = msg.getData().getString("oldPwd");
                    sdk.changePassWord(msg.getData().getString("newPwd"), oldPwd);
                    break;
                case HANDLER_USER_LOGPATH:
                    sdk.getObtainLogPath();
                    break;
                case HANDLER_CHANGE_DISPLAYNAME:
                    String displayName = (String) msg.obj;
                    // A null name is skipped rather than sent to the SDK.
                    if (displayName != null) {
                        sdk.changeDisplayName(displayName);
                    }
                    break;
                case HANDLER_SDK_GET_STATISTICS:
                    // Statistics are posted on EventBus only when the manager returns some, but
                    // the next poll is queued 3000 ms later either way. The loop therefore runs
                    // until removeMessages clears it. If getMediaStatics throws, the catch is
                    // reached before the reschedule, and the loop stops until it is started again.
                    ChannelStatList statList = sdk.getMediaStatics();
                    if (statList != null) {
                        EventBus.getDefault().post(statList);
                    }
                    sendEmptyMessageDelayed(HANDLER_SDK_GET_STATISTICS, 3000);
                    break;
                case HANDLER_REMOVE_CALL_LOG:
                    sdk.removeCallLog((String) msg.obj);
                    break;
                case HANDLER_SDK_ENABLE_HD:
                    sdk.enableHD(msg.arg1 == 1);
                    break;
                case HANDLER_SDK_ENABLE_HFPS:
                    sdk.enableHighFPS(msg.arg1 == 1);
                    break;
                case HANDLER_SDK_RELOAD_CAMERA:
                    sdk.reLoadCamera();
                    break;
                case HANDLER_SDK_SAVE_USER_IMAGE:
                    String path = (String) msg.obj;
                    // A null path makes the File constructor throw, and the outer catch logs it.
                    sdk.updateVideoUserImage(new File(path));
                    break;
                case HANDLER_UPLOAD_AVATAR:
                    String filePath = (String) msg.obj;
                    // Each failure path posts an AvatarUploadEvent with false and a reason, so
                    // listeners get a result even when no upload starts.
                    if (filePath != null) {
                        File pictureFile = new File(filePath);
                        if (pictureFile.exists()){
                            sdk.uploadAvatar(pictureFile);
                        }else {
                            EventBus.getDefault().post(new AvatarUploadEvent(false,"save bitmap to sdcard failed"));
                        }
                    } else {
                        EventBus.getDefault().post(new AvatarUploadEvent(false,"No bitmap or Recycled in Extras data"));
                    }
                    break;
                case HANDLER_JOIN_MY_MEETING_ROOM:
                    // Keys match joinMeeting: the boolean is the video flag and the string is the
                    // meeting number, and diaOut takes the number first.
                    boolean number = msg.getData().getBoolean("join.Meeting_number");
                    String myMeeting = msg.getData().getString("join.myMeeting");
                    Logger.info("SdkHandler","joinMeeting : " + number + "," + myMeeting);
                    sdk.diaOut(myMeeting, number);
                    break;
                case HANDLER_LOGIN:
                    // Reads the LoginParams that AppService stores under the same key. If the key
                    // is missing, params is null and goes to avLogin as is.
                    LoginParams params = msg.getData().getParcelable("com.melderel.Keys.DATA");
                    sdk.avLogin(params);
                    break;
                case HANDLER_LOGOUT:
                    sdk.avLogout();
                    break;
                case HANDLER_SDK_USER_SPEAKER:
                    sdk.onEnableSpeaker(msg.arg1 == 1);
                    break;
                case HANDLER_SDK_USER_IMAGE:
                    sdk.onPhoneStateChange(msg.arg1 == 1);
                    break;
                case HANDLER_ANONYMOUS_JOIN_MEETING:
                    // String.valueOf turns a null obj into the text "null" instead of throwing.
                    sdk.registerSIPServer(String.valueOf(msg.obj));
                    break;
                case HANDLER_DECLINECALL:
                    sdk.declineCall();
                    break;
                case HANDLER_SDK_INIT:
                    Logger.info(TAG, "initSDK");
                    sdk.initSDK();
                    break;

            }
        } catch (Exception e) {
            // Logs only the exception message and returns, leaving the looper free for the next
            // message.
            Logger.e(TAG, "SdkHandler: " + e.getMessage());
        }
    }


}
