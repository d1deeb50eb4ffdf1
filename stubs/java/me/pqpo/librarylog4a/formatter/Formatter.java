// PLACEHOLDER (owned by sdk-stubs)
// Stands in for Log4a's Formatter (me.pqpo.librarylog4a), which no Maven registry serves.
package me.pqpo.librarylog4a.formatter;

public interface Formatter {
    String format(int logLevel, String tag, String msg);
}
