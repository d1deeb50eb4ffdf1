/*
 * Declares what the app needs from its conferencing SDK. This covers the lifecycle (initSDK,
 * avLogin, avLogout, release), placing, answering and ending calls, and binding SurfaceViews for
 * preview, content, local and remote video. It also covers camera, microphone and speaker control,
 * media statistics, and account tasks such as password changes, avatar upload and feedback files.
 * The interface holds no state, so call order and threading rest with the implementation.
 */
package com.melderel.ev.sdk;

import android.view.SurfaceView;

import com.melderel.ev.login.LoginParams;

import ev.common.EVCommon;

import java.io.File;
import java.util.List;

public interface ISdkManager {

    /**
     * 初始化SDK
     */
    void initSDK();


    /**
     * 登录
     */
    void avLogin(LoginParams loginParams);


    void onPhoneStateChange(boolean isIdle);

    /**
     * 静音，控制主讲兼容
     */
    void setMicMute(boolean enable);

    /**
     * 退出登录
     */
    void avLogout();


    /**
     * 通用本地SIP账号注册
     */
    void registerSIPServer(String callId);


    /**
     * 释放SDK
     */
    void release();


    boolean isCalling();

    void diaOut(String number, boolean isVideo);

    void zoomVideoByStreamType(EVCommon.StreamType streamType, float x, float y, float scale);

    void switchCamera(int type);

    /**
     * Takes a boxed Boolean, so null can be passed at compile time; how null is treated rests with
     * the implementation.
     */
    void requestRemoteUnmute(Boolean unmute);

    void changeDisplayName(String name);

    boolean isFrontCamera();

    void setFrontCamera();

    void enableVideo(boolean enable);

    /**
     * 设置前置surface
     */
    void setPreSurface(SurfaceView localSurface);

    void setContentSurface(SurfaceView surfaceViewPre);

    void setLocalSurface(SurfaceView surfaceView);

    void setRemoteSurface(SurfaceView surfaceViewPre);


    //=========呼叫组件==============================
    boolean cameraEnabled();

    boolean micEnabled();

    void setDeviceRotation(int i);

    /**
     * Returns ChannelStatList, a different type from the parcelable MediaStatistics in this
     * package.
     */
    ChannelStatList getMediaStatics();

    void initConversation(boolean isVoice, boolean isAudio);


    EVCommon.EvRegisterState getSipRegisterState();


    //会议中操作繁琐，当显示标准的则开启，其他隐藏
    boolean conferenceControllable();


    boolean isRining();

    void removeCallLog(String id);

    void uploadFeedbackFiles(List<String> images, String des, String contact);

    void answerCall(boolean isVideo);

    void hangUp();

    /**
     * Unlike hangUp and answerCall, declineCall returns an int, so the caller gets a result for
     * rejecting an incoming call.
     */
    int declineCall();

    EVCommon.ContentInfo getContentInfo();

    void isHardDecoding(boolean enable);

    /**
     * enableHighFPS and enableHD return int results while the other media settings return nothing;
     * the meaning of the int is set by the implementation.
     */
    int enableHighFPS(boolean enable);

    String getObtainLogPath();

    int enableHD(boolean enable);

    void setBandwidth(int bandwidth);

    void onEnableSpeaker(boolean checked);

    void reLoadCamera();

    void validatePassword(String pwd);

    void changePassWord(String passwordOld, String passwordNew);

    void uploadAvatar(File avatar);

    void updateVideoUserImage(File imagePicked);

    void updateVoidUserImage(File file, File thumb);

    void downloadUserImage();
}
