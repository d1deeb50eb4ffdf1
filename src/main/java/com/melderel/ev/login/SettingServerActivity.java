/*
 * Lets the user enter a server address and an optional port, checks them, and stores them in
 * LoginSetting. onCreate fills both fields from LoginSetting. A text watcher enables or disables
 * the save button depending on whether the server field is empty. Saving first validates the input
 * locally and then passes the built https URL to ApiClient.buildApiTest. Only when that succeeds
 * are the trimmed values stored, ApiClient.cleanApi called and the screen closed.
 */
package com.melderel.ev.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.components.textfield.ExTextEdit;
import com.melderel.ev.utils.ToastUtils;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivity;
import com.google.android.material.button.MaterialButton;

import java.util.regex.Pattern;

public class SettingServerActivity extends BaseActivity {
    private static final String TAG = "SettingServerActivity";
    /**
     * Captured when the activity object is constructed, before onCreate. Written back when the
     * entered address is rejected.
     */
    private final String mLatestServer = LoginSetting.getInstance().getLoginServer();
    private final String mLatestPort = LoginSetting.getInstance().getPort();
    private static final String A_SPACE = " ";
    private MaterialButton mBtnSave;
    private ExTextEdit editTestServer, editTextPort;
    private LinearLayout rl_port;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SettingServerActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen. REORDER_TO_FRONT
        // brings an existing instance forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_server);
        initView();
        editTextPort.setText(LoginSetting.getInstance().getPort());
        Logger.info(TAG, "showServer SettingServerActivity " + LoginSetting.getInstance().getLoginServer());
        // A stored non-empty server is shown and enables the save button at once, with no edit
        // needed.
        if ("".equals(LoginSetting.getInstance().getLoginServer())) {
            editTestServer.setText("");
        } else {
            editTestServer.setText(LoginSetting.getInstance().getLoginServer());
            isFocusablebtn();
        }
    }

    /**
     * Initialize various controls in the layout.
     */
    private void initView() {
        editTestServer = findViewById(R.id.rcmServer);
        editTextPort = findViewById(R.id.port);
        // The 5-character limit caps the port at "99999", so Integer.parseInt in portCheck cannot
        // overflow.
        editTextPort.getEditBox().setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        mBtnSave = findViewById(R.id.save);
        if (TextUtils.isEmpty(LoginSetting.getInstance().getLoginServer())) {
            isFocusablebtn();
        }
        editTestServer.setFocusable(true);
        editTestServer.setFocusableInTouchMode(true);
        editTestServer.requestFocus();
        inputMethodManager();
        findViewById(R.id.back_btn).setOnClickListener(v -> onBackPressed());

        editTestServer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.info(TAG, "beforeTextChanged " + start);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.info(TAG, "onTextChanged " + start);
                // The button is disabled only when the field has become empty, for example after
                // the user deletes all the text. Any other change enables it.
                if (start <= 0 && editTestServer.getText().toString().length() <= 0) {
                    setLoginBtn();
                } else {
                    isFocusablebtn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.info(TAG, "afterTextChanged " + s);
            }
        });
        //After the save button saves successfully, close the current page immediately
        mBtnSave.setOnClickListener(v -> {
            // The page closes only when saveServerAndPort returns true. A failed check or a
            // rejected address keeps the user here with a toast.
            if (saveServerAndPort()) {
                onBackPressed();
            }
        });
    }

    /**
     * If the login RCM address is empty, the login button cannot be clicked.
     */
    private void setLoginBtn() {
        // Posted to the UI thread, while isFocusablebtn changes the button directly.
        runOnUiThread(() -> {
            // An empty server cannot be typed into login
            mBtnSave.setFocusable(true);
            mBtnSave.setEnabled(false);
            mBtnSave.setClickable(false);
            mBtnSave.setAlpha((float) 0.4);

        });

    }

    /**
     * If the login RCM address is not empty, you can click the login button;
     */
    private void isFocusablebtn() {
            // Not empty RCM can be typed to log in
            mBtnSave.setFocusable(true);
            mBtnSave.setEnabled(true);
            mBtnSave.setClickable(true);
            mBtnSave.setAlpha(1);
    }

    /**
     * Save server and port.
     *
     * @return boolean boolean
     */
    private boolean saveServerAndPort() {
        boolean isCan = checkServerAndPort();
        Logger.info(TAG, "checkout server is legal? " + isCan);
        if (isCan) {
            try {
                // Any IllegalArgumentException from building the API with the full URL is treated
                // as an invalid address, and nothing new is stored.
                ApiClient.buildApiTest(getServerFullUrl());
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "Error : " + e.getMessage());
                ToastUtils.showTextToast(SettingServerActivity.this, getString(R.string.invalid_server_address));
                // Writes back the values captured at construction.
                LoginSetting.getInstance().setPort(mLatestPort);
                LoginSetting.getInstance().setLoginServer(mLatestServer);
                return false;
            }
            String ucm_server_address = editTestServer.getText().trim();
            String ucm_port = editTextPort.getText().trim();
            Logger.info(TAG, "ucm_server_address :" + ucm_server_address);
            // The port is stored before the server. Both are trimmed to match what was checked.
            LoginSetting.getInstance().setPort(ucm_port);
            Logger.info(TAG, "showServer setLoginServer " + ucm_server_address);
            LoginSetting.getInstance().setLoginServer(ucm_server_address);
            ApiClient.cleanApi();
        }
        return isCan;
    }

    public String getServerFullUrl() {
        String server = editTestServer.getText().trim();
        String port = editTextPort.getText().trim();
        if (!port.isEmpty()) {
            if (server.contains(".")) {
                server = server + ":" + port;
            } else {
                server = server + ".videoconf.example" + ":" + port;
            }
        } else {
            if (!server.contains(".")) {
                server = server + ".videoconf.example";
            }
        }
        Logger.info(TAG, "LoginSetting: getServerFullURL : " + server);
        return "https://" + server;
    }

    /**
     * Server address verification.
     *
     * @return boolean boolean
     */
    private boolean checkServerAndPort() {
        String server = editTestServer.getText().trim();
        String port = editTextPort.getText().trim();
        // The port is checked first, so an input with a bad port and an empty server shows only
        // the port toast.
        if (!portCheck(port)) {
            Utils.showToast(this, R.string.please_check_input_port);
            return false;
        }
        if (server.isEmpty()) {
            Utils.showToast(this, R.string.please_enter_server_address);
            return false;
        } else if (server.contains(A_SPACE)) {
            Utils.showToast(this, R.string.please_check_input_information);
            return false;
        }
        return true;
    }

    private boolean portCheck(String port) {
        // An empty port is allowed, and then no ":port" is added to the URL.
        if ("".equals(port)) {
            return true;
        }
        if (!isNumeric(port)) {
            return false;
        } else return Integer.parseInt(port) >= 1 && Integer.parseInt(port) <= 65535;
    }

    public static boolean isNumeric(String str) {
        // Digits only. The * also matches the empty string, and signs such as "-1" do not match.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    private void inputMethodManager() {
        // Asks for the soft keyboard to be shown whenever this window gains focus, to match the
        // server field requesting focus in initView.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
