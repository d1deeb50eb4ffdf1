/*
 * Builds the call history list shown to the user. On a single background thread,
 * refreshCallingData fetches the latest call record for each peer SIP number and pairs it with
 * that peer's missed-call count. It then publishes the resulting groups both to a LiveData and to
 * a Compose snapshot list, replacing the previous contents on each run. onCleared shuts the
 * executor down, and later refresh calls then return without doing any work.
 */
package com.melderel.ev.view.mainpage.callhistory

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melderel.ev.db.RestCallRow_
import com.melderel.ev.utils.CallRecordManager
import com.melderel.ev.utils.logutils.Logger

import java.util.concurrent.Executors

class CallHistoryViewModel : ViewModel() {
    /**
     * Refreshes run one at a time in submission order, so the list from the last submitted refresh
     * is the one that stays. Because the executor is lazy, onCleared creates it if no refresh ever
     * ran.
     */
    private val threadPool by lazy { Executors.newSingleThreadExecutor() }

    private var callRecordLiveData: MutableLiveData<ArrayList<CallHistoryGroup>>? = null

    /**
     * The UI reads this list; each refresh clears it and refills it.
     */
    val callHistoryGroupList: SnapshotStateList<CallHistoryGroup> = mutableStateListOf<CallHistoryGroup>()

    private fun getCallRecordLiveData(): MutableLiveData<ArrayList<CallHistoryGroup>> {
        if (callRecordLiveData == null) {
            callRecordLiveData = MutableLiveData<ArrayList<CallHistoryGroup>>();
        }
        return callRecordLiveData!!
    }

    init {
        Logger.info(TAG, "init")
    }

    fun refreshCallingData(selfSipNumber: String) {
        // The executor is shut down once onCleared has run.
        if (threadPool.isShutdown) return
        threadPool.execute {
            val callHistoryList: ArrayList<CallHistoryGroup> = ArrayList()

            val latestCallRecords: List<RestCallRow_> = CallRecordManager.getLatestCallRecordPerPeerSip(selfSipNumber)
            Logger.d(TAG, "latestCallRecords :" + selfSipNumber)
            for (i in latestCallRecords.indices) {
                Logger.d(TAG, "latestCallRecords :" + latestCallRecords.size)
            }
            val mapPeerSipNumberToMissedCount = CallRecordManager.getMap_peerSip_missedCount()
            for (callRecord in latestCallRecords) {
                Logger.d(TAG, "DialingFrag CallHistoryGroup；" + callRecord)
                val callHistoryGroup = CallHistoryGroup();
                callHistoryGroup.latestCall = callRecord
                // A peer with no entry in the map gets 0 missed calls.
                callHistoryGroup.missedCallCount = mapPeerSipNumberToMissedCount[callRecord.peerSipNum] ?: 0
                callHistoryList.add(callHistoryGroup)
            }

            getCallRecordLiveData().postValue(callHistoryList)
            // The clear and the addAll are applied as one snapshot, so readers never see the empty
            // list between them.
            Snapshot.withMutableSnapshot {
                callHistoryGroupList.clear()
                callHistoryGroupList.addAll(callHistoryList)
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        Logger.info(TAG, "onCleared")
        threadPool.shutdown()
    }

    companion object {
        private const val TAG = "CallHistoryViewModel"
    }
}
