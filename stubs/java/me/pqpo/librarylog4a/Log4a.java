// Stand-in for the log writer library's me.pqpo.librarylog4a.Log4a (not served by Maven Central):
// static entry points that hand each line to the logger set with setLogger.
package me.pqpo.librarylog4a;

import android.util.Log;

import me.pqpo.librarylog4a.logger.Logger;

public class Log4a {

    private static volatile Logger sLogger;

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public static void v(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void flush() {
        Logger logger = sLogger;
        if (logger != null) {
            logger.flush();
        }
    }

    public static void release() {
        Logger logger = sLogger;
        if (logger != null) {
            logger.release();
        }
    }

    private static void println(int level, String tag, String msg) {
        Logger logger = sLogger;
        if (logger != null) {
            logger.println(level, tag, msg);
        }
    }
}
