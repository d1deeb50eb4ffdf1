// Stand-in for the log writer library's me.pqpo.librarylog4a.appender.AndroidAppender (not served
// by Maven Central): writes lines to logcat.
package me.pqpo.librarylog4a.appender;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import me.pqpo.librarylog4a.interceptor.Interceptor;

public class AndroidAppender extends AbsAppender {

    private AndroidAppender(int level, List<Interceptor> interceptors) {
        super(level, interceptors);
    }

    @Override
    protected void doAppend(int logLevel, String tag, String msg) {
        Log.println(logLevel, tag, msg);
    }

    public static class Builder {
        private int level = Log.VERBOSE;
        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public AndroidAppender create() {
            return new AndroidAppender(level, interceptors);
        }
    }
}
