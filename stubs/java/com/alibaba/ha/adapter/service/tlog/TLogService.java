// Stand-in for the crash-reporting SDK's com.alibaba.ha.adapter.service.tlog.TLogService (not
// served by Maven Central). The real service ships log lines to the console; there is no console
// here, so the stand-in takes the app's settings and sends nothing.
package com.alibaba.ha.adapter.service.tlog;

public class TLogService {

    public static void OpenDebug(Boolean open) {
    }

    public static void updateLogLevel(TLogLevel logLevel) {
    }
}
