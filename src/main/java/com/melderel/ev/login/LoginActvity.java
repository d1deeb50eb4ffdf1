/*
 * Login screen. It fills the user and password fields from LoginSetting and shows which server is
 * configured. The login button is enabled only while both fields have text and no login is
 * loading. Login saves the fields back to LoginSetting, builds LoginParams and hands them to the
 * app service's loginInThread; if no server is set, it opens a dialog instead. The result arrives
 * as a LoginResultEvent on the main thread: code 0 opens the main screen with the caller's intent
 * data, code 1 forces a password change, and other codes show a toast.
 */
package com.melderel.ev.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.components.textfield.ExTextEdit;
import com.melderel.ev.utils.ProgressUtil;
import com.melderel.ev.utils.SetServerDialog;
import com.melderel.ev.utils.ToastUtils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivity;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.melderel.ev.view.mainpage.me.LogSendActivity;
import com.melderel.ev.widget.button.HexLoadingButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActvity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginActvity";
    /**
     * This activity, kept for starting other screens.
     */
    private Activity context;
    private HexLoadingButton mBtnLogin;
    private LinearLayout llJoinMeeting;
    private ExTextEdit editTextUsername;
    private ExTextEdit editTextPassword;
    private TextView mServerText;
    private TextView mGoServerSetting;
    private TextView mBtnRegister;
    private ImageView mIvSetting;
    private SetServerDialog dialog;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LoginActvity.class);
        // Starts login as the only activity in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any login can start, so LoginResultEvent reaches onLoginEvent;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.login);
        context = this;

        // ProgressUtil gets 25000, a timeout callback and the logging text. The callback toasts
        // that the server port is unavailable, logs the timeout and disables the login button.
        new ProgressUtil(context, 25000, () -> {
            ToastUtils.showTextToast(LoginActvity.this, getString(R.string.server_port_unavailable));
            Logger.info(TAG, "LoginActivity - Login UI Timeout");
            disableLoginBtn();
        }, getString(R.string.logging));
        initView();
        initData();
    }

    private void initView() {
        mBtnLogin = findViewById(R.id.btn_login);
        llJoinMeeting = findViewById(R.id.join_meeting);
        editTextUsername = findViewById(R.id.username);
        editTextPassword = findViewById(R.id.password);
        mServerText = findViewById(R.id.server_text);
        mGoServerSetting = findViewById(R.id.go_server_setting);
        mBtnRegister = findViewById(R.id.register_btn);
        mIvSetting = findViewById(R.id.setting);

        String company = "";
        if (!TextUtils.isEmpty(company)) {
            // Not empty, set your color for background
            mBtnLogin.setBackgroundColor(Color.parseColor(company));
        }

        // These views are hidden, but onClick still handles their ids.
        mBtnRegister.setVisibility(View.GONE);          // hide Register button in UI
        llJoinMeeting.setVisibility(View.GONE);
        findViewById(R.id.login_setServer).setVisibility(View.VISIBLE);
    }

    /**
     * The watchers are attached before the saved values are written, so any watcher callback from
     * these writes already updates the button state.
     */
    private void initData() {
        setShowServer();
        setOnClickListener();
        editTextUsername.setText(LoginSetting.getInstance().getUserName());
        editTextPassword.setText(LoginSetting.getInstance().getPassWord());
    }

    private void goChangeServer(String text, String btext) {
        mServerText.setText(text);
        mGoServerSetting.setText(btext);
    }

    private void setShowServer() {

        Logger.info(TAG, "setShowServer " + TextUtils.isEmpty(LoginSetting.getInstance().getLoginServer()));

        // TextUtils.isEmpty also treats null as empty, so a missing server shows the not-set text
        // with the go-set action.
        if (!TextUtils.isEmpty(LoginSetting.getInstance().getLoginServer())) {
            goChangeServer(this.getString(R.string.showserver) + LoginSetting.getInstance().getServerFullURL(), this.getString(R.string.go_change));
        } else {
            goChangeServer(this.getString(R.string.not_have_server), this.getString(R.string.go_set));
        }
    }


    private void setOnClickListener() {
        mGoServerSetting.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        llJoinMeeting.setOnClickListener(this);
        mIvSetting.setOnClickListener(this);

        editTextUsername.addTextChangedListener(new EditTextWatcher(editTextUsername));
        editTextPassword.addTextChangedListener(new EditTextWatcher(editTextPassword));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Loading starts before login, so textChangedBtn sees isLoading and does not
                // re-enable the button during the request.
                mBtnLogin.startLoading();
                login();
                break;
            case R.id.go_server_setting:
                // Stops any running login and saves the typed credentials, so they are restored
                // when the user comes back from server settings.
                if (mBtnLogin.isLoading()) {
                    mBtnLogin.finishLoading();
                }
                setSaveLoginInfo();
                SettingServerActivity.actionStart(context);
                break;
            case R.id.join_meeting:
                AnonymousJoinMeetActivity.actionStart(context);
                break;
            case R.id.register_btn:
                RegisterActivity.actionStart(this);
                break;
            case R.id.setting:
                LogSendActivity.actionStart(this);
                break;
        }

    }


    /**
     * Trims both fields and stores them in LoginSetting, which initData reads back later.
     */
    private void setSaveLoginInfo() {
        LoginSetting.getInstance().setUserName(editTextUsername.getText().trim());
        LoginSetting.getInstance().setPassWord(editTextPassword.getText().trim());
    }

    private void login() {
        // The typed credentials are stored before the attempt, so they stay saved even if the
        // login fails.
        setSaveLoginInfo();

        String server = LoginSetting.getInstance().getLoginServer();
        String userName = editTextUsername.getText().trim();
        String password = editTextPassword.getText().trim();

        LoginParams params = new LoginParams();
        params.setServer(LoginSetting.getInstance().getLoginServer());
        params.setPort(LoginSetting.getInstance().getPort());
        params.setUser_name(userName);
        params.setPassword(password);
        // With a null or empty server, no request is sent; the dialog ends the loading state
        // instead.
        if (server == null || server.isEmpty()) {
            setServerProgress();
        } else {
            GallaTraApp.getInstance().getAppService().loginInThread(params);

        }
    }

    /**
     * Returns true when building a test API from the full web URL throws IllegalArgumentException.
     * In that case it removes the login thread and, 500 later on the main looper, posts
     * LoginResultEvent code 7 with the invalid-address text, which onLoginEvent shows as a toast.
     */
    private boolean checkApiUrlIllegal() {
        try {
            ApiClient.buildApiTest(LoginSetting.getInstance().getServerFullWebURL());
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "Error : " + e.getMessage());
            // Invalid server address
            GallaTraApp.getInstance().getAppService().removeLoginInThread();

            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                EventBus.getDefault().post(new LoginResultEvent(7, getString(R.string.invalid_server_address)));
            }, 500);
            return true;
        }
        return false;
    }


    private void setServerProgress() {
        // Both buttons dismiss the dialog and stop loading; the positive one also opens server
        // settings. The lambdas run only after show, when dialog has already been assigned.
        dialog = new SetServerDialog.Builder(this).setPositiveButton(v -> {
            SettingServerActivity.actionStart(this);
            dialog.dismiss();
            mBtnLogin.finishLoading();
        }).setNegativeButton(v -> {
            dialog.dismiss();
            mBtnLogin.finishLoading();
        }).createTwoButtonDialog();

        dialog.show();
    }

    /**
     * One instance per field. The stored view's id decides which other field the current text is
     * paired with.
     */
    class EditTextWatcher implements TextWatcher {

        private View view;

        private EditTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String currentTxt = editable.toString();

            switch (view.getId()) {
                case R.id.username:
                    textChangedBtn(currentTxt, editTextPassword.getText());
                    break;
                case R.id.password:
                    textChangedBtn(currentTxt, editTextUsername.getText());
                    break;
            }
        }

        private void textChangedBtn(String currentText, String othertxt) {
            // Both fields must be non-empty and no login may be loading. For example, user "a"
            // with an empty password disables the button.
            if (currentText.length() > 0 && othertxt.length() > 0 && !mBtnLogin.isLoading()) {
                enableLoginBtn();
            } else {
                disableLoginBtn();
            }
        }

        private void enableLoginBtn() {
            // runOnUiThread runs the block right away when called on the main thread and posts it
            // otherwise.
            LoginActvity.this.runOnUiThread(() -> {
                mBtnLogin.setAlpha(1f);
                mBtnLogin.setClickable(true);
                mBtnLogin.setFocusable(true);
            });
        }

    }

    /**
     * Declared on the outer class so the ProgressUtil timeout callback and the watcher can both
     * call it.
     */
    private void disableLoginBtn() {
        LoginActvity.this.runOnUiThread(() -> {
            mBtnLogin.setFocusable(false);
            mBtnLogin.setClickable(false);
            mBtnLogin.setAlpha(0.4f);
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginResultEvent event) {
        Logger.info(TAG, "LoginActivity - getLoginEvent  :" + event.getCode());
        // Loading ends for every result code, before the branches run.
        mBtnLogin.finishLoading();
        if (event.getCode() == 0) {
            setActionStart();
            // Code 0 opens the main screen and then clears the ApiClient state; setActionStart has
            // already finished this activity.
            ApiClient.cleanApi();
        } else if (event.getCode() == 1) {
            // Code 1 means a password change is required; login is finished so Back cannot return
            // here.
            ChangePasswordActivity.actionStart(context);
            ApiClient.cleanApi();
            finish();
        } else {
            Logger.info(TAG, "Login failure " + event.getCode() + ",message : " + event.getMessage());
            // no toast here for error code 1010
            if (event.getCode() != 1010) {
                ToastUtils.showTextToast(this, event.getMessage());
            }
        }
    }

    /**
     * Passes the caller's intent data, such as a link URI, on to the main screen, then finishes
     * login.
     */
    private void setActionStart() {
        Intent callerIntent = getIntent();

        if (callerIntent != null) {
            Logger.d(TAG, "login - onCreate  data:" + callerIntent.getData());
            Intent intent = new Intent(context, GallaTraMainActivity3.class);
            intent.setData(callerIntent.getData());
            context.startActivity(intent);
        } else {
            Logger.d(TAG, "login - start gallatra without data intent");
            Intent intent = new Intent(context, GallaTraMainActivity3.class);
            context.startActivity(intent);
        }
        finish();
    }


    /**
     * Empty, so permission results are not handled on this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }


    @Override
    protected void onStart() {
        super.onStart();
        Logger.info(TAG, "onStart()");

        // Consumes the one-shot register flag: it is reset first, then the fields are refilled
        // from LoginSetting.
        if (SystemCache.getInstance().isRegisterAccount()) {
            SystemCache.getInstance().setRegisterAccount(false);
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a server set in the settings screen shows as soon as the user
        // returns.
        setShowServer();
        Logger.info(TAG, "onResume()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading state before unregistering from the event bus.
        mBtnLogin.finishLoading();
        EventBus.getDefault().unregister(this);
    }

}
