package com.melderel.ev.me;

import static com.melderel.ev.TestSupport.idle;

import android.app.Activity;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.melderel.ev.view.mainpage.me.MeFrag;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        TestSupport.appPastSplash();
        TestSupport.loggedIn(user, password);
        GallaTraMainActivity3 main = TestSupport.mainScreenOn(R.id.navigation_me);
        return new MeTab(main, (MeFrag) TestSupport.shownTab(main));
    }

    /** Taps the view of the tab and starts the activity it asks for. */
    <T extends Activity> T openFromTab(int viewId, Class<T> expected) {
        frag.requireView().findViewById(viewId).performClick();
        return start(expected);
    }

    /** Starts the activity of the expected class that the app last asked for, as Android would. */
    static <T extends Activity> T start(Class<T> expected) {
        return Robolectric.buildActivity(expected, TestSupport.started(expected)).setup().get();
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
}
