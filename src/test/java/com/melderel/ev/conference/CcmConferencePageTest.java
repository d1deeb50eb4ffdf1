/*
 * Sets the stub server's type to "CCM" before the meetings tab opens. It checks that the tab shows
 * a WebView instead of the native meeting list and loads the server's conference page with alice's
 * token. It then calls the objects that the meetings and contacts fragments register as script
 * interfaces, as a page would. Each join must start CallOutActivity with the expected number and
 * call kind.
 */
package com.melderel.ev.conference;

import static com.melderel.ev.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melderel.ev.R;
import com.melderel.ev.TestSupport;
import com.melderel.ev.calloutcontroller.CallOutActivity;
import com.melderel.ev.view.mainpage.conference.ConferenceListFrag;
import com.melderel.ev.view.mainpage.contact.ContactListFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stubserver.StubServer;

/** A "CCM" server: the meetings and contacts tabs are the server's web pages, which join through the app. */
@RunWith(RobolectricTestRunner.class)
public class CcmConferencePageTest {

    @Test
    public void webPageLoadsWithTokenAndJoinsThroughTheApp() throws Exception {
        StubServer server = TestSupport.server();
        // Set before MeetingsTab.open, so the tab is built for this server type.
        server.store.appServerType = "CCM";
        MeetingsTab tab = MeetingsTab.open();
        View page = tab.shown().getView();
        WebView web = page.findViewById(R.id.conference_web);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.conference_metting).getVisibility());
        String url = shadowOf(web).getLastLoadedUrl();
        String token = server.store.userByName("alice").token;
        // Only the part before "&lang=" is compared, so the language value goes unchecked; indexOf
        // returns -1 if that parameter is missing, which makes substring throw.
        assertEquals("https://127.0.0.1:" + server.port() + "/mobile/conferences?token=" + token, url.substring(0, url.indexOf("&lang=")));

        // the page's join button calls the app's script interface
        ConferenceListFrag.ConferenceJavaScriptInterface js = (ConferenceListFrag.ConferenceJavaScriptInterface)
                shadowOf(web).getJavascriptInterface(ConferenceListFrag.SCRIPT_INTERFACE_NAME);
        // With an empty second argument the sipNumber is the bare meeting number, and the checks
        // below expect a video call.
        js.joinConf("20001", "", false);
        idle();
        Intent call = TestSupport.started(CallOutActivity.class);
        assertEquals("20001", call.getStringExtra("sipNumber"));
        assertTrue(call.getBooleanExtra("isVideoCall", false));

        // the contacts page joins a meeting with its password
        ((BottomNavigationView) tab.main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_contact);
        idle();
        WebView contacts = TestSupport.shownTab(tab.main).getView().findViewById(R.id.contact_web);
        Object contactsJs = shadowOf(contacts).getJavascriptInterface(ContactListFrag.SCRIPT_INTERFACE_NAME);
        // The contacts interface is used only as an Object, so joinConf is found on its runtime
        // class; setAccessible allows the call even if that class is not public.
        Method joinConf = contactsJs.getClass().getMethod("joinConf", String.class, String.class, boolean.class);
        joinConf.setAccessible(true);
        joinConf.invoke(contactsJs, "20001", "1234", true);
        idle();
        call = TestSupport.started(CallOutActivity.class);
        // With the password "1234" the number becomes the meeting number, '*', then the password,
        // and this join is expected to be an audio call.
        assertEquals("20001*1234", call.getStringExtra("sipNumber"));
        assertFalse(call.getBooleanExtra("isVideoCall", true));
    }
}
