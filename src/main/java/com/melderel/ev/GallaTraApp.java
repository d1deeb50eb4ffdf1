/*
 * Application subclass that keeps process-wide call state in static fields and gives other classes
 * a shared entry point through getInstance. onCreate records the instance, hooks activity
 * lifecycle callbacks that track the top activity and the foreground flag, then runs initApp,
 * which does the heavy setup only after the privacy policy is accepted. It also keeps SIP-number
 * lookup maps for contacts and meetings, binds and rebinds AppService, starts crash reporting from
 * the first service connection in the main process, and owns the floating-window service flag and
 * the ringtone player.
 */
package com.melderel.ev;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.AliHaConfig;
import com.alibaba.ha.adapter.Plugin;
import com.alibaba.ha.adapter.service.tlog.TLogLevel;
import com.alibaba.ha.adapter.service.tlog.TLogService;
import com.bumptech.glide.Glide;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestMeeting;
import com.melderel.ev.call.ConversationVideo;
import com.melderel.ev.call.FloatingService;
import com.melderel.ev.calloutcontroller.CallInComingActivity;
import com.melderel.ev.calloutcontroller.CallOutActivity;
import com.melderel.ev.db.RestCallRow_;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.sdk.ResourceFile;
import com.melderel.ev.service.AppService;
import com.melderel.ev.service.network.NetworkStatusCallback;
import com.melderel.ev.utils.SharedPreferencesUtils;
import com.melderel.ev.utils.SystemSharedPerference;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.LogCleaner;
import com.melderel.ev.utils.logutils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

public class GallaTraApp extends Application {
    private static final String TAG = "GallaTraApp";
    /**
     * Written under the class lock in onCreate and read by getInstance; weak, so it does not by
     * itself keep the application object reachable.
     */
    private static WeakReference<GallaTraApp> instanceReference;
    private static ScheduledFuture<?> registerSipTask;
    private static boolean networkConnected = true;
    private static boolean isSpeakerOn = false;
    private static RestCallRow_ incomingCallRecord;
    private static boolean isGSMCalling = false;
    private static boolean hardDecEnabled = false;
    private static boolean hardEncEnabled = false;
    /**
     * Weak so a finished activity can still be collected; set by the lifecycle callbacks and read
     * by getTopActivity and isCalling.
     */
    private static WeakReference<Activity> topActivity; /// check if this is call activity
    private static boolean mIsSDKinited = false;

    public static Bitmap blurredBackground;
    /**
     * Keyed by SIP number; ConcurrentHashMap lets call and UI threads read and write without
     * outside locking, but it rejects null keys and values.
     */
    private static final Map<String, RestMeeting> MAP_SIP_NUM_MEETING = new ConcurrentHashMap<>();
    private static final Map<String, RestContact> MAP_SIP_NUM_CONTACT = new ConcurrentHashMap<>();
    private NetworkStatusCallback networkStatusCallback;
    private MediaPlayer mRingerPlayer;
    private static boolean isForground = true;//APP前后台标识
    private AppService appService;
    private boolean isFloatServiceStart = false;
    private static boolean isWhiteBoardExist = false;
    public boolean hasMainAppInit = false;
    /// check screen status
    private static boolean isScreenLocked = false;

    /*
    * app call states
    *
    * */
    public enum appState{
        APP_NO_CALL,
        APP_CALL_COMING,
        APP_CALL_ESTABLISHED
    }
    public static appState getCurrentAppState(){
        appState ret = appState.APP_NO_CALL;
        Logger.w(TAG, "getCurrentAppState: return " + ret.toString());
        return ret;
    }
    /**
     * Blocks on the class monitor while the weak reference is empty; if the waiting thread is
     * interrupted it restores the interrupt flag and returns whatever the reference holds, which
     * may be null.
     */
    public static synchronized GallaTraApp getInstance() {
        while (instanceReference.get() == null) {
            try {
                GallaTraApp.class.wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return instanceReference.get();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public static boolean isEnVersion() {
        // True for every language except Chinese, so a default locale of "fr" or "en" both count
        // as the English version.
        return !Locale.getDefault().getLanguage().equals("zh");
    }

    public static boolean isForground() {
        return isForground;
    }

    public static void setForground(boolean isForground) {
        GallaTraApp.isForground = isForground;
    }

    public static boolean isScreenLocked() {
        return isScreenLocked;
    }

    public static void setScreenLocked(boolean screenLocked) {
        isScreenLocked = screenLocked;
    }

    public static synchronized void setGSMCalling(boolean isGSMCalling) {
        GallaTraApp.isGSMCalling = isGSMCalling;
    }

    public static Activity getTopActivity() {
        return topActivity != null ? topActivity.get() : null;
    }

    /**
     * A null sipNum or contact makes ConcurrentHashMap throw NullPointerException, which is caught
     * here and only logged, so the entry is silently skipped.
     */
    public static void addContact(String sipNum, RestContact contact) {
        try {
            MAP_SIP_NUM_CONTACT.put(sipNum, contact);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    public static void clearContacts() {
        MAP_SIP_NUM_CONTACT.clear();
    }

    public static RestContact getContact(String sipNum) {
        return MAP_SIP_NUM_CONTACT.get(sipNum);
    }

    public static void removeContact(String sipNumber) {
        // The null check is needed because ConcurrentHashMap.remove(null) throws instead of doing
        // nothing.
        if (sipNumber != null)
            MAP_SIP_NUM_CONTACT.remove(sipNumber);
    }

    /**
     * Same null handling as addContact: a null key or meeting is logged and not stored.
     */
    public static void addMeeting(String sipNum, RestMeeting meeting) {
        try {
            MAP_SIP_NUM_MEETING.put(sipNum, meeting);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    public static void clearMeetings() {
        MAP_SIP_NUM_MEETING.clear();
    }

    public static RestMeeting getMeeting(String sipNum) {
        return MAP_SIP_NUM_MEETING.get(sipNum);
    }

    public synchronized static boolean isNetworkConnected() {
        return networkConnected;
    }

    public NetworkStatusCallback getNetworkStatusCallback() {
        return networkStatusCallback;
    }

    public void setNetworkStatusCallback(NetworkStatusCallback networkStatusCallback) {
        this.networkStatusCallback = networkStatusCallback;
    }

    public static synchronized void setSpeakerOn(boolean isSpeakerOn) {
        GallaTraApp.isSpeakerOn = isSpeakerOn;
    }

    public static synchronized boolean isSpeakerOn() {
        return isSpeakerOn;
    }

    public static RestCallRow_ getIncomingCallRecord() {
        return incomingCallRecord;
    }

    public static void setIncomingCallRecord(RestCallRow_ incomingCallRecord) {
        GallaTraApp.incomingCallRecord = incomingCallRecord;
    }

    public static boolean isHardDecEnabled() {
        return hardDecEnabled;
    }

    public static boolean isHardEncEnabled() {
        return hardEncEnabled;
    }

    public static void setHardDecEnabled(boolean hardDecEnabled) {
        GallaTraApp.hardDecEnabled = hardDecEnabled;
    }

    /**
     * 用于判断是否在通话中
     *
     * @return 如果当前activity为通话的三个activity之一，返回true。否则返回false
     */
    public boolean isCalling() {
        // Depends on the lifecycle callbacks keeping topActivity current; returns false before any
        // activity has started or once the referenced activity has been collected.
        if (topActivity != null && (topActivity.get() instanceof CallInComingActivity || topActivity.get() instanceof CallOutActivity || topActivity.get() instanceof ConversationVideo)) {
            return true;
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded during application startup.
        MultiDex.install(this);
    }

    public void bindAppService() {
        //Context.BIND_AUTO_CREATE标志位，代表着只要绑定Service的存在，Android系统就会保证这个Service一直被运行。
        bindService(new Intent(getContext(), AppService.class), connection, Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT);
    }

    public AppService getAppService() {
        return appService;
    }

    private ServiceConnection connection = new ServiceConnection() {
        // Belongs to this single connection object, so crash reporting and the extra bind happen
        // at most once for the life of the process.
        private boolean crashLogInited = false;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.info(TAG, "Bind AppService: onServiceConnected");
            if (service != null) {//如果service不为空
                appService = ((AppService.AppServiceBinder) service).getService();
            }
            // Only the main process, whose name equals the package name, starts crash reporting;
            // other processes of the app only keep the binder.
            if (isAppProcess() && !crashLogInited) {
                crashLogInited = true;
                Logger.info(TAG, "Start bindAppService");
                bindAppService();
                initCrashLog();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.info(TAG, "Bind AppService: onServiceDisconnected");
            //Service断开时,把binder置空并重连
            appService = null;
            // Rebinding right away means appService comes back through onServiceConnected after
            // the service restarts; until then getAppService returns null.
            bindAppService();
        }

        /**
         * Init Crash Log
         */
        private void initCrashLog() {
            AliHaConfig config = new AliHaConfig();
            config.appKey = "YOUR_ALIHA_APP_KEY";
            config.appVersion = Utils.getPackageVersion();
            config.appSecret = "YOUR_ALIHA_APP_SECRET";
            config.channel = "com.melderel.ev";//Channel
            config.userNick = null;//User nick
            config.application = GallaTraApp.getInstance();
            config.context = GallaTraApp.this.getApplicationContext();
            Boolean DEBUG = false;
            config.isAliyunos = DEBUG;//是否是阿里云系统
            /*
             * 阿里云研发平台中配置的公钥
             */
            config.rsaPublicKey = "YOUR_ALIHA_RSA_PUBLIC_KEY";

            AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter);
            AliHaAdapter.getInstance().addPlugin(Plugin.tlog);
            AliHaAdapter.getInstance().openDebug(DEBUG);
            TLogService.OpenDebug(DEBUG);
            AliHaAdapter.getInstance().start(config);
            TLogService.updateLogLevel(TLogLevel.INFO);

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG, "App - onCreate");
        synchronized (GallaTraApp.class) {
            // Assigned under the same class lock that getInstance holds while it waits.
            instanceReference = new WeakReference<>(this);
        }

        // Lifecycle callbacks go in before initApp so top-activity tracking works even when
        // initApp returns early because the policy has not been accepted.
        registerLifecycle();
        initApp();
    }

    /**
     * Safe to call again after the privacy policy is accepted: the early return covers both a
     * missing acceptance and a finished run, and hasMainAppInit is set only after the last step,
     * so a run that throws partway leaves it false and a later call repeats every step.
     */
    public void initApp() {
        Logger.info(TAG, "App init start --");
        boolean hasPrivacyPolicyAccepted = LoginSetting.getInstance().getPrivacyPolicy();
        Logger.info(TAG, "App init with Privacy ?" + hasPrivacyPolicyAccepted);
        if (!hasPrivacyPolicyAccepted || hasMainAppInit) {
            return;
        }
        GallaTraApp.getInstance().initLogs();
        SystemSharedPerference.INSTANCE.init(this); /// init shared Pref
        floatWindowNotificationChannel(this);
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        Logger.info(TAG, "max heap size=" + activityManager.getMemoryClass() + "M, larger heap size=" + activityManager.getLargeMemoryClass() + "M");
        Context context = getApplicationContext();
        SSLCertificateHandler.nuke();
        initImageLoader(context);
        SharedPreferencesUtils.INSTANCE.initMeetingVideoOption(getContext());
        SharedPreferencesUtils.INSTANCE.initParemeter(getContext());
        hasMainAppInit = true;
        Logger.info(TAG, "App init with Privacy success");
    }

    /**
     * 注册转前后台监听
     */
    private void registerLifecycle() {
        // Foreground state and the top activity are updated on start and resume, and the
        // foreground flag is recomputed on stop; the other callbacks are intentionally empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                GallaTraApp.setForground(true);
                setTopActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only replaces the top activity when one is already recorded and differs from the
                // resumed one; for example, going back to an activity that was started earlier
                // makes it the top again without waiting for a new start.
                if (GallaTraApp.getTopActivity() != null && !activity.equals(GallaTraApp.getTopActivity())) {
                    GallaTraApp.setForground(true);
                    setTopActivity(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Asks Utils for the real foreground state rather than assuming background,
                // because one activity stopping while another is visible must leave the flag true.
                GallaTraApp.setForground(Utils.isForground());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void setTopActivity(final Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    private void floatWindowNotificationChannel(Context context) {
        Logger.info(TAG, "floatWindowNotificationChannel");
        // Notification channels exist only from Android O on, so older versions skip channel
        // creation entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            ApiCompat.prepareChannelSupport();
            NotificationChannel channel = ApiCompat.newNotificationChannel(
                    "floatNotification", getString(R.string.connot_start_new_conference),
                    NotificationManager.IMPORTANCE_LOW
            );
            // A null sound and disabled vibration keep the low-importance floating-window
            // notification silent.
            channel.setSound(null, null);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void initImageLoader(Context context) {
        // Three loader threads at priority NORM_PRIORITY - 2 = 3, a 10 * 1024 * 1024 = 10485760
        // byte memory cache and a 52428800 byte disk cache; LIFO loads the most recently requested
        // image first, and only one size of each image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(10 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onTerminate() {
        Logger.info(TAG, "App - onTerminate");
        Logger.release();
        // Runs on a new thread because Glide's disk-cache clearing must not run on the main
        // thread.
        new Thread(() -> Glide.get(this).clearDiskCache()).start(); // Glide clears its disk cache only off the main thread
        super.onTerminate();
        // The SDK held by AppService is released only if the service is still bound; after a
        // disconnect appService is null and this step is skipped.
        if (appService != null) {
            appService.releaseSdk();
        }
    }

    public boolean isAppProcess() {
        String processName = getProcessName();
        // Compared case-insensitively with the package name, so a secondary process whose name
        // carries a suffix after the package name returns false.
        return processName != null && processName.equalsIgnoreCase(getPackageName());
    }

    /**
     * Scans the running processes for the one whose pid matches this process; returns null when no
     * entry matches.
     */
    public static String getProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfoList) {
            try {
                if (appProcessInfo.pid == pid) {
                    return appProcessInfo.processName;
                }
            } catch (Exception e) {
                Logger.e(TAG, " get process name error " + e.getMessage());
            }
        }
        return null;
    }

    public boolean isFloatServiceStart() {
        return isFloatServiceStart;
    }

    public void setFloatServiceStart(boolean floatServiceStart) {
        Logger.info(TAG, "floatServiceStart, [" + floatServiceStart + "]");
        isFloatServiceStart = floatServiceStart;
    }

    /**
     * The flag is set before the start call so a second call made before the service is up does
     * not start it twice; from Android O on the service is started as a foreground service.
     */
    public void startFloatService() {
        Logger.info(TAG, "startFloatService, isStart? [" + isFloatServiceStart() + "]");
        if (!isFloatServiceStart) {
            Intent intent = new Intent(GallaTraApp.this, FloatingService.class);
            setFloatServiceStart(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Logger.info(TAG, "startFloatService :");
                ApiCompat.startForegroundService(this, intent);
            } else {
                startService(intent);
            }
        }
    }

    public void stopFloatService() {
        Logger.info(TAG, "stopFloatService, isStart? [" + isFloatServiceStart() + "]");
        // Only stops the service when this class believes it started it, and clears the flag first
        // so the next startFloatService starts it again.
        if (isFloatServiceStart) {
            setFloatServiceStart(false);
            stopService(new Intent(GallaTraApp.this, FloatingService.class));
        }
    }

    /**
     * Copies the bundled ringtone to the resource base path if it is not there yet, then plays it
     * in a loop on the music stream; a player that already exists is left untouched, so repeated
     * calls do not overlap rings.
     */
    public void startRinging() {
        Logger.d(TAG, "Start Ringing");
        String localRingbackTone = ResourceFile.getInstance().getBasePath() + "/ringtone.wav";
        try {
            /// Copy default file
            ResourceFile.getInstance().copyIfNotExist(R.raw.ringtone, localRingbackTone);
            try (FileInputStream ringbackStream = new FileInputStream(localRingbackTone)) {
                if (mRingerPlayer == null) {
                    mRingerPlayer = new MediaPlayer();
                    mRingerPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    if (localRingbackTone.startsWith("content://")) {
                        mRingerPlayer.setDataSource(this, Uri.parse(localRingbackTone));
                    } else {
                        // The player is given the file descriptor while the stream is open; the
                        // try-with-resources closes the stream only after prepare and start have
                        // run.
                        mRingerPlayer.setDataSource(ringbackStream.getFD());
                    }
                    mRingerPlayer.prepare();
                    mRingerPlayer.setLooping(true);
                    mRingerPlayer.start();
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "cannot handle incoming call: " + e.getMessage());
            // Any failure, from the copy to prepare, releases a partly built player and clears the
            // field so the next startRinging builds a fresh one.
            if (mRingerPlayer != null) {
                mRingerPlayer.release();
                mRingerPlayer = null;
            }
        }
    }

    /**
     * Stops, resets and releases the player, then clears the field so a later startRinging creates
     * a new one; does nothing when no ring is playing.
     */
    public void stopRinging() {
        if (mRingerPlayer != null) {
            mRingerPlayer.stop();
            mRingerPlayer.reset();
            mRingerPlayer.release();
            mRingerPlayer = null;
        }
    }

    public static void stopServiceTask() {
        if (registerSipTask != null) {
            Logger.info(TAG, "App - stopServiceTask registerSipTask");
            // Cancels with interruption and clears the field, so later calls do nothing until a
            // new task is assigned.
            registerSipTask.cancel(true);
            registerSipTask = null;
        }
    }

    public static void setWhiteBoardFlag(boolean isExist) {
        GallaTraApp.isWhiteBoardExist = isExist;
    }

    public static boolean isWhiteBoardExist() {
        return isWhiteBoardExist;
    }

    public void initLogs() {
        // Runs on a background thread so cleaning old files and opening the log file do not block
        // startup; old logs are cleaned before the logger is opened on the same directory.
        new Thread(() -> {
            String logPath = getAppFilePath(GallaTraApp.getInstance().getContext(), "log");
            Log.i("Thread initlog", "initLogs: path" + logPath);
            LogCleaner.Companion.cleanOldLog(30, logPath);
            Logger.init(GallaTraApp.getInstance().getContext(), logPath);
            Logger.logAppInfo();
        }).start();
    }

    /**
     * Uses the app's external files directory when external storage is mounted, otherwise the
     * internal files directory; for type "log" without external storage this gives the internal
     * files path plus "/log", and the directory is created if missing.
     */
    public static String getAppFilePath(Context context, String type) {
        String path = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = context.getExternalFilesDir(type).getAbsolutePath();
        } else {
            path = context.getFilesDir() + File.separator + type;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
            Logger.info(TAG, "Get app file path -->" + path);
        }
        return path;
    }

    public void destroyAllData() {
        Log.d(TAG, "onTrimMemory -> destroyAllData: ");
        // Every tracked activity is finished first, then this process is killed, so nothing runs
        // after this call returns.
        ActivityCollector.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
