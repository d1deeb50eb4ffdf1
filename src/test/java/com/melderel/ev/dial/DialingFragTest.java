/*
 * Exercises the join tab of the main screen after alice logs in. Enter on an empty number shows a
 * toast and starts nothing. The on-screen keypad types a number that joins by audio. The stored
 * camera and microphone switches travel with a number*password video join. Each join is read from
 * the start queue with getNextStartedActivity, which takes the entry off, so each check sees only
 * the latest start.
 */
package com.melderel.ev.dial;

import static com.melderel.ev.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.calloutcontroller.CallOutActivity;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.melderel.ev.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The join tab as a user meets it after logging in: keypad, options, join by video or audio. */
@RunWith(RobolectricTestRunner.class)
public class DialingFragTest {

    @Test
    public void typedNumberJoinsByVideoOrAudioAndEmptyNumberIsRefused() throws Exception {
        TestSupport.loginAlice();
        GallaTraMainActivity3 main = TestSupport.mainScreenOn(R.id.navigation_join);

        EditText number = main.findViewById(R.id.call_number);
        // an empty number: the Enter key still reaches the dial, which refuses it with the code's message
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The refusal shows the app's input_call_number string as a toast.
        assertEquals(main.getString(R.string.input_call_number), TestSupport.latestToast());
        // No activity was queued, so the refusal came before any call was started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the keypad pops on a tap of the number field and types into it
        number.performClick();
        // idle runs the pending main-looper work, so the keypad is shown before its visibility is
        // read.
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.number_keyboard).getVisibility());
        // Each key appends its digit: 2, 0, 0, 0, 1 gives "20001".
        for (int key : new int[]{R.id.two, R.id.zero, R.id.zero, R.id.zero, R.id.one}) {
            main.findViewById(key).performClick();
        }
        assertEquals("20001", number.getText().toString());
        main.findViewById(R.id.btn_join_audio).performClick();
        idle();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallOutActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("20001", call.getStringExtra("sipNumber"));
        // The default is true, so this only passes when the extra is present and false.
        assertFalse(call.getBooleanExtra("isVideoCall", true));

        // camera off and microphone on are kept, and a number*password joins by video with them
        ((SwitchCompat) main.findViewById(R.id.switch_enable_cam)).setChecked(true);
        ((SwitchCompat) main.findViewById(R.id.switch_enable_mic)).setChecked(false);
        // The switches are saved to preferences as soon as they change, before any join.
        assertTrue(SharedPreferencesUtils.INSTANCE.getVideoSwitch(main));
        assertFalse(SharedPreferencesUtils.INSTANCE.getAudioSwitch(main));
        // Tapping the field again brings the keypad back with the text kept, so star, four, two
        // append to give "20001*42".
        number.performClick();
        for (int key : new int[]{R.id.star, R.id.four, R.id.two}) {
            main.findViewById(key).performClick();
        }
        assertEquals("20001*42", number.getText().toString());
        main.findViewById(R.id.btn_join_video).performClick();
        idle();
        call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallOutActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("20001*42", call.getStringExtra("sipNumber"));
        // Each default is the opposite of the expected value, so a missing extra fails. The
        // checked camera switch (video switch true) arrives as needCam false. The unchecked
        // microphone switch (audio switch false) arrives as needMic true.
        assertTrue(call.getBooleanExtra("isVideoCall", false));
        assertFalse(call.getBooleanExtra("needCam", true));
        assertTrue(call.getBooleanExtra("needMic", false));
    }
}
