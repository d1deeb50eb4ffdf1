// Stand-in for the push SDK's com.igexin.sdk.PushService (not served by Maven Central): the
// long-lived service that holds the push channel. The stand-in has no channel; it just stays
// started.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
