// Stand-in for the log writer library's me.pqpo.librarylog4a.formatter.Formatter (not served by
// Maven Central): turns a line into the text written to a file.
package me.pqpo.librarylog4a.formatter;

public interface Formatter {
    String format(int logLevel, String tag, String msg);
}
