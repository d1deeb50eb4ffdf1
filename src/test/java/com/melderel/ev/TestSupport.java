package com.melderel.ev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.login.LoginParams;
import com.melderel.ev.login.LoginResultEvent;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.service.AppService;
import com.melderel.ev.view.activity.GallaTraMainActivity3;

import me.pqpo.librarylog4a.Log4a;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.time.Duration;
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

    /** The time a wait lets pass at once. */
    public static final long STEP_MS = 20;

    private static StubServer server;

    /** The activities started here that Android would still destroy once they finish. */
    private static final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    /** The application (one per test) the running activities belong to. */
    private static Context runningApp;

    static {
        // -Dtest.log=true: the app's log lines (Log4a) on stdout until the app sets its own logger
        if (Boolean.getBoolean("test.log")) {
            Log4a.setLogger(new me.pqpo.librarylog4a.logger.Logger() {
                @Override
                public void println(int level, String tag, String msg) {
                    System.out.println(level + " " + tag + ": " + msg);
                }

                @Override
                public void flush() {
                }

                @Override
                public void release() {
                }
            });
        }
    }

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
    public static LoginResultEvent login(String user, String password) {
        LoginResults events = new LoginResults();
        try {
            LoginSetting.getInstance().setUserName(user);
            LoginSetting.getInstance().setPassWord(password);
            LoginParams params = new LoginParams();
            params.setServer(LoginSetting.getInstance().getLoginServer());
            params.setPort(LoginSetting.getInstance().getPort());
            params.setUser_name(user);
            params.setPassword(password);
            bindAppService().loginInThread(params);
            return events.next();
        } finally {
            events.close();
        }
    }

    /**
     * Binds AppService as SplashActivity does (again is a no-op) and lets the time pass that its
     * engine thread needs to start (200 ms; a person takes longer before pressing login).
     */
    public static AppService bindAppService() {
        GallaTraApp app = GallaTraApp.getInstance();
        app.bindAppService();
        waitFor("AppService bound", () -> app.getAppService() != null);
        for (int i = 0; i < 300 / STEP_MS; i++) {
            step();
        }
        return app.getAppService();
    }

    /** The app as SplashActivity leaves it after the first start's consent: consent kept, app set up, AppService bound. */
    public static AppService appPastSplash() {
        LoginSetting.getInstance().setPrivacyPolicy(true);
        GallaTraApp.getInstance().initApp();
        return bindAppService();
    }

    /** Server set and user logged in (code 0 expected). */
    public static StubServer loggedIn(String user, String password) throws Exception {
        StubServer s = useServer();
        LoginResultEvent result = login(user, password);
        if (result.getCode() != 0) {
            throw new AssertionError(user + " could not log in: " + result);
        }
        return s;
    }

    /** Server set and alice logged in (code 0 expected). */
    public static StubServer loginAlice() throws Exception {
        return loggedIn("alice", "alice123");
    }

    /** The base name with a number added, so that what a test adds to the server is its own. */
    public static String unique(String base) {
        return base + (System.nanoTime() % 100000);
    }

    /** The main screen, once logged in, with this item of its bottom navigation tapped, as a user opens a tab. */
    public static GallaTraMainActivity3 mainScreenOn(int navigationItem) {
        GallaTraMainActivity3 main = Robolectric.buildActivity(GallaTraMainActivity3.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(navigationItem);
        idle();
        return main;
    }

    /** The page the main screen's tab shows. */
    public static Fragment shownTab(GallaTraMainActivity3 main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_hex_meet_main3);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The manifest's launcher activity, started as Android starts the app (created, started, resumed). */
    public static Activity launchApp() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            destroyFinished();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            running.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Destroys the started activities that have finished, as Android does: a finished activity
     * must not keep its EventBus subscriptions (a password change screen left from an earlier
     * step would answer the next one's events). Those of an earlier test are gone with its application.
     */
    private static void destroyFinished() {
        if (runningApp != RuntimeEnvironment.getApplication()) {
            running.clear();
            runningApp = RuntimeEnvironment.getApplication();
        }
        for (Iterator<ActivityController<? extends Activity>> it = running.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                it.remove();
                controller.pause().stop().destroy();
            }
        }
    }

    /** The next activity the app starts, within timeoutMs (time passes meanwhile), or null. */
    public static Intent nextStarted(long timeoutMs) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            Intent intent = app.getNextStartedActivity();
            if (intent != null || System.currentTimeMillis() > end) {
                return intent;
            }
            step();
        }
    }

    /** Waits for the app to start an activity of the given type (others are skipped) and starts it. */
    public static <T extends Activity> T follow(Class<T> type) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            Intent intent = nextStarted(end - System.currentTimeMillis());
            if (intent != null && type.getName().equals(intent.getComponent().getClassName())) {
                return type.cast(start(intent));
            }
        }
        throw new AssertionError("the app did not start " + type.getSimpleName());
    }

    /** The last activity of this type the app asked to start since the last look (fails if none). */
    public static Intent started(Class<? extends Activity> type) {
        Intent found = null;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        if (found == null) {
            throw new AssertionError("expected " + type.getSimpleName() + " started");
        }
        return found;
    }

    /**
     * Waits for the app to start an activity of this type (others are skipped) and returns its
     * intent; each step moves the clock 100 ms more for the app's timers (ringing, dialing).
     */
    public static Intent waitStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(type.getSimpleName() + " started", () -> {
            advance(100);
            for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Clicks the view with this id in the activity, then runs the main looper. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        idle();
    }

    /** Clicks the view with this id in the dialog on top, then runs the main looper. */
    public static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog showing");
        }
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Starts the app's activity of this type by intent, as the app starts it. */
    public static <T extends Activity> T start(Class<T> type) {
        return type.cast(start(new Intent(RuntimeEnvironment.getApplication(), type)));
    }

    /** The text of the latest toast, plain or in the app's own toast view (ToastUtils); null if none. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.tv_message);
            return text != null ? text.getText().toString() : null;
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the text view with this id in the activity. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger dragged 400 px down the view (a pull-down refresh). */
    public static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 410, 0));
        idle();
    }

    /** A finger on the A-Z bar under root where the bar draws its line-th letter; returns the letter its section toast shows. */
    public static String touchAlphabetBar(View root, int line) {
        TextView bar = root.findViewById(R.id.alphabet_textbar);
        Layout letters = bar.getLayout();
        float y = bar.getTotalPaddingTop() + (letters.getLineTop(line) + letters.getLineBottom(line)) / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        return ((TextView) root.findViewById(R.id.section_toast_text)).getText().toString();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the (simulated) clock by ms, running what falls due on the main looper. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Lets STEP_MS pass on the (simulated) clock, running what falls due on the main looper and,
     * through the clock, the delayed messages of the app's own threads (the engine thread starts
     * 200 ms after AppService), while the real threads (network, engine) get the same time.
     */
    public static void step() {
        advance(STEP_MS);
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError("interrupted");
        }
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
            step();
        }
    }

    /** Collects the login results the engine path posts while the main looper runs. */
    public static class LoginResults implements AutoCloseable {

        private final BlockingQueue<LoginResultEvent> events = new LinkedBlockingQueue<>();

        LoginResults() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onLogin(LoginResultEvent event) {
            events.add(event);
        }

        /** The next login result, within TIMEOUT_MS. */
        LoginResultEvent next() {
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            while (System.currentTimeMillis() < end) {
                idle();
                LoginResultEvent event = events.poll();
                if (event != null) {
                    return event;
                }
                step();
            }
            throw new AssertionError("no " + LoginResultEvent.class.getSimpleName());
        }

        @Override
        public void close() {
            EventBus.getDefault().unregister(this);
        }
    }
}
