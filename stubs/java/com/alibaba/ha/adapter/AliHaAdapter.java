// Stand-in for the crash-reporting SDK's com.alibaba.ha.adapter.AliHaAdapter (not served by Maven
// Central). With the crashreporter plugin, start() writes each uncaught exception to a report file
// under the app's files directory (crash/) and then hands it on to the previous handler; nothing is
// uploaded.
package com.alibaba.ha.adapter;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.EnumSet;
import java.util.Set;

public class AliHaAdapter {

    private static final String TAG = "AliHaAdapter";
    private static final AliHaAdapter INSTANCE = new AliHaAdapter();

    private final Set<Plugin> plugins = EnumSet.noneOf(Plugin.class);
    private boolean debug;
    private boolean started;

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public synchronized void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public synchronized void openDebug(Boolean open) {
        debug = Boolean.TRUE.equals(open);
    }

    public synchronized void start(AliHaConfig config) {
        if (started) {
            return;
        }
        started = true;
        if (debug) {
            Log.d(TAG, "start " + config.appVersion + " channel " + config.channel + " plugins " + plugins);
        }
        if (plugins.contains(Plugin.crashreporter) && config.context != null) {
            final File dir = new File(config.context.getFilesDir(), "crash");
            final String version = config.appVersion;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                writeReport(dir, version, thread, error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            });
        }
    }

    private static void writeReport(File dir, String version, Thread thread, Throwable error) {
        dir.mkdirs();
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.println("version: " + version);
            out.println("thread: " + thread.getName());
            error.printStackTrace(out);
        } catch (IOException e) {
            Log.e(TAG, "cannot write crash report " + file, e);
        }
    }
}
