// PLACEHOLDER (owned by sdk-stubs)
// Stands in for Log4a's AndroidAppender (me.pqpo.librarylog4a), which no Maven registry serves.
package me.pqpo.librarylog4a.appender;

import me.pqpo.librarylog4a.interceptor.Interceptor;

public class AndroidAppender extends AbsAppender {
    @Override
    protected void doAppend(int logLevel, String tag, String msg) {
        android.util.Log.println(logLevel, String.valueOf(tag), String.valueOf(msg));
    }

    public static class Builder {
        private final AndroidAppender appender = new AndroidAppender();

        public Builder setLevel(int level) { appender.level = level; return this; }
        public Builder addInterceptor(Interceptor interceptor) { appender.interceptors.add(interceptor); return this; }
        public AndroidAppender create() { return appender; }
    }
}
