// Stand-in for linphone's org.linphone.mediastream.Log (not served by Maven Central): logs its
// arguments joined by spaces to logcat under the tag "mediastreamer"; a Throwable as last argument
// is logged with its stack trace.
package org.linphone.mediastream;

public final class Log {

    private static final String TAG = "mediastreamer";

    private Log() {
    }

    public static void d(Object... objects) {
        println(android.util.Log.DEBUG, objects);
    }

    public static void i(Object... objects) {
        println(android.util.Log.INFO, objects);
    }

    public static void w(Object... objects) {
        println(android.util.Log.WARN, objects);
    }

    public static void e(Object... objects) {
        println(android.util.Log.ERROR, objects);
    }

    private static void println(int level, Object... objects) {
        StringBuilder text = new StringBuilder();
        int count = objects.length;
        Throwable error = null;
        if (count > 0 && objects[count - 1] instanceof Throwable) {
            error = (Throwable) objects[--count];
        }
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                text.append(' ');
            }
            text.append(objects[i]);
        }
        if (error != null) {
            text.append('\n').append(android.util.Log.getStackTraceString(error));
        }
        android.util.Log.println(level, TAG, text.toString());
    }
}
