/*
 * Opens a call with the whiteboard showing, then works the background popup. Black and white each
 * become one changeBackground call on the page. A picture comes back as a gallery result the test
 * delivers, and the page is then told to show it. The last step saves the board and counts jpeg
 * files in the app's whiteBoard folder.
 */
package com.melderel.ev.whiteboard;

import static com.melderel.ev.whiteboard.InCallBoard.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

/** Native graphics: saving hands the picture to the media store, which decodes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhiteBoardBackgroundSaveTest {

    @Test
    public void backgroundWhiteBlackPictureAndSaveWritesPicture() throws Exception {
        InCallBoard c = new InCallBoard().boardStarted();

        c.tap(R.id.ll_bg);
        popup(R.id.black_button).performClick();
        assertEquals("javascript:changeBackground('black')", c.lastCall());
        popup(R.id.white_button).performClick();
        assertEquals("javascript:changeBackground('white')", c.lastCall());

        // a picture from the gallery goes up to the server, then the page shows it
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 64 by 48 JPEG written with ImageIO gives the resolver real image bytes to read.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The number at the end only has to match between the registration and the result below.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Each read gets a new stream over the same bytes, so the app can open the picture more
        // than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        popup(R.id.upload_button).performClick();
        // The upload button asks for a picture with ACTION_PICK for a result; the shadow only
        // records the request.
        Intent pick = shadowOf(c.video).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The chosen picture reaches the app as the result intent's data.
        shadowOf(c.video).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        TestSupport.waitFor("page told to show the uploaded picture",
                () -> "javascript:changeBackground('img')".equals(c.lastCall()));

        // Found before saving; the listing afterwards must hold exactly one jpeg, so the folder
        // has to start without one.
        File dir = new File(GallaTraApp.getAppFilePath(c.video, "whiteBoard"));
        c.tap(R.id.ll_save);
        File[] saved = dir.listFiles((d, name) -> name.endsWith(".jpeg"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
        // The saved file must not be empty.
        assertTrue(saved[0].length() > 0);
    }
}
