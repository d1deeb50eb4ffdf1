// Stand-in for the log writer library's me.pqpo.librarylog4a.appender.FileAppender (not served by
// Maven Central). Appends formatted lines to the log file through an in-memory buffer of the
// given size, written out when full, on flush and on release. The library's memory-mapped buffer
// file and compression are not copied: the buffer file path is accepted and not used, and lines
// are always written as plain text.
package me.pqpo.librarylog4a.appender;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import me.pqpo.librarylog4a.formatter.Formatter;

public class FileAppender extends AbsAppender {

    private static final String TAG = "FileAppender";

    private final String logFilePath;
    private final Formatter formatter;
    private final int bufferSize;
    private Writer writer;
    private boolean released;

    private FileAppender(Builder builder) {
        super(builder);
        logFilePath = builder.logFilePath;
        formatter = builder.formatter;
        bufferSize = builder.bufferSize;
    }

    /**
     * Lines wait in a Java heap buffer until it fills, or until flush or release runs, so a crash
     * loses any that are unwritten; the library instead stages them in a memory-mapped buffer file
     * that keeps them through a crash.
     */
    @Override
    protected synchronized void doAppend(int logLevel, String tag, String msg) {
        if (released) {
            return;
        }
        String line = formatter != null ? formatter.format(logLevel, tag, msg) : msg + "\n";
        try {
            if (writer == null) {
                File file = new File(logFilePath);
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                writer = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(file, true), StandardCharsets.UTF_8), bufferSize);
            }
            writer.write(line);
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + logFilePath, e);
        }
    }

    @Override
    public synchronized void flush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                Log.e(TAG, "cannot flush " + logFilePath, e);
            }
        }
    }

    @Override
    public synchronized void release() {
        released = true;
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                Log.e(TAG, "cannot close " + logFilePath, e);
            }
            writer = null;
        }
    }

    public static class Builder extends AbsAppender.Builder<Builder> {
        private String logFilePath;
        private Formatter formatter;
        private int bufferSize = 4096;

        public Builder(Context context) {
        }

        public Builder setLogFilePath(String logFilePath) {
            this.logFilePath = logFilePath;
            return this;
        }

        public Builder setBufferFilePath(String bufferFilePath) {
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder setCompress(boolean compress) {
            return this;
        }

        public Builder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public FileAppender create() {
            if (logFilePath == null) {
                throw new IllegalArgumentException("log file path is not set");
            }
            return new FileAppender(this);
        }
    }
}
