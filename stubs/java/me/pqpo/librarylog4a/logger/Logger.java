// PLACEHOLDER (owned by sdk-stubs)
// Stands in for Log4a's Logger interface (me.pqpo.librarylog4a), which no Maven registry serves.
package me.pqpo.librarylog4a.logger;

public interface Logger {
    void println(int priority, String tag, String msg);
    void flush();
    void release();
}
