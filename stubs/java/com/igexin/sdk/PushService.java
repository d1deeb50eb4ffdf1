// Stand-in for the push SDK's com.igexin.sdk.PushService (not served by Maven Central): the
// long-lived service that holds the push channel. The stand-in has no channel; started, it stays
// started (Service's default, START_STICKY).
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
