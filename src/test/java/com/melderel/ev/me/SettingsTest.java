/*
 * Flips every switch on the parameters screen and changes the Wi-Fi call rate, then builds a
 * second ParametersActivity to check the values were stored and not only held in the first
 * screen's views. Calendar permissions are granted before the screen is reached through MeTab. The
 * call rate leaves the screen as two comma-joined labels in the callspeed extra and is stored
 * through RuntimeData. The second screen is built directly, since only the stored state matters
 * there.
 */
package com.melderel.ev.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.TestSupport;
import com.melderel.ev.view.mainpage.me.CallSpeedActivity;
import com.melderel.ev.view.mainpage.me.ParametersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings from the me tab: each switch and the call rate keep their values when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * One click on each of these ids must leave all five checked on reopening, so the test relies
     * on each starting unchecked.
     */
    private static final int[] SWITCHES = {R.id.switch_call_1080p, R.id.call_hfr_video, R.id.call_decoding,
            R.id.auto_answer, R.id.rl_switch};

    @Test
    public void switchesAndCallRateKeepTheirValues() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        MeTab tab = MeTab.open("alice", "alice123");
        ParametersActivity settings = tab.openFromTab(R.id.parameters_layout, ParametersActivity.class);
        for (int id : SWITCHES) {
            settings.findViewById(id).performClick();
        }

        settings.findViewById(R.id.re_call_speed).performClick();
        Intent speedIntent = TestSupport.started(CallSpeedActivity.class);
        // The default before any change: two labels joined by a comma, Wi-Fi first, 2048 Kbps
        // each.
        assertEquals("2048 Kbps,2048 Kbps", speedIntent.getStringExtra("callspeed"));
        CallSpeedActivity speed = Robolectric.buildActivity(CallSpeedActivity.class, speedIntent).setup().get();
        // Select the Wi-Fi row, then the fourth rate option, which the screen labels 512 Kbps.
        speed.findViewById(R.id.row_wifi).performClick();
        speed.findViewById(R.id.re_callspeed_four).performClick();
        assertEquals("512 Kbps", TestSupport.text(speed, R.id.wifi_callrate));
        // Leaving by the back icon is what sets RESULT_OK with the chosen rates.
        speed.findViewById(R.id.back_icon).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(speed).getResultCode());
        shadowOf(settings).receiveResult(speedIntent, Activity.RESULT_OK, shadowOf(speed).getResultIntent());
        // Stored as numbers separated by a space, Wi-Fi first: 512 from the change, 2048
        // unchanged.
        assertEquals("512 2048", RuntimeData.getDefaultCallRate());
        // Finished, so only one parameters screen is live when the next one is built.
        settings.finish();

        ParametersActivity again = Robolectric.buildActivity(ParametersActivity.class).setup().get();
        for (int id : SWITCHES) {
            // The switch's resource entry name is the assertion message, so a failure names the
            // switch that lost its value.
            assertTrue(again.getResources().getResourceEntryName(id), ((SwitchCompat) again.findViewById(id)).isChecked());
        }
        again.findViewById(R.id.re_call_speed).performClick();
        // The reopened screen passes the stored rate out again, now 512 first.
        assertEquals("512 Kbps,2048 Kbps", TestSupport.started(CallSpeedActivity.class).getStringExtra("callspeed"));
        TestSupport.idle();
    }
}
