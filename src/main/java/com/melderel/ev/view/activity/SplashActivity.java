/*
 * Entry screen that gets privacy-policy consent, then chooses between automatic login and the
 * manual login screen, and opens the main screen once login succeeds. Consent, whether already
 * stored or given in the dialog, posts WAIT_SERVICE to a main-looper handler, which calls
 * loginOrAutoLogin. That method binds the app service and either opens the login screen after one
 * second or runs autoLogin on a background thread. Login results arrive as LoginResultEvent
 * through EventBus, so the activity registers in onCreate and unregisters in onDestroy, where the
 * dialog and pending handler work are also cleared.
 */
package com.melderel.ev.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.cache.RunTimeCache;
import com.melderel.ev.login.ChangePasswordActivity;
import com.melderel.ev.login.LoginActvity;
import com.melderel.ev.login.LoginResultEvent;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.utils.PrivacyPolicyDialogUtil;
import com.melderel.ev.utils.ResourceUtils;
import com.melderel.ev.utils.ToastUtils;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    private static final int TIMEOUT = -100;
    private static final int WAIT_SERVICE = 100;

    private PrivacyPolicyDialogUtil dialog;

    /**
     * Runs on the main looper, so messages sent from any thread are handled on the UI thread.
     * TIMEOUT opens manual login; WAIT_SERVICE proceeds only while consent is stored.
     */
    private Handler autoLoginHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.info(TAG, "splash timeout after 1 seconds");
            if (msg.what == TIMEOUT) {
                LoginActvity.actionStart(SplashActivity.this);
                finish();
            }
            if (msg.what == WAIT_SERVICE && LoginSetting.getInstance().getPrivacyPolicy()) {
                loginOrAutoLogin();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RunTimeCache.getInstance().flag = 1;
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        if (!LoginSetting.getInstance().getPrivacyPolicy()) {
            PrivacyPolicyDialogUtil.Builder builder = new PrivacyPolicyDialogUtil.Builder(this);
            // Consent is saved before the message is sent, so the check in handleMessage passes
            // when WAIT_SERVICE is processed.
            builder.setPositiveButton(view -> {
                LoginSetting.getInstance().setPrivacyPolicy(true);
                autoLoginHandler.sendEmptyMessage(WAIT_SERVICE);
                dialog.dismiss();
                GallaTraApp.getInstance().initApp();
            });
            // Declining closes the splash without saving consent, so the dialog appears again on
            // the next launch.
            builder.setNegativeButton(view -> {
                dialog.dismiss();
                    finish();
            });
            dialog = builder.createTwoButtonDialog();
            dialog.show();
        } else {
            LoginSetting.getInstance().setPrivacyPolicy(true);
            autoLoginHandler.sendEmptyMessage(WAIT_SERVICE);
        }
        // Runs in both branches, whether or not the dialog is still waiting for an answer.
        GallaTraApp.getInstance().initApp();
    }

    /**
     * Any permission result, granted or not, continues to login.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        loginOrAutoLogin();
    }

    /**
     * last login info exists, try to login with the info
     * else, go to LoginActivity to login manually
     */
    private void loginOrAutoLogin() {
        Logger.info(TAG, " Go to login manual or auto login");
        GallaTraApp.getInstance().bindAppService();
        // Falls back to the manual login screen when no settings exist or saved details cannot be
        // used.
        if (LoginSetting.getInstance() == null || LoginSetting.getInstance().cannotAutoLogin()) {
            turnPage();
        } else {
            autoLogin();
        }
    }

    private void autoLogin() {
        // Work runs off the main thread: a one-second pause, then version and feature fetches,
        // then the service's autoLogin. onLoginEvent reacts to the LoginResultEvent that reports
        // the outcome.
        new Thread(() -> {
            try {
                Thread.sleep(1000L);
                Utils.getUcmVersion();
                Utils.getFeatureControl();
                Logger.info(TAG, "LoginActivity autoLogin");
                GallaTraApp.getInstance().getAppService().autoLogin();
            } catch (InterruptedException e) {
                Logger.e(TAG, "autoLogin: " + e.getMessage());
                // Restores the interrupt flag that the catch cleared.
                Thread.currentThread().interrupt();
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginResultEvent loginEvent) {
        Logger.d(TAG, "onLoginEvent:  - getLoginEvent  :" + loginEvent.getCode());
        if (loginEvent.getCode() == 0) {
            setActionStart();
        }else if (loginEvent.getCode() == 1) {
            ChangePasswordActivity.actionStart(this);
            finish();
        }else {
            ToastUtils.showTextToast(this, loginEvent.getMessage());
            turnPage();
        }
    }

    /**
     * Passes the launching intent's data URI on to the main screen, so a link that started the
     * splash reaches it.
     */
    private void setActionStart() {
        Intent intent = getIntent();
        if (intent != null) {
            Intent startIntent = new Intent(this, GallaTraMainActivity3.class);
            startIntent.setData(intent.getData());
            startActivity(startIntent);
        } else {
            startActivity(new Intent(this, GallaTraMainActivity3.class));
        }
        finish();
    }

    /**
     * Posted through autoLoginHandler with a 1000 ms delay, so onDestroy can cancel it if the
     * activity closes first.
     */
    private void turnPage() {
        ResourceUtils.getInstance().initScreenSize();
        autoLoginHandler.postDelayed(() -> {
            LoginActvity.actionStart(this);
            finish();
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (autoLoginHandler != null) {
            // A null token removes both posted runnables and WAIT_SERVICE or TIMEOUT messages.
            autoLoginHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
