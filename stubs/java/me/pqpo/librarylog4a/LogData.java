// PLACEHOLDER (owned by sdk-stubs)
// Stands in for Log4a's LogData (me.pqpo.librarylog4a), which no Maven registry serves.
package me.pqpo.librarylog4a;

public class LogData {
    public int logLevel;
    public String tag;
    public String msg;
}
