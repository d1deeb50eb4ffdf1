// PLACEHOLDER (owned by sdk-stubs)
// Stands in for Log4a's DateFileFormatter (me.pqpo.librarylog4a), which no Maven registry serves.
package me.pqpo.librarylog4a.formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFileFormatter implements Formatter {
    private final SimpleDateFormat format;

    public DateFileFormatter(String pattern) {
        format = new SimpleDateFormat(pattern, Locale.getDefault());
    }

    @Override
    public synchronized String format(int logLevel, String tag, String msg) {
        return format.format(new Date()) + " " + logLevel + " " + tag + ": " + msg + "\n";
    }
}
