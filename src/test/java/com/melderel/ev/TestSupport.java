package com.melderel.ev;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.call.CallEvent;
import com.melderel.ev.event.RegisterEvent;
import com.melderel.ev.login.LoginParams;
import com.melderel.ev.login.LoginResultEvent;
import com.melderel.ev.login.LoginSetting;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What every test needs: the server stand-in (one per JVM, that is per test class), the app's
 * server setting pointed at it, a seeded user logged in through the app's own path, and bounded
 * waits that run the main looper.
 */
public final class TestSupport {

    /** How long a wait lasts before the test fails. */
    public static final long TIMEOUT_MS = 15000;

    private static StubServer server;

    private TestSupport() {
    }

    /** The server stand-in on 127.0.0.1 and a free port, started on first use. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        }
        return server;
    }

    /** Starts the server if needed and stores it as the server setting, as SettingServerActivity saves it. */
    public static StubServer useServer() throws Exception {
        StubServer s = server();
        LoginSetting.getInstance().setPort(String.valueOf(s.port()));
        LoginSetting.getInstance().setLoginServer("127.0.0.1");
        ApiClient.cleanApi();
        return s;
    }

    /**
     * Logs user in as the login screen does (credentials saved, then AppService.loginInThread) and
     * returns the LoginResultEvent the engine path posts. The server must be set (useServer).
     */
    public static LoginResultEvent login(String user, String password) throws InterruptedException {
        Events events = new Events();
        try {
            LoginSetting.getInstance().setUserName(user);
            LoginSetting.getInstance().setPassWord(password);
            LoginParams params = new LoginParams();
            params.setServer(LoginSetting.getInstance().getLoginServer());
            params.setPort(LoginSetting.getInstance().getPort());
            params.setUser_name(user);
            params.setPassword(password);
            waitFor("AppService bound", () -> GallaTraApp.getInstance().getAppService() != null);
            GallaTraApp.getInstance().getAppService().loginInThread(params);
            return events.next(LoginResultEvent.class);
        } finally {
            events.close();
        }
    }

    /** Server set and alice logged in (code 0 expected). */
    public static StubServer loginAlice() throws Exception {
        StubServer s = useServer();
        LoginResultEvent result = login("alice", "alice123");
        if (result.getCode() != 0) {
            throw new AssertionError("alice could not log in: " + result);
        }
        return s;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after TIMEOUT_MS. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted waiting for: " + what);
            }
        }
    }

    /** Collects the events the engine path posts (login, registration, calls) while the main looper runs. */
    public static class Events implements AutoCloseable {

        private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

        public Events() {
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

        /** The next event of the given type (others are skipped), within TIMEOUT_MS. */
        public <T> T next(Class<T> type) throws InterruptedException {
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            while (System.currentTimeMillis() < end) {
                idle();
                Object event = events.poll(20, TimeUnit.MILLISECONDS);
                if (type.isInstance(event)) {
                    return type.cast(event);
                }
            }
            throw new AssertionError("no " + type.getSimpleName());
        }

        @Override
        public void close() {
            EventBus.getDefault().unregister(this);
        }
    }
}
