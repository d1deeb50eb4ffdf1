/*
 * Drives the QoS screen through two trips to the type picker and one to the delay picker.
 * Robolectric only records started intents and runs no second activity, so the test builds each
 * picker from the captured intent and hands its result back with receiveResult. The captured
 * request intent is passed back as the result's key, so it matches the pending request. Choosing
 * Diffserv hides the delay row and choosing IP Precedence shows it again, so the delay step comes
 * after the second type pick.
 */
package com.melderel.ev.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.view.mainpage.me.CallServerSettings;
import com.melderel.ev.view.mainpage.me.DelayTypeActivity;
import com.melderel.ev.view.mainpage.me.TypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * QoS settings (nothing in the app opens them, so the test starts the screen): the type and the
 * delay picked on their screens come back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class QosSettingsTest {

    @Test
    public void pickedTypeAndDelayComeBack() {
        CallServerSettings qos = Robolectric.buildActivity(CallServerSettings.class).setup().get();

        qos.findViewById(R.id.call_server_type).performClick();
        Intent typeIntent = TestSupport.started(TypeActivity.class);
        // The intent carries the current type, so the screen starts out on IP Precedence.
        assertEquals("IP Precedence", typeIntent.getStringExtra("call_qostype"));
        TypeActivity type = Robolectric.buildActivity(TypeActivity.class, typeIntent).setup().get();
        type.findViewById(R.id.re_type_diffserv).performClick();
        // The result code and intent are whatever TypeActivity set while handling the click.
        shadowOf(qos).receiveResult(typeIntent, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        assertEquals("Diffserv", TestSupport.text(qos, R.id.server_type_name));
        assertEquals(View.GONE, qos.findViewById(R.id.qos_delay).getVisibility());

        qos.findViewById(R.id.call_server_type).performClick();
        typeIntent = TestSupport.started(TypeActivity.class);
        type = Robolectric.buildActivity(TypeActivity.class, typeIntent).setup().get();
        // Switching back to IP Precedence is what makes the delay row visible again.
        type.findViewById(R.id.re_type_precedence).performClick();
        shadowOf(qos).receiveResult(typeIntent, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        assertEquals(View.VISIBLE, qos.findViewById(R.id.qos_delay).getVisibility());

        qos.findViewById(R.id.qos_delay).performClick();
        Intent delayIntent = TestSupport.started(DelayTypeActivity.class);
        DelayTypeActivity delay = Robolectric.buildActivity(DelayTypeActivity.class, delayIntent).setup().get();
        delay.findViewById(R.id.delay_low).performClick();
        // The delay picker sets RESULT_OK on the click itself, with no back press needed.
        assertEquals(Activity.RESULT_OK, shadowOf(delay).getResultCode());
        shadowOf(qos).receiveResult(delayIntent, Activity.RESULT_OK, shadowOf(delay).getResultIntent());
        // Compared with the app's string resource rather than a literal, so the check follows the
        // resource text.
        assertEquals(qos.getString(R.string.low_delay), TestSupport.text(qos, R.id.deleay_name));
    }
}
