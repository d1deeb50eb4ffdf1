package com.melderel.ev.view.mainpage.callhistory

import com.melderel.ev.db.RestCallRow_

/** One row of the call history: the latest call with a peer and the peer's unread missed calls. */
class CallHistoryGroup {
    lateinit var latestCall: RestCallRow_
    var missedCallCount: Int = 0
}
