// Stand-in for the crash-reporting SDK's com.alibaba.ha.adapter.service.tlog.TLogService (not
// served by Maven Central). The real service ships log lines to the console; the stand-in only
// keeps the settings the app gives it.
package com.alibaba.ha.adapter.service.tlog;

public class TLogService {

    private static volatile boolean debug;
    private static volatile TLogLevel level = TLogLevel.DEBUG;

    public static void OpenDebug(Boolean open) {
        debug = Boolean.TRUE.equals(open);
    }

    public static void updateLogLevel(TLogLevel logLevel) {
        level = logLevel;
    }
}
