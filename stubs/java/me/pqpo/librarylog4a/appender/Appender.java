// Stand-in for the log writer library's me.pqpo.librarylog4a.appender.Appender (not served by
// Maven Central): one destination of log lines.
package me.pqpo.librarylog4a.appender;

public interface Appender {
    void append(int logLevel, String tag, String msg);

    void flush();

    void release();
}
