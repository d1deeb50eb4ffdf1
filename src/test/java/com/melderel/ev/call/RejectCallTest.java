/*
 * Has the stub server place two calls to alice and checks that each one is declined at the server.
 * A content provider registered under the media store authority supplies one internal ringtone. A
 * media info entry for that ringtone's URI and a nonzero ring volume let the incoming screen's
 * ringtone play. The first call is ended with the end-call button, which must finish the screen,
 * stop the ring and close the call at the server. The second call is declined by two back key
 * presses.
 */
package com.melderel.ev.call;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.Ringtone;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.TestSupport;
import com.melderel.ev.calloutcontroller.CallInComingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.StubServer;

/** Calls the server places to alice ring with the phone's ringtone and are rejected, by the button and by back twice. */
@RunWith(RobolectricTestRunner.class)
public class RejectCallTest {

    /** The phone's media store as far as RingtoneManager reads it: one system (internal) ringtone. */
    public static class SystemRingtones extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the internal audio URI gets a row; any other query gets an empty cursor with
            // the requested columns, so exactly one ringtone exists.
            if (uri.equals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI)) {
                // MatrixCursor.addRow throws unless the row has as many values as the projection
                // has columns, so this expects the reader to ask for four columns; the id 1
                // matches the URI registered with the shadow media player below.
                cursor.addRow(new Object[] {1L, "Ring", "Ring", "ring"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/ogg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The ringtone the incoming screen plays (its first). */
    private static Ringtone ring(CallInComingActivity activity) {
        // Reads the activity's private field by name, so renaming that field breaks this helper;
        // returning null on an empty list lets the ringing conditions keep polling until the
        // screen has loaded its ringtones.
        List<?> rings = ReflectionHelpers.getField(activity, "listRingTone");
        return rings.isEmpty() ? null : (Ringtone) rings.get(0);
    }

    @Test
    public void rejectedCallStopsTheRingAndEndsAtTheServer() throws Exception {
        // the phone: one system ringtone, ring volume up
        Robolectric.setupContentProvider(SystemRingtones.class, MediaStore.AUTHORITY);
        GallaTraApp app = GallaTraApp.getInstance();
        // Gives the shadow media player a 1000 ms media entry for ringtone id 1, the row the
        // provider returns, so that source can be prepared and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                ContentUris.withAppendedId(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, 1)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);

        TestSupport.appPastSplash();
        StubServer server = TestSupport.loginAlice();
        ActivityController<Activity> under = Robolectric.buildActivity(Activity.class).setup(); // the screen under the call
        // The returned call id is what the server check further down polls with isOpen.
        String callId = server.engine.placeCall("alice", "Bob", "1002", true);
        Intent ring = TestSupport.waitStarted(CallInComingActivity.class);
        CallInComingActivity incoming = Robolectric.buildActivity(CallInComingActivity.class, ring).setup().get();
        TestSupport.waitFor("ringing", () -> ring(incoming) != null && ring(incoming).isPlaying());

        incoming.findViewById(com.melderel.ev.R.id.btn_end_call).performClick();
        assertTrue(incoming.isFinishing());
        // The list was non-empty while ringing, so this reads the same first ringtone and expects
        // the button to have stopped it.
        assertFalse(ring(incoming).isPlaying());
        TestSupport.waitFor("call ended at the server", () -> !server.engine.isOpen(callId));
        assertFalse(app.getAppService().isCalling());

        // the next call is declined by back pressed twice
        under.pause().resume(); // back on the screen under the call
        String next = server.engine.placeCall("alice", "Bob", "1002", true);
        CallInComingActivity again = Robolectric.buildActivity(CallInComingActivity.class,
                TestSupport.waitStarted(CallInComingActivity.class)).setup().get();
        TestSupport.waitFor("ringing again", () -> ring(again) != null && ring(again).isPlaying());
        // Two back presses are sent in a row; the test expects the pair to decline the call, and
        // the wait below checks this at the server.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.waitFor("call declined at the server", () -> !server.engine.isOpen(next));
    }
}
