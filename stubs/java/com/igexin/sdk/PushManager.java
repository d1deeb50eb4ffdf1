// Stand-in for the push SDK's com.igexin.sdk.PushManager (not served by Maven Central).
// Keeps the client id handed out by the push channel and the bound alias in memory.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;
    private String alias;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Binds the alias to this client. Returns false when the push channel has not given a client
     * id yet, as there is nothing to bind it to.
     */
    public synchronized boolean bindAlias(Context context, String alias) {
        if (clientId == null || alias == null || alias.isEmpty()) {
            return false;
        }
        this.alias = alias;
        return true;
    }

    synchronized void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
