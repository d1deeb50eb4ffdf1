// PLACEHOLDER (owned by sdk-stubs)
// Stands in for the Log4a log writer (me.pqpo.librarylog4a), which no Maven registry serves.
package me.pqpo.librarylog4a;

import me.pqpo.librarylog4a.logger.Logger;

public class Log4a {
    private static Logger sLogger;

    public static void setLogger(Logger logger) { sLogger = logger; }

    public static void v(String tag, String msg) { println(android.util.Log.VERBOSE, tag, msg); }
    public static void d(String tag, String msg) { println(android.util.Log.DEBUG, tag, msg); }
    public static void i(String tag, String msg) { println(android.util.Log.INFO, tag, msg); }
    public static void w(String tag, String msg) { println(android.util.Log.WARN, tag, msg); }
    public static void e(String tag, String msg) { println(android.util.Log.ERROR, tag, msg); }

    private static void println(int level, String tag, String msg) {
        Logger logger = sLogger;
        if (logger != null) {
            logger.println(level, tag, msg);
        } else {
            android.util.Log.println(level, String.valueOf(tag), String.valueOf(msg));
        }
    }

    public static void flush() { if (sLogger != null) sLogger.flush(); }
    public static void release() { if (sLogger != null) sLogger.release(); }
}
