// Stand-in for the log writer library's me.pqpo.librarylog4a.appender.AndroidAppender (not served
// by Maven Central): writes lines to logcat.
package me.pqpo.librarylog4a.appender;

import android.util.Log;

public class AndroidAppender extends AbsAppender {

    private AndroidAppender(Builder builder) {
        super(builder);
    }

    @Override
    protected void doAppend(int logLevel, String tag, String msg) {
        Log.println(logLevel, tag, msg);
    }

    public static class Builder extends AbsAppender.Builder<Builder> {
        public AndroidAppender create() {
            return new AndroidAppender(this);
        }
    }
}
