// PLACEHOLDER (owned by sdk-stubs)
// Stands in for Log4a's Appender (me.pqpo.librarylog4a), which no Maven registry serves.
package me.pqpo.librarylog4a.appender;

public interface Appender {
    void append(int logLevel, String tag, String msg);
    void flush();
    void release();
}
