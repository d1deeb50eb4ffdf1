// Stand-in for the crash-reporting SDK's com.alibaba.ha.adapter.Plugin (not served by Maven
// Central): the features that can be switched on before start.
package com.alibaba.ha.adapter;

public enum Plugin {
    crashreporter,
    tlog
}
