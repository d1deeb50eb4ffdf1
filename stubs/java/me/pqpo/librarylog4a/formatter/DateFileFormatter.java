// Stand-in for the log writer library's me.pqpo.librarylog4a.formatter.DateFileFormatter (not
// served by Maven Central): "<date> <level letter>/<tag>: <msg>" and a line break, the date in the
// given pattern.
package me.pqpo.librarylog4a.formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFileFormatter implements Formatter {

    private static final String LEVELS = "??VDIWEA";

    private final SimpleDateFormat dateFormat;

    public DateFileFormatter(String pattern) {
        dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    }

    @Override
    public synchronized String format(int logLevel, String tag, String msg) {
        char level = logLevel >= 0 && logLevel < LEVELS.length() ? LEVELS.charAt(logLevel) : '?';
        return dateFormat.format(new Date()) + " " + level + "/" + tag + ": " + msg + "\n";
    }
}
