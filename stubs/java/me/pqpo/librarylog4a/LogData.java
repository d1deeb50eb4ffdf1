// Stand-in for the log writer library's me.pqpo.librarylog4a.LogData (not served by Maven
// Central): one log line on its way to an appender; interceptors may change it.
package me.pqpo.librarylog4a;

public class LogData {
    public int logLevel;
    public String tag;
    public String msg;

    public LogData(int logLevel, String tag, String msg) {
        this.logLevel = logLevel;
        this.tag = tag;
        this.msg = msg;
    }
}
