/*
 * Receives a launch URI that carries a meeting invitation, stores the invitation for later use and
 * then hands over to the main screen if it is already running, or to the splash screen if not.
 * onCreate first initialises the app if needed and, when the privacy policy has not been accepted,
 * goes to the splash screen without reading the URI. inviteUri turns a three-segment path into an
 * InviteInfo held by SystemCache; a URI of any other shape is ignored and the app simply starts.
 * Every path ends by starting the next screen and finishing this one, so it never stays in the
 * back stack.
 */
package com.melderel.ev.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melderel.ev.ActivityCollector;
import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.cache.InviteInfo;
import com.melderel.ev.cache.RunTimeCache;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.utils.logutils.Logger;

import java.util.List;

/**
 * uri 邀请会议，在这中间做拦截，跳转到登录界面/主界面
 */
public class InviteActivity extends BaseActivity {

    private static final String TAG = "InviteActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RunTimeCache.getInstance().flag = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        // The privacy check sits inside this branch, so it only runs when the app had not been
        // initialised before this activity opened.
        if (!GallaTraApp.getInstance().hasMainAppInit) {
            GallaTraApp.getInstance().initApp();
            if (!LoginSetting.getInstance().getPrivacyPolicy()) {
                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
                finish();
                return;
            }
        }

        // The service is bound only when it is missing, so an already running instance is reused.
        if (GallaTraApp.getInstance().getAppService() == null) {
            GallaTraApp.getInstance().bindAppService();
        }

        inviteUri();
    }

    private void inviteUri() {
        Logger.info(TAG, "=== Login state --- " + LoginSetting.getInstance().getLoginState());
        Uri data = getIntent().getData();
        Logger.info(TAG, "=== data : " + data);
        // A URI with no host, or an empty one, skips parsing and just starts the app.
        if (data != null && data.getHost() != null && !"".equals(data.getHost())) {
            List<String> param = data.getPathSegments();
            // The path must have exactly three segments: number, address mode and password. For
            // example, the segments 12345, 0 and NO give number 12345, isIp6 true and an empty
            // password.
            if (param.size() != 3) {
                startApp();
                return;
            }

            Logger.info(TAG, "===  invite uri : "
                    + data
                    + ",size: "
                    + param.size());

            // Only the exact segment "0" sets isIp6; any other value leaves it false.
            boolean isIp6 = "0".equals(param.get(1)) ? true : false;

            String encodingNumber = param.get(0);
            // The literal "NO" means no password and is stored as an empty string.
            String inviteConferencePwd = param.get(2).equals("NO") ? "" : param.get(2);
            SystemCache.getInstance().setInviteInfo(new InviteInfo(encodingNumber, inviteConferencePwd, isIp6));
            Logger.info(TAG, "=== setInvitepwd " + inviteConferencePwd);
            startApp();
        } else {
            startApp();
        }

    }

    /**
     * Checks the top activity first and then every tracked activity. A running
     * GallaTraMainActivity3 is brought up with a plain intent; with none running, the splash
     * screen handles login.
     */
    private void startApp() {
        if (GallaTraApp.getTopActivity() instanceof GallaTraMainActivity3) {
            Logger.info(TAG, "===App Has launched -- GallaTraMainActivity3 is top");
            Intent intent = new Intent(this, GallaTraMainActivity3.class);
            startActivity(intent);
            finish();
            return;
        } else {
            for (Activity activity : ActivityCollector.getInstance().getActivities()) {
                if (activity instanceof GallaTraMainActivity3) {
                    Logger.info(TAG, "===App Has launched GallaTraMainActivity3 is in list");
                    Intent intent = new Intent(this, GallaTraMainActivity3.class);
                    startActivity(intent);
                    finish();
                    return;
                }
            }

        }

        Logger.info(TAG, "===  startAppFromSplash");
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }
}
