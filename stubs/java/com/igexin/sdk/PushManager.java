// Stand-in for the push SDK's com.igexin.sdk.PushManager (not served by Maven Central).
// Keeps the client id handed out by the push channel in memory; an alias binds to it.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Binds the alias to this client: true once the push channel has given a client id (there is
     * no push server behind the stand-in to record it), false before, as there is nothing to bind
     * it to.
     */
    public synchronized boolean bindAlias(Context context, String alias) {
        return clientId != null && alias != null && !alias.isEmpty();
    }

    synchronized void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
