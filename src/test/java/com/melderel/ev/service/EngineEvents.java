package com.melderel.ev.service;

import android.os.Looper;

import com.melderel.ev.call.CallEvent;
import com.melderel.ev.event.RegisterEvent;
import com.melderel.ev.login.LoginResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Collects the events the engine path posts, on the posting thread, while the main looper runs. */
public class EngineEvents {

    final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    EngineEvents() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onLogin(LoginResultEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onRegister(RegisterEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onCall(CallEvent event) {
        events.add(event);
    }

    /** The next event of the given type (others are skipped), within 15 s. */
    <T> T next(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Object event = events.poll(50, TimeUnit.MILLISECONDS);
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
