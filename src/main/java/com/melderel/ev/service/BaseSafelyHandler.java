package com.melderel.ev.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its target weakly and hands each message to it; once the target is gone,
 * messages are dropped.
 */
public abstract class BaseSafelyHandler<T> extends Handler {

    private final WeakReference<T> target;

    public BaseSafelyHandler(Looper looper, T target) {
        super(looper);
        this.target = new WeakReference<>(target);
    }

    @Override
    public final void handleMessage(Message msg) {
        T t = target.get();
        if (t != null) {
            handleMessage(t, msg);
        }
    }

    public abstract void handleMessage(T target, Message msg);
}
