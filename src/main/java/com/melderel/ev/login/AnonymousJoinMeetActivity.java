/*
 * Collects a meeting number, display name and optional numeric password for joining a meeting
 * without an account, and keeps them across visits through AnonymousJoinSetting. Every text edit
 * saves all three fields, and onResume refills them and refreshes the server line from
 * LoginSetting. The join button runs startDialing, which validates input and checks camera and
 * microphone permissions, asking for them if needed. realDialing then opens AnonymousCallActivity,
 * resets DialOutRetryHandler, registers with the SIP server under the display name and dials an
 * address built from number, password, server and port.
 */
package com.melderel.ev.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.components.textfield.ExTextEdit;
import com.melderel.ev.databinding.AnonymousJoinMeetBinding;
import com.melderel.ev.utils.DialOutRetryHandler;
import com.melderel.ev.utils.PermissionHelper;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseVBActivity;
import com.melderel.ev.view.mainpage.me.LogSendActivity;
import com.google.android.material.button.MaterialButton;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class AnonymousJoinMeetActivity extends BaseVBActivity<AnonymousJoinMeetBinding> implements View.OnClickListener {

    private static final String TAG = "AnonymousJoinMeetActivi";
    private static final String A_SPACE = " ";
    private ExTextEdit anonymousMettingId;
    private ExTextEdit anonymousUname;
    private ExTextEdit anonymousPwd;
    private MaterialButton btnAnonymousJoinmeet;
    private ImageView btnSetting;
    private String number = "";
    private String displayName;
    /**
     * Filled by startDialing just before checkParameter and realDialing read them.
     */
    private String serverAddress, password;
    private Activity mContext;
    private TelephonyManager telephonyMgr;
    private AnonymousJoinSetting anonymousJoinSetting;
    private TextView goServerSetting;
    private TextView serverText;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AnonymousJoinMeetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must run before initView, which reads the saved values from anonymousJoinSetting.
        loadSetting();
        initView();
        AnonymousJoinMeetActivity.this.telephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private void initView() {
        anonymousMettingId = viewBinding.anonymousNumber;
        anonymousUname = viewBinding.anonymousShowName;
        anonymousPwd = viewBinding.anonymousJoinmeetPwd;
        btnAnonymousJoinmeet = viewBinding.btnAnonymousJoinmeet;
        btnSetting = viewBinding.anonymousSetting;
        serverText = viewBinding.includeSetserver.serverText;
        goServerSetting = viewBinding.includeSetserver.goServerSetting;
        goServerSetting.setOnClickListener(this);
        btnAnonymousJoinmeet.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        LinearLayout anonymousTologin = findViewById(R.id.anonymous_tologin);
        anonymousTologin.setOnClickListener(this);

        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        // Restores the last values before the watchers are attached below, so these setText calls
        // do not trigger saveValue.
        anonymousPwd.setText(anonymousJoinSetting.getLastPwd());
        anonymousUname.setText(anonymousJoinSetting.getLastUserName());
        anonymousMettingId.setText(anonymousJoinSetting.getLastMeetingId());

        // One watcher is shared by all three fields; a change in any of them saves all three.
        MyTextWatcher myTextWatcher = new MyTextWatcher();
        anonymousPwd.addTextChangedListener(myTextWatcher);
        anonymousUname.addTextChangedListener(myTextWatcher);
        anonymousMettingId.addTextChangedListener(myTextWatcher);
    }


    private void setShowServer() {
        Logger.info(TAG, "setShowServer " + TextUtils.isEmpty(LoginSetting.getInstance().getLoginServer()));
        // With a server configured, shows its full URL and a "change" action; otherwise a "not
        // set" text with a "set" action.
        if (!TextUtils.isEmpty(LoginSetting.getInstance().getLoginServer())) {
            goChangeServer(getString(R.string.showserver) + LoginSetting.getInstance().getServerFullURL(), getString(R.string.go_change));
        } else {
            goChangeServer(getString(R.string.not_have_server), getString(R.string.go_set));
        }
    }

    private void wrapValue() {
        // Runs after the watchers are attached, so each setText here also triggers saveValue.
        anonymousUname.setText(anonymousJoinSetting.getLastUserName());
        anonymousPwd.setText(anonymousJoinSetting.getLastPwd());
        anonymousMettingId.setText(anonymousJoinSetting.getLastMeetingId());
    }

    private void saveValue() {
        // Values are stored trimmed, so leading and trailing spaces never persist.
        anonymousJoinSetting.setLastMeetingId(anonymousMettingId.getText().toString().trim());
        anonymousJoinSetting.setLastPwd(anonymousPwd.getText().toString().trim());
        anonymousJoinSetting.setLastUserName(anonymousUname.getText().toString().trim());
    }

    private void goChangeServer(String text, String btn_text) {
        serverText.setText(text);
        goServerSetting.setText(btn_text);
    }

    private void startDialing() {
        number = anonymousMettingId.getText().toString().trim();
        displayName = anonymousUname.getText().toString().trim();
        password = anonymousPwd.getText().toString().trim();
        // The server is taken from LoginSetting, not from a field on this screen.
        serverAddress = LoginSetting.getInstance().getLoginServer();
        Logger.info(TAG, "startDialing getParameter :" + "serverAddress ," + serverAddress + ",displayName," + displayName + ",number," + number);
        if (checkParameter()) {
            boolean hasCameraPermission = PermissionHelper.getInstance().checkCameraPermission(this);
            boolean hasMicPermission = PermissionHelper.getInstance().checkMicPermission(this);
            // With both permissions a video call starts at once; otherwise both are requested
            // together and the launcher callback decides.
            if (hasCameraPermission && hasMicPermission) {
                realDialing(true);
            } else {
                requestPermissionLauncher.launch(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                });
            }
        }
    }

    /**
     * Registered in a field initializer so registration happens before the activity is started, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
                // Nothing happens when the result lacks CAMERA; otherwise the camera grant alone
                // chooses a video call (true) or a non-video call (false).
                if (isGranted.containsKey(Manifest.permission.CAMERA)) {
                    Boolean cameraPermission = isGranted.get(Manifest.permission.CAMERA);
                    Boolean audioPermission = isGranted.get(Manifest.permission.RECORD_AUDIO);
                    if (cameraPermission) {
                        realDialing(true);
                    } else {
                        realDialing(false);
                    }
                }
            });

    private boolean checkParameter() {
        // Checks run in order and the first failure shows its message and returns false; an empty
        // server passes this space check and is caught by the last check.
        if (serverAddress.contains(A_SPACE)) {
            Utils.showToastWithCustomLayout(mContext, getString(R.string.no_blank_in_server_address));
            return false;
        }
        if (StringUtils.isEmpty(number)) {
            Logger.info(TAG, "number is empty!");
            Utils.showToastWithCustomLayout(mContext, getString(R.string.input_call_number));
            return false;
        }

        // "[0-9]*" also matches an empty string, so an empty password passes; the empty number was
        // already rejected above. For example "12a4" fails and "0042" passes.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(number).matches()) {
            Logger.info(TAG, " number: " + number + " NOT match format: 2131886719");
            Utils.showToast(mContext, R.string.number_format);
            return false;
        }
        if (!pattern.matcher(password).matches()) {
            Logger.info(TAG, " number: " + number + " NOT match format: 2131886719");
            Utils.showToast(mContext, R.string.error_password);
            return false;
        }
        Logger.info(TAG, "userName is empty! + " + displayName);
        if (serverAddress.isEmpty()) {
            Utils.showToastWithCustomLayout(mContext, getString(R.string.please_enter_server_address));
            return false;
        }
        return true;
    }

    private void realDialing(boolean isVideoCall) {
        Intent intent = new Intent();
        intent.setClass(mContext, AnonymousCallActivity.class);
        // NO_HISTORY keeps the call screen off the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Bundle bundle = new Bundle();
        bundle.putString("sipNumber", number);
        intent.putExtras(bundle);
        startActivity(intent);
        // Cancel then init resets the handler so a new attempt starts from a fresh state.
        DialOutRetryHandler.getInstance().cancel();
        DialOutRetryHandler.getInstance().init();
        String getUrl = "";
        // For example, number 1234 with password 99 gives "1234*99@" followed by the server
        // address and port. With no password the result is "1234@" followed by the same.
        if (!StringUtils.isEmpty(password)) {
            getUrl = number + "*" + password;
        } else {
            getUrl = number + "";
        }
        // The login port is appended after the server address, as in the example above.
        getUrl += "@" + serverAddress + ":" + LoginSetting.getInstance().getPort();
        Logger.info(TAG, "getUrl :" + number + "@" + serverAddress);
        // The SIP registration uses the display name before the call is placed.
        GallaTraApp.getInstance().getAppService().registerSIPServer(displayName);
        DialOutRetryHandler.getInstance().anonymousCalling(getUrl, isVideoCall);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anonymous_setting:
                LogSendActivity.actionStart(mContext);
                break;
            case R.id.btn_anonymous_joinmeet:
                Logger.info(TAG, "anonymousJoinmeet is click:");
                startDialing();
                break;
            case R.id.anonymous_tologin:
                Logger.info(TAG, "anonymous_tologin is click:");
                // The login screen replaces this one, which finishes.
                LoginActvity.actionStart(mContext);
                finish();
                break;
            case R.id.go_server_setting:
                SettingServerActivity.actionStart(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the fields and server text each time the screen returns, for example after
        // changing server settings.
        wrapValue();
        setShowServer();
    }

    private void loadSetting() {
        anonymousJoinSetting = new AnonymousJoinSetting();
    }

    /**
     * Checks that the input consists only of letters, digits, dots or Chinese characters.
     */
    public static boolean stringFilter(String str) {
        String regEx = "^[a-zA-Z0-9.\\u4e00-\\u9fa5]+$";
        // Only letters, numbers, dots or Chinese characters
        Pattern p = Pattern.compile(regEx);
        // The pattern needs at least one character, so "abc.1" passes while "" and "a b" fail.
        return Pattern.matches(regEx, str);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.info(TAG, "permissions : " + requestCode);
        // Hands the grant results to PermissionHelper together with the request code.
        PermissionHelper.getInstance().processRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        anonymousJoinSetting = null;
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Saves all three fields on each change in any one field.
            saveValue();
        }
    }
}
