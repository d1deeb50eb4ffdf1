/*
 * Drives the app from launch through up to eight screens, doing on each one what a new user would
 * and then following the next started activity. act() picks one step from what is showing: accept
 * the privacy dialog, open the server setting when no server is saved, fill in the server address
 * and port, or log in. The walk stops when nothing new starts and it is not returning to login.
 * The last screen is then drawn to a PNG, and if it is the main screen its meeting list must be
 * visible.
 */
package com.melderel.ev;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melderel.ev.components.textfield.ExTextEdit;
import com.melderel.ev.login.LoginActvity;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.login.SettingServerActivity;
import com.melderel.ev.utils.PrivacyPolicyDialogUtil;
import com.melderel.ev.view.activity.GallaTraMainActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command: the program from its launcher against the server stand-in, as a new user
 * goes (consent, server setting, login as -Dstart.user / -Dstart.password, default alice), as far
 * as it goes. Prints the screen reached and draws it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void start() throws Exception {
        StubServer server = TestSupport.server();
        Activity screen = TestSupport.launchApp();
        Activity login = null;
        // Eight rounds bound the walk, so a screen that keeps starting others cannot run forever.
        for (int i = 0; i < 8; i++) {
            if (screen instanceof LoginActvity) {
                login = screen;
            }
            act(screen, server);
            Intent next = TestSupport.nextStarted(5000);
            if (next != null) {
                screen = TestSupport.start(next);
            } else if (screen.isFinishing() && login != null && screen != login) {
                screen = login; // back from the server setting
            } else {
                break;
            }
        }
        System.out.println("start: reached " + screen.getClass().getSimpleName());
        shot(screen, "target/start.png");
        if (screen instanceof GallaTraMainActivity3) { // the meetings tab shows the list, not a web page
            org.junit.Assert.assertEquals(View.VISIBLE, screen.findViewById(R.id.conference_metting).getVisibility());
        }
    }

    /** What a new user does on this screen. */
    private static void act(Activity screen, StubServer server) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The consent dialog is checked first, so it is answered before any screen behind it is
        // touched.
        if (dialog instanceof PrivacyPolicyDialogUtil && dialog.isShowing()) {
            TestSupport.clickInDialog(R.id.dialog_ok);
        } else if (screen instanceof LoginActvity && LoginSetting.getInstance().getLoginServer().isEmpty()) {
            TestSupport.click(screen, R.id.go_server_setting);
        } else if (screen instanceof SettingServerActivity) {
            ((ExTextEdit) screen.findViewById(R.id.rcmServer)).setText("127.0.0.1");
            ((ExTextEdit) screen.findViewById(R.id.port)).setText(String.valueOf(server.port()));
            TestSupport.click(screen, R.id.save);
        } else if (screen instanceof LoginActvity) {
            ((ExTextEdit) screen.findViewById(R.id.username)).setText(System.getProperty("start.user", "alice"));
            ((ExTextEdit) screen.findViewById(R.id.password)).setText(System.getProperty("start.password", "alice123"));
            TestSupport.click(screen, R.id.btn_login);
        }
    }

    private static void shot(Activity screen, String file) throws Exception {
        View view = screen.getWindow().getDecorView();
        // Measures and lays out the window at a fixed 720 by 1280, so the picture has the same
        // size on every run whatever the test display is.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
