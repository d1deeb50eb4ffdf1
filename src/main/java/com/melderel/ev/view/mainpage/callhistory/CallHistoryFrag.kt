/*
 * Shows the call history as a Compose list inside a fragment, reading groups from a view model
 * shared with the host activity and routing each row's video, audio, info and delete taps to the
 * methods below. The list reloads through refreshCallingData with the user's own call number,
 * shortly after every resume and again after a confirmed delete. Calls are placed through
 * CallController, but on a 3G connection a warning dialog must be confirmed first. Opening details
 * or deleting a group also resets its missed-call count and hands the latest call to
 * CallRecordManager.update.
 */
package com.melderel.ev.view.mainpage.callhistory

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melderel.ev.GallaTraApp
import com.melderel.ev.R
import com.melderel.ev.RuntimeData
import com.melderel.ev.calloutcontroller.CallController
import com.melderel.ev.utils.CallRecordManager
import com.melderel.ev.utils.NetworkUtil
import com.melderel.ev.utils.logutils.Logger
import com.melderel.ev.view.activity.BaseActivity
import com.melderel.ev.view.mainpage.dial.DialingDetail
import com.melderel.ev.widget.alertdialog.WarningDialog

class CallHistoryFrag : Fragment() {
    companion object {
        private const val DEV_WYY: String = "dev-wyy"
        private const val TAG: String = "CallHistoryFrag"
    }

    /**
     * Scoped to the activity, so every fragment of that activity gets the same view model and its
     * list outlives this fragment's view.
     */
    val callHistoryViewModel by activityViewModels<CallHistoryViewModel>()

    private val adapterGroups = ArrayList<CallHistoryGroup>()
    /**
     * Read once, when the fragment object is built. A missing number becomes an empty string, and
     * that string is passed to every refresh.
     */
    val selfSipNumber: String = RuntimeData.getUserCallNumber() ?: ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        val activity = activity as BaseActivity
        activity.showCustomerActionBar(R.string.calling_history)
        val composeView = ComposeView(requireContext())
        composeView.apply {
            // The composition is released when the view leaves the window, not when the fragment's
            // view lifecycle ends.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            setContent {
                CallHistory(
                    list = callHistoryViewModel.callHistoryGroupList,
                    onVideoClicked = { item -> setVideoCallRecord(item) },
                    onAudioClicked = { item -> setAudioCallRecord(item) },
                    onInfoClicked = { item -> onInfoClick(item) },
                    onDeleteClicked = { item -> deleteHistory(item) }
                )
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()

        // refresh the call records after a 100ms delay
        Logger.info(TAG, "onresume")
        // The refresh is posted to a new main-looper Handler, so it runs on the main thread once
        // the 100 ms have passed.
        Handler(Looper.getMainLooper()).postDelayed({ -> initRecordList() }, 100)
    }

    fun onInfoClick(group: CallHistoryGroup) {
        Log.d(DEV_WYY, "onMoreInfo : " + group.latestCall.peerSipNum)

        // The count is reset before the detail screen opens, so the record is already updated when
        // the user returns.
        clearMissedFlagForGroup(group)
        startActivity(
            Intent(
                requireActivity(),
                DialingDetail::class.java
            ).apply { putExtra("callNumber", group.latestCall.peerSipNum) }
        )
    }

    fun deleteHistory(group: CallHistoryGroup) {
        Log.d(DEV_WYY, "onDeleteHistory : " + group.latestCall.peerSipNum)
        WarningDialog(
            requireContext(),
            object : WarningDialog.OnAction {
                override fun onCancel(dialog: WarningDialog) {
                    dialog.cancel()
                }

                // The record is removed from CallRecordManager and from the app service, then the
                // flag is cleared, and only after that is the list refreshed, so the refresh no
                // longer shows the deleted number.
                override fun onConfirm(dialog: WarningDialog) {
                    dialog.cancel()
                    val peerSipNum = group.latestCall.peerSipNum
                    CallRecordManager.delete(peerSipNum)
                    GallaTraApp.getInstance().getAppService().removeCallLog(peerSipNum)
                    clearMissedFlagForGroup(group)
                    callHistoryViewModel.refreshCallingData(selfSipNumber)
                }
            }).apply {
            setTitle("${getString(R.string.confirm_delete_history)}?")
            setCancelText(getString(R.string.cancel))
            setConfirmText(getString(R.string.delete))
        }.show()
    }

    private fun initRecordList() {
        callHistoryViewModel.refreshCallingData(selfSipNumber)
    }

    fun clearMissedFlagForGroup(group: CallHistoryGroup) {
        Logger.info(TAG, "to clear red point, group.getMissedCallCount() = " + group.missedCallCount)
        // A group with no missed calls is left alone, and CallRecordManager is not called for it.
        if (group.missedCallCount > 0) {
            group.missedCallCount = 0
            CallRecordManager.update(group.latestCall)
            // checks whether any group still has missed calls
            var allDecrease = true
            // Stops at the first group that still has a positive missed-call count.
            for (item in adapterGroups) {
                if (item.missedCallCount > 0) {
                    allDecrease = false
                    break
                }
            }
        }
    }

    fun setVideoCallRecord(group: CallHistoryGroup) {
        Log.d(DEV_WYY, "onVideoHistory : " + group.latestCall.peerSipNum)
        // On 3G, warning4gCall places the call itself, and only if the user confirms.
        if (NetworkUtil.is3GConnected(context)) {
            warning4gCall(true, group)
        } else {
            // The !! throws NullPointerException if the latest call has no peer number.
            val peerSipNum = group.latestCall.peerSipNum!!
            if(peerSipNum.contains("*")){
                // The split uses an escaped star because split takes a regex, and trailing empty
                // pieces are dropped. For example, "1001*2" becomes ["1001", "2"], and these go in
                // as the two arguments.
                CallController.getInstance().startVideoCall(peerSipNum.split("\\*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0],
                    peerSipNum.split("\\*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1])
            }else{
                CallController.getInstance().startVideoCall(peerSipNum)
            }

        }
    }

    fun setAudioCallRecord(group: CallHistoryGroup) {
        Log.d(DEV_WYY, "onAudioHistory : " + group.latestCall.peerSipNum)
        if (NetworkUtil.is3GConnected(context)) {
            warning4gCall(false, group)
        } else {
            val peerSipNum = group.latestCall.peerSipNum!!
            if(peerSipNum.contains("*")){
                // Same split as the video path, but the call is placed as audio.
                CallController.getInstance().startAudioCall(peerSipNum.split("\\*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0],
                    peerSipNum.split("\\*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1])
            }else{
                CallController.getInstance().startAudioCall(peerSipNum)
            }
        }
    }

    private fun warning4gCall(isVideo: Boolean, group: CallHistoryGroup) {
        WarningDialog(
            requireContext(),
            object : WarningDialog.OnAction {
                override fun onCancel(dialog: WarningDialog) {
                    Logger.info(TAG, "cancel call since current is cell network")
                    dialog.dismiss()
                }

                override fun onConfirm(dialog: WarningDialog) {
                    Logger.info(TAG, "proceed to call under cell network")
                    val peerSipNum = group.latestCall.peerSipNum
                    // This path accepts a null number: it skips the split and passes the null to
                    // the one-argument call.
                    if (peerSipNum != null && peerSipNum.contains("*")) {
                        val parts = peerSipNum.split("\\*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (isVideo) {
                            CallController.getInstance().startVideoCall(parts[0], parts[1])
                        } else {
                            CallController.getInstance().startAudioCall(parts[0], parts[1])
                        }
                    } else if (isVideo) {
                        CallController.getInstance().startVideoCall(group.latestCall.peerSipNum)
                    } else {
                        CallController.getInstance().startAudioCall(group.latestCall.peerSipNum)
                    }
                    // The dialog closes only after the call request has been made.
                    dialog.dismiss()
                }
            }).apply {
            setContent(getString(R.string.warning_4g_message))
            setConfirmText(getString(R.string.go_on))
        }.show()
    }

    /**
     * lastItem is the layout position of the last attached child. When the target is at or beyond
     * lastItem - 1, movePosition = position - lastItem + 1 is used as a child index. For example,
     * with lastItem 10 and position 12, movePosition is 3, and if fewer than 4 children are
     * attached nothing scrolls.
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        // position of the last visible child
        val lastItem =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))
        if (position >= lastItem - 1) {
            val movePosition = position - lastItem + 1
            if (movePosition >= 0 && movePosition < mRecyclerView.childCount) {
                // Scrolls by that child's top offset plus 60 pixels, over 400 ms, using the given
                // interpolator.
                val top = mRecyclerView.getChildAt(movePosition).top + 60
                mRecyclerView.smoothScrollBy(
                    0,
                    top,
                    { _: Float -> 0f },
                    400
                )
            }
        }
    }
}
