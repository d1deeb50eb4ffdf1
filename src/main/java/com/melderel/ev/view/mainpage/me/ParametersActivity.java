/*
 * Shows and edits call settings kept in the private "settings" SharedPreferences file. onCreate
 * reads the stored values and sets each switch from them. It then picks which rows are visible
 * from the login state and server type, builds a combined call-rate string, and only then calls
 * setOnClick to attach listeners. Each video or answer switch writes its key and pushes the new
 * value to the app service. The calendar switch may go through a permission request whose answer
 * arrives in requestPermissionLauncher. The call-rate row round-trips through CallSpeedActivity
 * and onActivityResult, and the logout path tears down app-wide state before opening the login
 * screen.
 */
package com.melderel.ev.view.mainpage.me;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;

import com.melderel.ev.ActivityCollector;
import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.composeview.PermissionRequestType;
import com.melderel.ev.login.LoginActvity;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.service.network.NetworkStateService;
import com.melderel.ev.type.DatabaseHelper;
import com.melderel.ev.utils.AvatarLoader;
import com.melderel.ev.utils.CallRecordManager;
import com.melderel.ev.utils.FileUtils;
import com.melderel.ev.utils.NetworkUtil;
import com.melderel.ev.utils.PermissionHelper;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivityKtExt;
import com.melderel.ev.widget.alertdialog.WarningDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParametersActivity extends BaseActivityKtExt {
    private static final String TAG = "ParametersActivity";
    /**
     * FileProvider authority used by getFileUri; it has to match an authority the app registers
     * for a FileProvider, since getUriForFile rejects unknown authorities.
     */
    String APP_FILE_PROVIDER_AUTH = "com.melderel.ev.fileprovider";
    /**
     * Name of the preferences file; the public KEY_ constants below are keys inside that same
     * file.
     */
    public static final String KEY_SETTINGS = "settings";
    public static final String KEY_CALLRATE_WIFI = "callrate_wifi";
    public static final String KEY_CALLRATE_EX = "callrate_ex";
    public static final String KEY_AUTO_ANSWER = "auto_answer";
    public static final String KEY_SWITCH_CALL_1080P = "switch_call_1080p";
    public static final String KEY_CALL_HARDWARE_DECODING = "call_hardware_decoding";
    public static final String KEY_CALL_HFR_VIDEO = "call_hfr_video";
    public static final String KEY_SYNC_CALENDAR = "sync_calendar";
    public static final String KEY_DURATION = "duration";

    private LinearLayout backImage;
    private RelativeLayout reCallspeed;
    private RelativeLayout reLogout;
    private RelativeLayout reNetinfo;
    private RelativeLayout re_diagnosis;
    private RelativeLayout reVoicingTimeSync;
    private RelativeLayout reSync2calendar;
    private SwitchCompat swAutoAnser;
    private SwitchCompat swCall1080P;
    private SwitchCompat swCallHfrVideo;
    private SwitchCompat swCallDecoding;
    private SwitchCompat swJoin2Calendar;
    private SharedPreferences sp;
    private Activity context;
    /**
     * Combined "wifi,external" rate string built in onCreate and handed to CallSpeedActivity; with
     * nothing stored it is "2048 Kbps,2048 Kbps".
     */
    private String wifiOr3G_callspeed;

    /**
     * 申请日历读写权限，任一权限被拒绝则关闭同步开关
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        // Runs after the system permission dialog answers. The first denied entry unchecks the
        // switch and returns before the true write. Unchecking fires the switch listener with
        // false, which stores false.
        showPermissionToast(false);
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            Log.d("debug-wyy", "key = " + entry.getKey() + ", value = " + entry.getValue());
            if (!entry.getValue()) {
                swJoin2Calendar.setChecked(false);
                return;
            }
        }

        // Reached only when no entry was denied, so both calendar permissions were granted.
        sp.edit().putBoolean(KEY_SYNC_CALENDAR, true).apply();
    });

    /**
     * Starts the screen with no extras, since onCreate reads none.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ParametersActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.initStatusBar(this);
        setContentView(R.layout.parameters_layout);
        context = this;

        // Defaults of empty string and false mean that, with nothing stored, every switch shows
        // off and both rates use the 2048 Kbps fallback below.
        sp = getSharedPreferences(KEY_SETTINGS, MODE_PRIVATE);
        String wifiCallSpeed = sp.getString(KEY_CALLRATE_WIFI, "");
        String externalNetCallSpeed = sp.getString(KEY_CALLRATE_EX, "");
        boolean syncCalendar = sp.getBoolean(KEY_SYNC_CALENDAR, false);
        boolean switchState1080p = sp.getBoolean(KEY_SWITCH_CALL_1080P, false);
        boolean switchCallHfrVideo = sp.getBoolean(KEY_CALL_HFR_VIDEO, false);
        boolean switchStateCallDecoding = sp.getBoolean(KEY_CALL_HARDWARE_DECODING, false);
        boolean switchStateAutoAnser = sp.getBoolean(KEY_AUTO_ANSWER, false);

        backImage = ((LinearLayout) findViewById(R.id.back_icon));
        swCall1080P = findViewById(R.id.switch_call_1080p);
        swCallHfrVideo = findViewById(R.id.call_hfr_video);
        swJoin2Calendar = findViewById(R.id.rl_switch);
        swCallDecoding = findViewById(R.id.call_decoding);
        swAutoAnser = findViewById(R.id.auto_answer);
        reNetinfo = findViewById(R.id.re_netinfo);

        // These switches are set before setOnClick registers listeners, so restoring stored values
        // neither writes back to preferences nor calls the app service.
        swCall1080P.setChecked(switchState1080p);
        swCallHfrVideo.setChecked(switchCallHfrVideo);
        swJoin2Calendar.setChecked(syncCalendar);
        swCallDecoding.setChecked(switchStateCallDecoding);
        swAutoAnser.setChecked(switchStateAutoAnser);


        reCallspeed = ((RelativeLayout) findViewById(R.id.re_call_speed));
        re_diagnosis = ((RelativeLayout) findViewById(R.id.re_diagnosis));
        reVoicingTimeSync = ((RelativeLayout) findViewById(R.id.re_voicelink_time_sync));
        reSync2calendar = ((RelativeLayout) findViewById(R.id.re_sync_to_calendar));
        reLogout = ((RelativeLayout) findViewById(R.id.re_logout));
        // INVISIBLE hides the logout row but keeps its layout space.
        reLogout.setVisibility(View.INVISIBLE);

        // The network-info row is shown only when auto-login is possible. In that case the
        // calendar row is hidden for server type "CCM" and shown otherwise; without auto-login the
        // calendar row keeps its layout visibility.
        if (LoginSetting.getInstance().cannotAutoLogin() || LoginSetting.getInstance() == null) {
            reNetinfo.setVisibility(View.GONE);
        } else {
            reNetinfo.setVisibility(View.VISIBLE);
            if (RuntimeData.getAppServerType().equals("CCM")) {
                reSync2calendar.setVisibility(View.GONE);
            } else {
                reSync2calendar.setVisibility(View.VISIBLE);
            }
        }

        // An unset rate falls back to "2048 Kbps". For example, stored wifi "1024 Kbps" with
        // nothing external gives "1024 Kbps,2048 Kbps".
        if ("".equals(wifiCallSpeed)) {
            wifiCallSpeed = "2048" + " " + "Kbps";
        }
        if ("".equals(externalNetCallSpeed)) {
            externalNetCallSpeed = "2048" + " " + "Kbps";
        }
        wifiOr3G_callspeed = wifiCallSpeed + "," + externalNetCallSpeed;
        // Publishes the combined rate to RuntimeData each time the screen is created, even when
        // nothing was stored.
        RuntimeData.setDefaultCallRate(wifiOr3G_callspeed);
        setOnClick();
    }

    private void setOnClick() {
        // onActivityResult does not check request code 1; it reads the answer from the "callspeed"
        // extra.
        reCallspeed.setOnClickListener(v -> {
            Intent intent = new Intent(context, CallSpeedActivity.class);
            intent.putExtra("callspeed", wifiOr3G_callspeed);
            startActivityForResult(intent, 1);
        });

        // Turning the switch off stores false at once. Turning it on stores true only when both
        // calendar permissions are already held, or later when the launcher reports both granted.
        swJoin2Calendar.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                sp.edit().putBoolean(KEY_SYNC_CALENDAR, false).apply();

                return;
            }

            // 检查权限
            boolean writeCalendarPermission = PermissionHelper.getInstance().checkPermissionOpen(context, Manifest.permission.WRITE_CALENDAR);
            boolean readCalendarPermission = PermissionHelper.getInstance().checkPermissionOpen(context, Manifest.permission.READ_CALENDAR);

            if (readCalendarPermission && writeCalendarPermission) {
                sp.edit().putBoolean(KEY_SYNC_CALENDAR, true).apply();

                return;
            }

            // 申请权限
            final String[] permission = new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

            List<PermissionRequestType> list = new ArrayList<>();
            list.add(PermissionRequestType.CALENDAR);

            // The request starts only when showPermissionToast invokes this callback. It returns
            // null because the callback type expects a return value.
            showPermissionToast(true, list, () -> {
                requestPermissionLauncher.launch(permission);

                return null;
            });

        });

        // Each switch from here saves its key first and then pushes the value to the app service,
        // so the stored flag and the live setting change on the same toggle.
        swCall1080P.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sp.edit().putBoolean(KEY_SWITCH_CALL_1080P, isChecked).apply();
            GallaTraApp.getInstance().getAppService().enableHD(isChecked);
        });

        swCallHfrVideo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sp.edit().putBoolean(KEY_CALL_HFR_VIDEO, isChecked).apply();
            GallaTraApp.getInstance().getAppService().enableHighFPS(isChecked);
        });

        swCallDecoding.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sp.edit().putBoolean(KEY_CALL_HARDWARE_DECODING, isChecked).apply();
            GallaTraApp.getInstance().getAppService().isHardDecoding(isChecked);
            // Hardware decoding is also mirrored into a static flag on GallaTraApp, besides the
            // app-service call.
            GallaTraApp.setHardDecEnabled(isChecked);
        });

        swAutoAnser.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sp.edit().putBoolean(KEY_AUTO_ANSWER, isChecked).apply();
            GallaTraApp.getInstance().getAppService().acceptCall(isChecked);
        });

        reVoicingTimeSync.setOnClickListener(v -> {
            Intent intent = new Intent(ParametersActivity.this, VoiceLinkListActivity.class);
            startActivity(intent);
        });

        re_diagnosis.setOnClickListener(v -> {
            // Flushes the logger so buffered entries reach the log files before they are zipped
            // below.
            Logger.info(TAG, "ParametersActivity, start sent diagnosis logs");
            Logger.flush();

            String[] addresses = {"support@company.example"};
            Uri uri = Uri.parse("mailto:");
            // ACTION_SEND_MULTIPLE is used so the attachment can go in an EXTRA_STREAM list; the
            // recipients come from the addresses array.
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE, uri);

            intent.putExtra(Intent.EXTRA_EMAIL, addresses);

            intent.putExtra(Intent.EXTRA_CC, "");

            String problem = getApplication().getString(R.string.problem_diagnosis, getApplication().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_SUBJECT, problem);
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.subject_content) + "\n" + getString(R.string.time_occurrence) + "\n" + getString(R.string.problem_des));

            // Three app log files are taken from the app's crash directory, and the SDK log path
            // comes from the app service. zipLogFile packs all four and returns the path of the
            // single archive that gets attached.
            File crashLog = new File(GallaTraApp.getAppFilePath(context, "crash") + "/GallaTra-" + "_crash.log");
            File oldCrash = new File(GallaTraApp.getAppFilePath(context, "crash") + "/GallaTra-" + "_crash.log1");
            File newLog = new File(GallaTraApp.getAppFilePath(context, "crash") + "/GallaTra-" +  ".log");
            String logFilePath = GallaTraApp.getInstance().getAppService().obtainLogPath();
            File newSdkLog = new File(logFilePath);

            // 将日志打包为一个压缩文件作为邮件附件
            ArrayList<Uri> logFiles = new ArrayList<>();
            String logPath = FileUtils.INSTANCE.zipLogFile(context, crashLog, oldCrash, newLog, newSdkLog);
            File log = new File(logPath);
            logFiles.add(getFileUri(log));
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, logFiles);

            // Generic binary type for the zip archive; the chooser lets the user pick which mail
            // app sends it.
            intent.setType("application/octet-stream");
            startActivity(Intent.createChooser(intent, getString(R.string.select_email_software)));

        });

        backImage.setOnClickListener(v -> {
            finish();
        });

        reNetinfo.setOnClickListener(v -> {
            Intent intent = new Intent(ParametersActivity.this, NetWorkInformation.class);
            startActivity(intent);
        });

        reLogout.setOnClickListener(v -> {
            // On confirm, setCleanLogOut tears down local state first. Then the login state is set
            // to 0, the service logs out, and the login screen opens while this screen finishes.
            WarningDialog dialog = new WarningDialog(this, new WarningDialog.OnAction() {
                @Override
                public void onConfirm(WarningDialog dialog) {
                    dialog.cancel();
                    setCleanLogOut();
                    LoginSetting.getInstance().setLoginState(0);
                    Logger.info(TAG, "App.getInstance().getAppService().logout() ");
                    GallaTraApp.getInstance().getAppService().logout();
                    LoginActvity.actionStart(ParametersActivity.this);
                    finish();
                }

                @Override
                public void onCancel(WarningDialog dialog) {
                    dialog.cancel();
                }
            });
            dialog.setTitle(getString(R.string.logout_commit));
            dialog.show();

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the "callspeed" extra whatever the request or result code. A non-empty value
        // becomes the default rate and is pushed to the SDK through NetworkUtil.
        Bundle bundle = data.getExtras();
        String callSpeed = bundle.getString("callspeed");
        if (!(TextUtils.isEmpty(callSpeed))) {
            RuntimeData.setDefaultCallRate(callSpeed);
            NetworkUtil.setSdkCallRate(context);
        }

        super.onActivityResult(requestCode, resultCode, data);


    }

    private Uri getFileUri(File dest) {
        Uri uri;
        // Below API 24 a plain file URI is returned; from 24 on, a FileProvider content URI under
        // APP_FILE_PROVIDER_AUTH is returned instead.
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(dest);
        } else {
            uri = FileProvider.getUriForFile(this, APP_FILE_PROVIDER_AUTH, dest);
        }
        return uri;
    }

    private void setCleanLogOut() {
        // Stops service tasks before finishing every collected activity, then closes or resets the
        // database, call records, API client, network, avatars and runtime data, and last stops
        // the network state service.
        GallaTraApp.stopServiceTask();
        /* 正常退出清理ActivityCollector里的所有Activity */
        ActivityCollector.getInstance().finishAll();
        //关闭数据库
        DatabaseHelper.close();
        //注销时清理本地记录
        CallRecordManager.reset();
        //退出后清理api
        ApiClient.reset();
        NetworkUtil.shutdown();
        //清理头像
        AvatarLoader.close();

        //清理内存数据
        RuntimeData.reset();

        //退出清理网络service
        stopService(new Intent(GallaTraApp.getInstance().getContext(), NetworkStateService.class));
    }

}
