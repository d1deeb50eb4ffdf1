/*
 * Shows a sign-up form where the user enters a server, an optional port, a username and a
 * password, and sends a registration request with them. A button click shows the progress
 * indicator and calls registerAccount. That method builds the address and the request, and its
 * Retrofit callback always dismisses the progress. On success it saves the entered values through
 * LoginSetting and shows a success dialog. On failure it shows an error dialog that a background
 * thread closes after three seconds.
 */
package com.melderel.ev.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.api.firstparty.model.RestErrorMessage;
import com.melderel.ev.api.firstparty.model.RestRegisterReq;
import com.melderel.ev.api.firstparty.model.RestResult;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.utils.ProgressUtil;
import com.melderel.ev.utils.SHA1;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivity;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    private static final String TAG = "RegisterActivity";
    /**
     * Kept as fields because registerAccount fills them before the request and loginCache reads
     * them later, inside the response callback.
     */
    private String port, username;
    private EditTextWithDel mServer, mUsername, mPassword, mPort;
    /**
     * Refers to the most recent dialog. closeDialog reads this field after its delay, so it
     * dismisses whatever dialog is current at that moment.
     */
    private AlertDialog dialog;
    private ProgressUtil progress;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    private void initView() {
        mServer = findViewById(R.id.server);
        mUsername = findViewById(R.id.username);
        mPassword = findViewById(R.id.password);
        mPort = findViewById(R.id.port);
        Button register = findViewById(R.id.register);
        ImageView ivBack = findViewById(R.id.register_back);
        findViewById(R.id.rl_port).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_server).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_server_underline).setVisibility(View.VISIBLE);
        mServer.setText("");
        progress = new ProgressUtil(this, 60000, () -> Utils.showToast(this, R.string.register_failed), getString(R.string.registered));
        register.setOnClickListener(v -> {
            // The progress indicator is shown before the request starts. Every later exit path
            // (empty server, response, failure) dismisses it.
            progress.show();
            registerAccount();
        });
        ivBack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Register account on the server address you fill in.
     * If they have not filled in the server address, a prompt will appear to fill the server address.
     */
    private void registerAccount() {
        String serverUrl = mServer.getText().toString();
        String md5Pwd = "";
        // No request is made here, so the progress is dismissed at once before the toast.
        if ("".equals(serverUrl)) {
            progress.dismiss();
            Utils.showToast(this, R.string.server_content_not_empty);
            return;
        }
        port = mPort.getText().toString();
        // Server "host" with port "8443" becomes "host:8443". No scheme or domain suffix is added
        // here, unlike in SettingServerActivity.
        if (!"".equals(mPort.getText().toString())) {
            serverUrl += ":" + port;
        }
        username = mUsername.getText().toString();
        if ("".equals(username)) {
            username = "";
        }
        // The typed password goes through SHA1.hash before it is sent. An empty password is sent
        // as "".
        if (!"".equals(mPassword.getText().toString())) {
            md5Pwd = SHA1.hash(mPassword.getText().toString());
        }
        // The username also serves as the display name.
        RestRegisterReq restRegister = new RestRegisterReq();
        restRegister.setUsername(username);
        restRegister.setPassword(md5Pwd);
        restRegister.setDisplayName(username);
        ApiClient.register(serverUrl, restRegister, new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, Response<RestResult> response) {
                Logger.info(TAG, "response : " + response.isSuccessful());
                dismiss();
                if (response.isSuccessful()) {
                    // The settings are saved before the dialog is built, so they are stored even
                    // when showDialog returns early because the activity is finishing.
                    loginCache();
                    showDialog(true, "");
                } else {
                    try {
                        // The error body is read as a string and parsed into a RestErrorMessage.
                        // On IOException the error is only logged: no dialog appears, although the
                        // progress is already dismissed.
                        RestErrorMessage restError = ApiClient.fromErrorJson(response.errorBody().string());
                        Logger.info(TAG, "restError getErrorCode : " + restError.getErrorCode() + ",getErrorInfo:" + restError.getErrorInfo());
                        showDialog(false, restError.getErrorInfo());
                        // Only failure dialogs close themselves. The success dialog stays open
                        // until OK is pressed.
                        closeDialog();

                    } catch (IOException e) {
                        Logger.e(TAG, " Error when register call back :" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                Logger.info(TAG, "throwable : " + t);
                dismiss();
                showDialog(false, getString(R.string.register_failed));
                closeDialog();
            }

        });

    }

    private void dismiss() {
        progress.dismiss();
    }

    /**
     * Close the popup of registered account return information in 3 seconds.
     */
    private void closeDialog() {
        // A plain background thread sleeps 3000 ms and then dismisses the dialog that the field
        // refers to at that time, if it is still showing.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    Logger.e(TAG, " CloseDialog() :" + e.getMessage());
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }.start();
    }

    /**
     * Log in cache
     */
    private void loginCache() {
        // The port and the server are stored separately, so the server is taken from the field
        // without the ":port" that registerAccount appended. The password is stored as typed, not
        // hashed.
        SystemCache.getInstance().setRegisterAccount(true);
        LoginSetting.getInstance().setPort(port);
        LoginSetting.getInstance().setUserName(username);
        LoginSetting.getInstance().setPassWord(mPassword.getText().toString());
        LoginSetting.getInstance().setLoginServer(mServer.getText().toString());
    }

    /**
     * Register account popup function.
     *
     * @param isSuccess  boolean value boolean
     * @param errionInfo Error message string
     */
    public void showDialog(boolean isSuccess, String errionInfo) {
        // An answer that comes after the user has left shows nothing.
        if (isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(this).create();
        // A success dialog cannot be closed with back or an outside touch. It leaves only through
        // OK, which goes back to the previous screen. Failure dialogs can be cancelled either way.
        dialog.setCancelable(!isSuccess);
        dialog.setCanceledOnTouchOutside(!isSuccess);
        View view = View.inflate(this, R.layout.dialog_register, null);
        ImageView icon = view.findViewById(R.id.icon);
        TextView message1 = view.findViewById(R.id.success_text);
        TextView message2 = view.findViewById(R.id.message);
        Button ok = view.findViewById(R.id.ok);
        dialog.setView(view);
        icon.setSelected(isSuccess);
        // The OK button appears only on success. Message2 shows the back-to-login text on success
        // and the server's error text on failure.
        ok.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        message2.setText(isSuccess ? getString(R.string.backlogin) : errionInfo);
        message1.setText(getString(isSuccess ? R.string.register_success : R.string.register_failed));
        ok.setOnClickListener(v -> {
            onBackPressed();
            dialog.dismiss();
        });
        dialog.show();
        // The centered position, the size from the dp_240 and dp_150 dimension resources, and the
        // transparent background are set on the window after show().
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            lp.gravity = Gravity.CENTER;
            lp.width = getResources().getDimensionPixelOffset(R.dimen.dp_240);
            lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_150);
            dialog.getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the progress when the screen stops, so it does not stay up while the request
        // is still pending.
        if (progress != null) {
            progress.dismiss();
        }
    }
}
