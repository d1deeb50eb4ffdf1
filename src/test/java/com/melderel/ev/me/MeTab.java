package com.melderel.ev.me;

import static com.melderel.ev.TestSupport.idle;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.melderel.ev.view.mainpage.me.MeFrag;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The me tab as a user reaches it: user logged in, main screen, tab tapped. */
final class MeTab {

    final GallaTraMainActivity3 main;
    final MeFrag frag;

    private MeTab(GallaTraMainActivity3 main, MeFrag frag) {
        this.main = main;
        this.frag = frag;
    }

    /** Logs user in through the app's path (server set), opens the main screen and its me tab. */
    static MeTab open(String user, String password) throws Exception {
        PictureSelectionConfig.listener = null;
        // the first start's consent, as SplashActivity takes it
        LoginSetting.getInstance().setPrivacyPolicy(true);
        GallaTraApp.getInstance().initApp();
        TestSupport.useServer();
        if (TestSupport.login(user, password).getCode() != 0) {
            throw new AssertionError(user + " could not log in");
        }
        GallaTraMainActivity3 main = Robolectric.buildActivity(GallaTraMainActivity3.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_me);
        idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_hex_meet_main3);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return new MeTab(main, (MeFrag) shown);
    }

    /** Taps the view of the tab and starts the activity it asks for. */
    <T extends Activity> T openFromTab(int viewId, Class<T> expected) {
        frag.requireView().findViewById(viewId).performClick();
        return start(expected);
    }

    /** Starts the activity of the expected class that the app last asked for, as Android would. */
    static <T extends Activity> T start(Class<T> expected) {
        return Robolectric.buildActivity(expected, started(expected)).setup().get();
    }

    /** The last activity started of the expected class, since the last look (fails if none). */
    static Intent started(Class<?> expected) {
        Intent found = null;
        for (Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        if (found == null) {
            throw new AssertionError("expected " + expected.getSimpleName() + " started");
        }
        return found;
    }

    /**
     * What the picture picker hands back when the user picks these files: the listener the app gave
     * PictureSelector (forResult) gets them.
     */
    static void pickPictures(File... files) {
        TestSupport.waitFor("the picture picker opened", () -> PictureSelectionConfig.listener != null);
        List<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setMimeType("image/jpeg");
            // the app asks the picker to compress (FeedbackActivity): a compressed copy comes back
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            picked.add(media);
        }
        PictureSelectionConfig.listener.onResult(picked);
        idle();
    }

    /** A small file standing for a picture. */
    static File picture(String name, int size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 31 + name.length());
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** The text of the app's last toast (its own toast layout), or null. */
    static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        android.widget.TextView message = toast.getView().findViewById(R.id.tv_message);
        return message == null ? null : message.getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    static String unique(String base) {
        return base + (System.nanoTime() % 100000);
    }
}
