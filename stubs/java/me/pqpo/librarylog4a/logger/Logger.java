// Stand-in for the log writer library's me.pqpo.librarylog4a.logger.Logger (not served by Maven
// Central): what Log4a writes to.
package me.pqpo.librarylog4a.logger;

public interface Logger {
    void println(int logLevel, String tag, String msg);

    void flush();

    void release();
}
