// Stand-in for the crash-reporting SDK's com.alibaba.ha.adapter.service.tlog.TLogLevel (not
// served by Maven Central): the level of the remote log; the app sets INFO.
package com.alibaba.ha.adapter.service.tlog;

public enum TLogLevel {
    INFO
}
