// Stand-in for the log writer library's me.pqpo.librarylog4a.appender.AbsAppender (not served by
// Maven Central): drops lines below the appender's level, runs the interceptors (any returning
// false drops the line) and passes the rest on to doAppend. Its Builder holds the level and the
// interceptors that every appender's builder takes.
package me.pqpo.librarylog4a.appender;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import me.pqpo.librarylog4a.LogData;
import me.pqpo.librarylog4a.interceptor.Interceptor;

public abstract class AbsAppender implements Appender {

    private final int level;
    private final List<Interceptor> interceptors;

    protected AbsAppender(Builder<?> builder) {
        this.level = builder.level;
        this.interceptors = new ArrayList<>(builder.interceptors);
    }

    @Override
    public void append(int logLevel, String tag, String msg) {
        if (logLevel < level) {
            return;
        }
        LogData data = new LogData(logLevel, tag, msg);
        for (Interceptor interceptor : interceptors) {
            if (!interceptor.intercept(data)) {
                return;
            }
        }
        doAppend(data.logLevel, data.tag, data.msg);
    }

    protected abstract void doAppend(int logLevel, String tag, String msg);

    @Override
    public void flush() {
    }

    @Override
    public void release() {
    }

    /** B: the appender's own builder, returned by each setter. */
    public abstract static class Builder<B extends Builder<B>> {
        private int level = Log.VERBOSE;
        private final List<Interceptor> interceptors = new ArrayList<>();

        public B setLevel(int level) {
            this.level = level;
            return self();
        }

        public B addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return self();
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }
    }
}
