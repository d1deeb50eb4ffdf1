// Stand-in for the crash-reporting SDK's com.alibaba.ha.adapter.service.tlog.TLogLevel (not
// served by Maven Central): the levels of the remote log, lowest first.
package com.alibaba.ha.adapter.service.tlog;

public enum TLogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
