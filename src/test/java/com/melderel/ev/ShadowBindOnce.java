package com.melderel.ev;

import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Test host: binding a connection that is already bound calls it back once, as Android does
 * (Robolectric calls onServiceConnected on every bindService; GallaTraApp binds again from
 * onServiceConnected, which would never end). Registered in robolectric.properties.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowBindOnce extends ShadowContextImpl {

    private static final Set<ServiceConnection> BOUND = Collections.newSetFromMap(new IdentityHashMap<>());

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        synchronized (BOUND) {
            if (BOUND.contains(connection)) {
                return true;
            }
            BOUND.add(connection);
        }
        return super.bindService(intent, connection, flags);
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        synchronized (BOUND) {
            BOUND.remove(connection);
        }
        super.unbindService(connection);
    }
}
