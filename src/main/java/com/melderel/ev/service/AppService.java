/*
 * Hosts one SdkManagerImpl and a dedicated HandlerThread, and hands this service to bound clients
 * through AppServiceBinder. Most public methods pack their arguments into a Message and send it to
 * SdkHandler, so those SDK calls run one at a time, in send order, on that thread. Booleans travel
 * as arg1 or arg2 set to 1 or 0, and strings travel in obj or a Bundle. Getters, mic mute, zoom,
 * password validation, feedback upload and the remote surface instead call sdkManager directly on
 * the caller's thread. It also listens on EventBus for call state to switch audio routing and
 * focus and to start the incoming-call flow. onCreate must have run before any other method, since
 * it creates both the manager and the handler.
 */
package com.melderel.ev.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.view.SurfaceView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.call.CallEvent;
import com.melderel.ev.call.CallState;
import com.melderel.ev.calloutcontroller.CallController;
import com.melderel.ev.login.LoginParams;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.sdk.ResourceFile;
import com.melderel.ev.sdk.SdkManagerImpl;
import com.melderel.ev.service.push.MyPushIntentService;
import com.melderel.ev.utils.logutils.Logger;

import ev.common.EVCommon;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Wrapper service to manager sdk object;
 */
public class AppService extends Service {

  private static final String TAG = "AppService";

  /**
   * Returned to every binder client; getService hands them this service instance so they can call
   * its methods directly.
   */
  private AppServiceBinder mBinder = new AppServiceBinder();

  /**
   * Built in onCreate on the started SdkHandlerThread; every queued SDK command goes through it.
   */
  private SdkHandler mSdkHandler;
  private SdkManagerImpl sdkManager;

  /**
   * Last task posted for each kind of view, kept so that the next call for the same view can
   * remove it from the queue if it has not run yet.
   */
  private SurfaceTask previewSurfaceTask;
  private SurfaceTask contentSurfaceTask;
  private SurfaceTask localSurfaceTask;

  /**
   * Set after the start audio-route event is sent and cleared after the stop event, so
   * uninitAudioMode sends its stop only once per start.
   */
  boolean isHeadsetBroadCastRegistered = false;//有线设备是否已绑定注册



  @Override
  public IBinder onBind(Intent intent) {
    return mBinder;
  }

  /**
   * Sends the start event (1) to ResourceFile, with the event name chosen from isVideo (video or
   * audio-only conversation), then marks the route as active.
   */
  public void initAudioMode(boolean isVideo) {
    //耳机相关广播的过滤器（构建后未注册）
    IntentFilter btHeadsetFilter = new IntentFilter((Intent.ACTION_HEADSET_PLUG));
    btHeadsetFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
    btHeadsetFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
    btHeadsetFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

    ResourceFile.getInstance().processAudioRouteEvent(isVideo ? "event.conversation" : "event.conversation.audioonly", 1);
    isHeadsetBroadCastRegistered = true;
  }

  /**
   * Sends the stop event (0) only if initAudioMode ran since the last stop, so a second call does
   * nothing. The event name comes from this call's isVideo, not from the one used at start.
   */
  public void uninitAudioMode(boolean isVideo) {
    if (isHeadsetBroadCastRegistered) {
      ResourceFile.getInstance().processAudioRouteEvent(isVideo ? "event.conversation" : "event.conversation.audioonly", 0);
      isHeadsetBroadCastRegistered = false;
    }
  }

  public boolean isUsingFrontCamera(){
    return sdkManager.isFrontCamera();
  }

  public class AppServiceBinder extends Binder {
    public AppService getService() {
      return AppService.this;
    }
  }

  /**
   * Runs on the main thread for each CallEvent. CONNECTED starts the video audio route and takes
   * audio focus. RING starts the incoming-call flow for the peer only while the app reports no
   * call in progress. IDLE releases audio and stops the route.
   */
  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCallStateEvent(CallEvent event) {

    Logger.info(TAG, "onCallStateEvent ：" + event.getCallState() + ",isCalling() : " + GallaTraApp.getInstance().isCalling());

    if (event.getCallState() == CallState.CONNECTED) {
      initAudioMode(true);
      ResourceFile.getInstance().registerAudioFocus();
    }

    if (event.getCallState() == CallState.RING && !GallaTraApp.getInstance().isCalling()) {
      CallController.getInstance().startCallIn(event.getPeer());
    }

    if (event.getCallState() == CallState.IDLE) {
      ResourceFile.getInstance().unRegisterAudio();
      //有线设备取消监听
      uninitAudioMode(true);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Logger.info(TAG,"onCreate()  AppService");
    // Registering here lets onCallStateEvent receive events for the life of the service; onDestroy
    // undoes it.
    EventBus.getDefault().register(this);

    sdkManager = new SdkManagerImpl();
    // The thread must be started before SdkHandler is built, since the handler takes its looper
    // from it.
    HandlerThread mSdkThread = new HandlerThread("SdkHandlerThread");
    mSdkThread.start();
    mSdkHandler = new SdkHandler(mSdkThread, sdkManager);
    // initSDK is queued first, so every later message is handled after initSDK.
    mSdkHandler.sendEmptyMessage(SdkHandler.HANDLER_SDK_INIT);
    // A call missed while offline (push) asks the engine to register with the SIP server again.
    MyPushIntentService.setSipRegisterListener(() -> registerSIPServer(RuntimeData.getDisplayName()));
  }

  @Override
  public void onDestroy() {
    // Unregistered first so no call events reach the service while it shuts down.
    EventBus.getDefault().unregister(this);
    // quitSafely lets messages already due finish but drops delayed ones, such as a pending
    // statistics poll. The looper cannot be restarted, so a recreated service builds a new thread.
    mSdkHandler.getLooper().quitSafely();
    super.onDestroy();
  }

  /**
   * Calls the manager directly on the caller's thread, not through the queue, so it can run before
   * commands still waiting there.
   */
  public void releaseSdk() {
    sdkManager.release();
  }

  public void logout() {
    mSdkHandler.sendEmptyMessage(SdkHandler.HANDLER_LOGOUT);
  }

  public void hangUp() {
    mSdkHandler.sendEmptyMessage(SdkHandler.HADLER_HANG_UP);
  }

  /**
   * willSpeak travels as arg1 (1 or 0) and reaches requestRemoteUnmute on the SDK thread.
   */
  public void handUp(boolean willSpeak) {
    Message msgHandUp = Message.obtain();
    msgHandUp.what = SdkHandler.HADLER_HAND_UP;
    msgHandUp.arg1 = willSpeak ? 1 : 0;
    mSdkHandler.sendMessage(msgHandUp);
  }

  /**
   * hasVideo goes in arg1 and isCameraEnabled in arg2, each as 1 or 0; SdkHandler reads them back
   * in that order.
   */
  public void initConversation( boolean hasVideo, boolean isCameraEnabled) {
    Message msgConversation = Message.obtain();
    msgConversation.what = SdkHandler.HADLER_INITCONVERSATION;
    msgConversation.arg1 = hasVideo ? 1 : 0;
    msgConversation.arg2 = isCameraEnabled ? 1 : 0;
    mSdkHandler.sendMessage(msgConversation);
  }

  public void declineCall() {
    mSdkHandler.sendEmptyMessage(SdkHandler.HANDLER_DECLINECALL);
  }

  public void joinMeeting(String meetingNumber, boolean hasVideo) {
    Message msgJoinMeeting = Message.obtain();
    msgJoinMeeting.what = SdkHandler.HANDLER_JOIN_MY_MEETING_ROOM;
    // getData creates an empty Bundle if the message has none. The keys must match the ones
    // SdkHandler reads: the meeting number goes under join.myMeeting and the video flag under
    // join.Meeting_number.
    Bundle data = msgJoinMeeting.getData();
    data.putString("join.myMeeting", meetingNumber);
    data.putBoolean("join.Meeting_number", hasVideo);
    msgJoinMeeting.setData(data);
    mSdkHandler.sendMessage(msgJoinMeeting);
  }

  //自动登录
  public void autoLogin() {
    LoginParams loginParams = new LoginParams();
    if (LoginSetting.getInstance().getLoginServer().contains(".")){
      loginParams.setServer(LoginSetting.getInstance().getLoginServer());
    }else {
      loginParams.setServer(LoginSetting.getInstance().getLoginServer() + ".videomeet.example");
    }
    loginParams.setUser_name(LoginSetting.getInstance().getUserName());
    loginParams.setPassword(LoginSetting.getInstance().getPassWord());
    loginParams.setPort(LoginSetting.getInstance().getPort());

    Logger.info(TAG,"autoLogin getAutoLogin :" + loginParams.toString());

    loginInThread(loginParams);
  }

  //登录
  public void loginInThread(LoginParams loginParams) {

    // The parameters travel in the message Bundle under the key SdkHandler reads for
    // HANDLER_LOGIN, so avLogin runs on the SDK thread after any commands queued earlier.
    Message msgLogin = Message.obtain();
    msgLogin.what = SdkHandler.HANDLER_LOGIN;
    Bundle data = msgLogin.getData();
    data.putParcelable("com.melderel.Keys.DATA", loginParams);
    msgLogin.setData(data);
    mSdkHandler.sendMessage(msgLogin);
  }

  public void removeLoginInThread() {
    // Drops only login requests still waiting in the queue; a login already being handled keeps
    // running.
    mSdkHandler.removeMessages(SdkHandler.HANDLER_LOGIN);
  }

  public void registerSIPServer(String user) {
    Logger.info(TAG,"registerSIPServer " + user);
    // Sent with the HANDLER_ANONYMOUS_JOIN_MEETING code, which SdkHandler maps to
    // registerSIPServer. The push listener set in onCreate also lands here with the stored display
    // name.
    Message msg = Message.obtain();
    msg.what = SdkHandler.HANDLER_ANONYMOUS_JOIN_MEETING;
    msg.obj = user;
    mSdkHandler.sendMessage(msg);
  }

  public void zoomVideoByStreamType(EVCommon.StreamType streamType, float scale, float x, float y) {
    sdkManager.zoomVideoByStreamType(streamType, scale, x, y);
  }

  public EVCommon.EvRegisterState getSipRegisterStatus() {
    return sdkManager.getSipRegisterState();
  }

  public EVCommon.ContentInfo getContent() {
    return sdkManager.getContentInfo();
  }

  //获取密码策略
  public void passwordPolicy() {
    // Any exception from the manager is caught and logged with an empty message, so callers never
    // see it. The call runs on the caller's thread.
    try{
      getpasswordPolicy();
    }catch (Exception e){
      Logger.info(TAG,"");
    }
  }

  public void getpasswordPolicy() {
    sdkManager.getPasswordPolicy();
  }

  public void setContentViewToSdk(SurfaceView view) {
    // A null view is cleared at once on the caller's thread. Because the earlier task has already
    // been removed from the queue, a still-pending old view cannot be set after the clear. A
    // non-null view is wrapped in a task, posted to the SDK thread and kept for the next call to
    // remove.
    if (contentSurfaceTask != null) {
      mSdkHandler.removeCallbacks(contentSurfaceTask);
    }
    if (view == null) {
      sdkManager.setContentSurface(null);
    } else {
      contentSurfaceTask = new SurfaceTask(view) {
        @Override
        protected void injectSurface(SurfaceView view) {
          sdkManager.setContentSurface(view);
        }
      };
      mSdkHandler.post(contentSurfaceTask);
    }
  }

  public void setLocalViewToSdk(SurfaceView view) {
    // Same remove-then-post pattern as setContentViewToSdk, applied to the local surface.
    if (localSurfaceTask != null) {
      mSdkHandler.removeCallbacks(localSurfaceTask);
    }
    if (view == null) {
      sdkManager.setLocalSurface(null);
    } else {
      localSurfaceTask = new SurfaceTask(view) {
        @Override
        protected void injectSurface(SurfaceView view) {
          sdkManager.setLocalSurface(view);
        }
      };
      mSdkHandler.post(localSurfaceTask);
    }
  }

  public void setRemoteViewToSdk(SurfaceView view) {
    // Unlike the other surface setters, both branches hand the view to the manager directly on the
    // caller's thread, with no queued task to replace.
    if (view == null) {
      sdkManager.setRemoteSurface(null);
    } else {
      sdkManager.setRemoteSurface(view);
    }
  }

  //去除指定log
  public void removeCallLog(String  name){
    Message msg = Message.obtain();
    msg.what = SdkHandler.HANDLER_REMOVE_CALL_LOG;
    msg.obj = name;
    mSdkHandler.sendMessage(msg);
  }

  public void validatePassword(String password){
    sdkManager.validatePassword(password);
  }

  public void setPreviewToSdk(SurfaceView view) {
    // Same remove-then-post pattern as setContentViewToSdk, applied to the preview surface.
    if (previewSurfaceTask != null) {
      mSdkHandler.removeCallbacks(previewSurfaceTask);
    }
    if (view == null) {
      sdkManager.setPreSurface(null);
    } else {
      previewSurfaceTask = new SurfaceTask(view) {
        @Override
        protected void injectSurface(SurfaceView view) {
          sdkManager.setPreSurface(view);
        }
      };
      mSdkHandler.post(previewSurfaceTask);
    }
  }

  public void feedbackFiles(List<String> fileNames, String title, String name) {
    // fileNames must not be null, since its size is logged before the upload. The upload runs on
    // the caller's thread.
    Logger.info(TAG,"feedbackFiles() :" + fileNames.size() + "," + title + ",," + name);
    sdkManager.uploadFeedbackFiles(fileNames,title,name);
  }

  public String obtainLogPath() {
    String path1= sdkManager.getObtainLogPath();
    return path1;
  }

  public void uploadAvatar(String filePath) {
    // Obtaining the message with the handler as its target is what lets sendToTarget deliver it.
    // SdkHandler checks that the path is non-null and that the file exists before uploading.
    Message msg = Message.obtain(mSdkHandler);
    msg.what = SdkHandler.HANDLER_UPLOAD_AVATAR;
    msg.obj = filePath;
    msg.sendToTarget();
  }

  public void cameraDirection(int direction) {
    Logger.info(TAG,"camera Direction " + direction);
    Message msg = Message.obtain();
    // direction goes in arg1 unchanged and reaches setDeviceRotation on the SDK thread.
    msg.what = SdkHandler.HANDLER_SDK_DRECTION;
    msg.arg1 = direction;
    mSdkHandler.sendMessage(msg);
  }

  public void switchCamera(int which) {
    Message msg = Message.obtain();
    msg.arg1 = which;
    msg.what = SdkHandler.HANDLER_SDK_SWITCH_CAMERA;
    mSdkHandler.sendMessage(msg);
  }

  public void enableVideo(boolean enable) {
    Logger.info(TAG,"enableVideo :" + enable);
    Message msg = Message.obtain();
    msg.what = SdkHandler.HANDLER_SDK_TOGGLE_VIDEO_MUTE;
    msg.arg1 = enable ? 1 : 0;
    mSdkHandler.sendMessage(msg);
  }

  public void muteMic(boolean mute) {
    // Mic mute calls the manager directly on the caller's thread instead of queueing
    // HANDLER_SDK_MIC_MUTE, so it can take effect before earlier queued commands.
    sdkManager.setMicMute(mute);
  }

  public void changeDisplayName(String displayName) {
    Message msg = Message.obtain();
    msg.what = SdkHandler.HANDLER_CHANGE_DISPLAYNAME;
    msg.obj = displayName;
    mSdkHandler.sendMessage(msg);
  }

  //修改密码
  public void updatePassword(String oldPWd, String newPwd) {
    Message msg = Message.obtain();
    msg.what = SdkHandler.HANDLER_USER_PASSWORD;
    // A fresh Bundle carries both passwords under newPwd and oldPwd; SdkHandler passes them to
    // changePassWord with the new one first.
    Bundle data = new Bundle();
    data.putString("newPwd", newPwd);
    data.putString("oldPwd", oldPWd);
    msg.setData(data);
    mSdkHandler.sendMessage(msg);
  }

  public void updateVideoUserImage(String userImagePath) {
    // obtainMessage sets this handler as the target, so sendToTarget queues the message. A null
    // path makes new File throw on the SDK thread, where the catch logs it.
    Message msg = mSdkHandler.obtainMessage(SdkHandler.HANDLER_SDK_SAVE_USER_IMAGE);
    msg.obj = userImagePath;
    msg.sendToTarget();
  }

  @Deprecated
  public void isHardDecoding(boolean isEnable) {
    Message msg = Message.obtain();
    msg.what = SdkHandler.HANDLER_HARD_DECODING;
    msg.arg1 = isEnable ? 1 : 0;
    mSdkHandler.sendMessage(msg);
  }

  public void enableHD(boolean isEnabled) {
    Message msg = Message.obtain();
    msg.what = SdkHandler.HANDLER_SDK_ENABLE_HD;
    msg.arg1 = isEnabled ? 1 : 0;
    mSdkHandler.sendMessage(msg);
  }

  public void enableHighFPS(boolean td){
    Logger.info(TAG,"switch_call_1080p ：" + td);
    Message msg = Message.obtain();
    msg.what = SdkHandler.HANDLER_SDK_ENABLE_HFPS;
    msg.arg1 = td ? 1 : 0;
    mSdkHandler.sendMessage(msg);
  }

  public void acceptCall(boolean isAnswerWithVideo) {
    Message msg = Message.obtain();
    msg.what = SdkHandler.HANDLER_SDK_ACCEPTCALL;
    msg.arg1 = isAnswerWithVideo ? 1 : 0;
    mSdkHandler.sendMessage(msg);
  }

  public boolean micEnable(){
    return sdkManager.micEnabled();
  }

  public boolean canmerEnable() {
    return sdkManager.cameraEnabled();
  }

  public boolean conferenceControllable() {
    return sdkManager.conferenceControllable();
  }

  public void enableSpeaker(boolean enable) {
    Message msg = Message.obtain();
    msg.what = SdkHandler.HANDLER_SDK_USER_SPEAKER;
    msg.arg1 = enable ? 1 : 0;
    mSdkHandler.sendMessage(msg);
  }

  public void phoneStateChange(boolean offhook) {
    Message msg = Message.obtain();
    // offhook travels as arg1 under this code, which SdkHandler routes to onPhoneStateChange.
    msg.what = SdkHandler.HANDLER_SDK_USER_IMAGE;
    msg.arg1 = offhook ? 1 : 0;
    mSdkHandler.sendMessage(msg);
  }

  public boolean isCalling() {
    return sdkManager.isCalling();
  }

  public boolean isRining() {
    boolean ring = sdkManager.isRining();
    Logger.info(TAG,"Is sdk Rining? " + ring);
    return ring;
   }

   public void setVideoMode(boolean audioOnly) {
    sdkManager.setVideoActive(audioOnly);
   }

   public void startMediaStaticsLoop() {
    // Stopping first removes any poll already queued, so only one self-rescheduling chain runs;
    // without it, each call would add another chain and raise the poll rate. The first poll runs
    // right away, then repeats every 3000 ms.
    stopMediaStaticsLoop();
    mSdkHandler.sendEmptyMessage(SdkHandler.HANDLER_SDK_GET_STATISTICS);
   }

   public void stopMediaStaticsLoop() {
    // Removes only the queued poll. The chain then ends, because SdkHandler reschedules only while
    // it is handling a poll.
    mSdkHandler.removeMessages(SdkHandler.HANDLER_SDK_GET_STATISTICS);
   }

   public void reloadHardware() {
    mSdkHandler.sendEmptyMessage(SdkHandler.HANDLER_SDK_RELOAD_CAMERA);
   }

  public void setBandwidth(int bandwidthKbps) {
    Logger.info(TAG,"Appservice setBandwith ：" + bandwidthKbps);
    Message msg = Message.obtain();
    msg.what = SdkHandler.HANDLER_CALL_SPEED;
    // The value in kbps goes in arg1 unchanged and is passed to setBandwidth on the SDK thread.
    msg.arg1 = bandwidthKbps;
    mSdkHandler.sendMessage(msg);
  }

}
