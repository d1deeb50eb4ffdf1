/*
 * Shows one meeting passed in through the intent and lets the user join, start, edit, share,
 * delete or end it, depending on its status and the user's rights. onCreate reads the meeting,
 * wires view model observers and fixed views, then posts the meeting to a LiveData so updateUI
 * fills the screen once the activity is active. Status is recomputed from the current restMeeting
 * on every read, so replacing restMeeting changes what the screen and buttons do. Requests go
 * through ConferenceEditorViewModel, whose two results reach responseStartNow and responseDelete,
 * each dismissing the progress shown before the request.
 */
package com.melderel.ev.view.mainpage.conference

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.melderel.ev.R
import com.melderel.ev.api.firstparty.model.RestMeeting
import com.melderel.ev.cache.SystemCache
import com.melderel.ev.calloutcontroller.CallController
import com.melderel.ev.databinding.ConferenceViewerBinding
import com.melderel.ev.extended.getColorX
import com.melderel.ev.utils.NetworkUtil
import com.melderel.ev.utils.ProgressUtil
import com.melderel.ev.utils.ScreenUtilKt
import com.melderel.ev.utils.ToastUtils
import com.melderel.ev.utils.setInvisible
import com.melderel.ev.utils.glideModule.GlideUtils
import com.melderel.ev.utils.logutils.Logger
import com.melderel.ev.view.activity.BaseVBActivity
import com.melderel.ev.widget.CustomWin
import com.melderel.ev.widget.PopupMenuShare
import com.melderel.ev.widget.alertdialog.WarningDialog
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

class ConferenceViewer : BaseVBActivity<ConferenceViewerBinding>() {
    companion object {
        private const val TAG = "ConferenceViewer";
    }

    /**
     * Current meeting; replaced by the intent extra, the editor result and a successful start-now
     * response, and read by every UI and action method.
     */
    private var restMeeting: RestMeeting = RestMeeting()
    /**
     * Number of avatar slots; must match the six views added to imageSet and nameSet in initUI,
     * since updateAvatar indexes both lists up to this bound.
     */
    private val maxShowContact = 6
    private lateinit var viewModel: ConferenceEditorViewModel
    private val imageSet: MutableList<ImageView> = mutableListOf()
    private val nameSet: MutableList<TextView> = mutableListOf()
    /**
     * Evaluated on each access through ConferenceStatus.getStatus, so it always reflects the
     * latest restMeeting rather than the one present at creation.
     */
    private val status: ConferenceStatus.Status
        get() = newStatus()

    private val inviteManageLauncher =
        registerForActivityResult(InviteManageContract()) {
            lifecycleScope.launch {
            }
        }

    private val conferenceEditorLauncher =
        registerForActivityResult(ConferenceEditContract()) {
            restMeeting = it ?: restMeeting
            updateUI()
        }

    /**
     * Used once in onCreate to defer the first updateUI until the observer is active; later
     * refreshes call updateUI directly.
     */
    private val restMeetingLiveData by lazy {
        MutableLiveData<RestMeeting>()
    }

    /**
     * Created on first use; each request path shows it before calling the view model, and the
     * response handlers or the early returns in updateMeeting dismiss it.
     */
    internal val progress by lazy {
        ProgressUtil(
            this, Integer.MAX_VALUE, {
            },
            "Loading..."
        )
    }

    private val canManagerConversation
        get() = canManageConversation()

    /**
     * Both formatters use the device's default locale and time zone; format receives epoch
     * milliseconds as a Number, which DateFormat treats as a date.
     */
    private val sdfTime = SimpleDateFormat("HH:mm")
    private val sdfDate = SimpleDateFormat("MM-dd")

    private fun initDataFromIntent() {
        // A missing extra leaves the default RestMeeting in place instead of failing the cast.
        restMeeting = intent.getSerializableExtra("meeting") as RestMeeting?
            ?: restMeeting
        Logger.info(TAG, "debug-dev : meeting $restMeeting  status:$status")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the meeting must be read before initUI formats its number, and initUI
        // must create passwordShowLabel before any updateUI call reaches updatePwdLabel.
        initDataFromIntent()
        initViewModel()
        initUI()
        restMeetingLiveData.observe(this) {
            updateUI()
        }
        // postValue delivers on a later main-thread pass, so updateUI, and with it
        // updateBottomBtn, runs after initAction and replaces the btnMore listener chosen there
        // for the statuses it handles.
        restMeetingLiveData.postValue(restMeeting)
        initAction()
    }

    private fun initAction() {
        viewBinding.backIcon.setOnClickListener { onBackPressed() }
        // Initial menu choice; it stays in effect only for statuses that updateBottomBtn does not
        // reassign, such as FINISHED.
        val onClick = when (status) {
            ConferenceStatus.Status.ONGOING -> moreActionForOngoing
            else -> moreActionForInComing
        }
        viewBinding.btnMore.setOnClickListener(onClick)
        viewBinding.llParticipant.setOnClickListener {
            // A pinned meeting keeps its participants in users, so they are converted to contacts
            // before opening the invite manager.
            val list = if (status == ConferenceStatus.Status.PINNED) {
                ConferenceViewHelper.listUser2ListContact(restMeeting.users)
            } else {
                restMeeting.contacts
            }
            inviteManageLauncher.launch(WrapRestContact(list.toMutableList(), false))
        }
        viewBinding.btnStartNow.setOnClickListener(askToStartNow)
        viewBinding.btnEdit.setOnClickListener(toEditMode)
        viewBinding.viewDialingBtnGroup.btnJoinVideo.setOnClickListener {
            CallController.getInstance()
                .startVideoCall(restMeeting.numericId.toString(), restMeeting.confPassword)
        }
        viewBinding.viewDialingBtnGroup.btnJoinAudio.setOnClickListener {
            CallController.getInstance()
                .startAudioCall(restMeeting.numericId.toString(), restMeeting.confPassword)
        }
    }

    private fun initViewModel() {
        // Result LiveData from the view model are observed here; both handlers run only while the
        // activity is at least started.
        viewModel = viewModels<ConferenceEditorViewModel>().value
        viewModel.conferenceResMeetingLiveData.observe(this) {
            responseStartNow(it)
        }

        viewModel.conferenceResLiveData.observe(this) {
            responseDelete(it)
        }
    }

    private fun responseStartNow(it: ConferenceEditorViewModel.ConferenceRes) {
        progress.dismiss()
        // On success the response body becomes the new meeting and its status decides the next
        // step: ONGOING or APPROVED refresh in place, anything else closes the screen.
        if (it.isSuccess) {
            val msg =
                if (it.conferenceEvent == ConferenceEditorViewModel.ConferenceEvent.ADD) getString(
                    R.string.conf_success
                ) else
                    getString(R.string.action_success)

            ToastUtils.showTextToast(this, msg)
            restMeeting = it.response?.body()!!
            when (newStatus()) {
                ConferenceStatus.Status.ONGOING, ConferenceStatus.Status.APPROVED ->
                {
                    updateUI()
                }
                else -> {
                    finish()
                }
            }
        } else {
            // Only an ADD event gets the scheduling-failure prefix; other events show the server
            // message alone.
            val err =
                if (it.conferenceEvent == ConferenceEditorViewModel.ConferenceEvent.ADD) getString(R.string.scheduler_fail) else ""
            ToastUtils.showTextToast(this, err + it.msg)
        }
    }

    private fun newStatus() = ConferenceStatus.getStatus(restMeeting)

    private fun responseDelete(it: ConferenceEditorViewModel.DelConferenceRes) {
        progress.dismiss()
        // Success always closes the screen; a DELETE event reports deletion and any other event
        // reports that the meeting ended.
        if (it.isSuccess) {
            val scuuess =
                if (it.conferenceEvent == ConferenceEditorViewModel.ConferenceEvent.DELETE) {
                    getString(R.string.delete_success)
                } else {
                    getString(R.string.meeting_end)
                }
            ToastUtils.showTextToast(this, scuuess)
            finish()
        } else {
            // For events other than DELETE the failure toast text is an empty string.
            val scuuess =
                if (it.conferenceEvent == ConferenceEditorViewModel.ConferenceEvent.DELETE) {
                    getString(R.string.delete_faile)
                } else {
                    ""
                }
            ToastUtils.showTextToast(this, scuuess)
        }
    }

    private fun initUI() {
        // The title is display-only here; invite controls are hidden and the meeting number row
        // shown.
        viewBinding.tvConversationTitle.setEnabled(false)
        viewBinding.ivInvite.setVisibility(View.GONE)
        viewBinding.tvInvite.setVisibility(View.GONE)
        viewBinding.llConversationNum.setVisibility(View.VISIBLE)
        viewBinding.llConversationNumDivider.root.setVisibility(View.VISIBLE)
        viewBinding.confNumView.setText(formatMeetingNumber(restMeeting.numericId.toString()))

        imageSet.add(viewBinding.ivUser0)
        imageSet.add(viewBinding.ivUser1)
        imageSet.add(viewBinding.ivUser2)
        imageSet.add(viewBinding.ivUser3)
        imageSet.add(viewBinding.ivUser4)
        imageSet.add(viewBinding.ivUser5)

        nameSet.add(viewBinding.tvNameUser0)
        nameSet.add(viewBinding.tvNameUser1)
        nameSet.add(viewBinding.tvNameUser2)
        nameSet.add(viewBinding.tvNameUser3)
        nameSet.add(viewBinding.tvNameUser4)
        nameSet.add(viewBinding.tvNameUser5)

        passwordShowLabel = PasswordShowLabel(
            viewBinding.conferencePwdLabel.tvPwdLabel,
            viewBinding.conferencePwdLabel.ivPwdLabel, this
        )

        // btnMore stays visible when the user may manage the meeting or sharing is enabled, since
        // then at least one menu entry exists.
        if(!canManagerConversation&&!enableShare){
            viewBinding.btnMore.setInvisible()
        }
    }


    private fun updateUI() {
        viewBinding.tvConversationTitle.setText(restMeeting.name)
        viewBinding.tvStartTime.setText(sdfTime.format(restMeeting.startTime))
        viewBinding.tvStartDate.setText(sdfDate.format(restMeeting.startTime))
        // End time is start plus duration, both in milliseconds, formatted with the same time and
        // date patterns.
        viewBinding.tvEndTime.setText(sdfTime.format(restMeeting.startTime + restMeeting.duration))
        viewBinding.tvEndDate.setText(sdfDate.format(restMeeting.startTime + restMeeting.duration))

        // Duration is split into whole hours and leftover minutes; for 5,400,000 ms hour is 1 and
        // minute is (5,400,000 - 3,600,000) / 60,000 = 30, giving "1", the hour label, "30", the
        // minute label.
        val hour = restMeeting.duration / 1000 / 60 / 60
        val minute = (restMeeting.duration - hour * 1000 * 60 * 60) / 1000 / 60
        val length = "$hour" + getString(R.string.duration_hour) + "${minute}" + getString(R.string.druation_minute)
        viewBinding.tvConversationLength.setText(length)
        // Counts contacts; the PINNED branch below overwrites this with the users count because
        // pinned meetings keep participants there.
        viewBinding.tvParticipantNum.setText(restMeeting.contacts.size.toString() + getString(R.string.person))

        when (status) {
            ConferenceStatus.Status.ONGOING -> {
                with(viewBinding.tvConversationStatus) {
                    text = getString(R.string.conference_status_ongoing)
                    val colorInt = context.getColorX(R.color.green_1)
                    background = ColorDrawable(colorInt)
                    setTextColor(context.getColorX(R.color.green_normal))
                }
            }

            ConferenceStatus.Status.APPROVED -> {
                with(viewBinding.tvConversationStatus) {
                    viewBinding.tvConversationStatus.text =
                        getString(R.string.conference_status_incoming)
                    val colorInt = context.getColorX(R.color.blue_1)
                    background = ColorDrawable(colorInt)
                    setTextColor(context.getColorX(R.color.blue_normal))
                }
            }

            ConferenceStatus.Status.FINISHED -> {
                with(viewBinding.tvConversationStatus) {
                    text = getString(R.string.end)
                    val colorInt = context.getColorX(R.color.text_color_input_bg)
                    background = ColorDrawable(colorInt)
                    setTextColor(context.getColorX(R.color.text_color_grey))
                }
            }
            ConferenceStatus.Status.PINNED -> {
                with(viewBinding.tvConversationStatus) {
                    text = getString(R.string.pinned)
                    val colorInt = context.getColorX(R.color.conference_status_pinned)
                    background = ColorDrawable(colorInt)
                    setTextColor(context.getColorX(R.color.White))
                    // Pinned meetings show no time block.
                    viewBinding.llConferenceTime.visibility = View.GONE
                    viewBinding.tvParticipantNum.setText(restMeeting.users.size.toString() + getString(R.string.person))
                }
            }
            else -> {

            }
        }

        // Runs after the status block; for PINNED, updateAvatar replaces contacts with converted
        // users, which later affects updateMeeting's empty-contact check.
        updateAvatarGallery()
        updatePwdLabel()
        updateRemarkLabel()
        updateBottomBtn()
    }

    private fun updateBottomBtn() {
        when (status) {
            // Meetings that are live or pinned offer only the join buttons and the ongoing menu;
            // APPROVED offers edit and start-now with the incoming menu; other statuses show no
            // bottom buttons and keep the earlier btnMore listener.
            ConferenceStatus.Status.ONGOING, ConferenceStatus.Status.PINNED -> {
                viewBinding.btnEdit.visibility = View.GONE
                viewBinding.btnStartNow.visibility = View.GONE
                viewBinding.viewDialingBtnGroup.root.visibility = View.VISIBLE
                val onClick = moreActionForOngoing
                viewBinding.btnMore.setOnClickListener(onClick)
            }
            ConferenceStatus.Status.APPROVED -> {
                viewBinding.btnEdit.visibility = View.VISIBLE
                viewBinding.btnStartNow.visibility = View.VISIBLE
                viewBinding.viewDialingBtnGroup.root.visibility = View.GONE
                val onClick = moreActionForInComing
                viewBinding.btnMore.setOnClickListener(onClick)
            }
            else -> {
                viewBinding.btnEdit.visibility = View.GONE
                viewBinding.btnStartNow.visibility = View.GONE
                viewBinding.viewDialingBtnGroup.root.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the meeting password masked or plain; each icon tap flips showPwd, swaps the input
     * type and loads the matching eye icon through Glide.
     */
    class PasswordShowLabel(private val tv: TextView, private val iv: ImageView, private val context: Context) {
        private var showPwd = false
        init {
            // Starts masked with the hidden-password icon, matching showPwd false.
            tv.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            Glide.with(context).load(R.drawable.icon_pwd_invisable).into(iv)
            iv.setOnClickListener {
                showPwd = !showPwd
                if (showPwd) {
                    tv.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    Glide.with(context).load(R.drawable.icon_pwd_visible).into(iv)
                } else {
                    tv.inputType =
                        (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    Glide.with(context).load(R.drawable.icon_pwd_invisable).into(iv)
                }
            }
        }

        /**
         * Hides both views when confPassword equals the empty string; otherwise shows them with
         * the password text, keeping the current masked or visible state.
         */
        fun update(restMeeting: RestMeeting){
            if (restMeeting.confPassword == "") {
                tv.visibility = View.GONE
                iv.visibility = View.GONE
            } else {
                tv.visibility = View.VISIBLE
                iv.visibility = View.VISIBLE
                tv.text = restMeeting.confPassword
            }
        }
    }

    private lateinit var passwordShowLabel: PasswordShowLabel

    private fun updatePwdLabel() {
        // The no-password flag is the inverse of the password label's visibility set by update
        // below.
        if (restMeeting.confPassword != "") {
            viewBinding.tvNoPwdFlag.visibility = View.GONE
        } else {
            viewBinding.tvNoPwdFlag.visibility = View.VISIBLE
        }

        passwordShowLabel.update(restMeeting)
    }

    private fun updateRemarkLabel() {
        if (restMeeting.remarks != "") {
            viewBinding.tvNoRemarkFlag.visibility = View.GONE
            // Collapses to one line before measuring so the post block below decides whether the
            // expand toggle is needed.
            viewBinding.tvRemarkContent.maxLines = 1
            viewBinding.mlRemark.transitionToState(R.id.wrap_remark)
            viewBinding.tvRemarkContent.text = restMeeting.remarks

            // Line count is only known after layout
            viewBinding.tvRemarkContent.post {
                if (viewBinding.tvRemarkContent.lineCount > 1) {
                    viewBinding.tvRemarkShowFlag.visibility = View.VISIBLE
                    viewBinding.tvRemarkShowFlag.setOnClickListener(expandRemarkContent)
                } else {
                    viewBinding.tvRemarkShowFlag.visibility = View.GONE
                }
            }
        } else {
            // Without remarks the text is cleared and the motion layout returns to its start
            // state.
            viewBinding.tvNoRemarkFlag.visibility = View.VISIBLE
            viewBinding.tvRemarkShowFlag.visibility = View.GONE
            viewBinding.tvRemarkContent.text = ""
            viewBinding.mlRemark.transitionToStart()
        }
    }

    /**
     * maxLines of 1 or less counts as collapsed: tapping then expands to unlimited lines and
     * labels the toggle put_away; otherwise it collapses back to one line labelled detail. Both
     * branches re-run the wrap_remark transition so the motion layout resizes to the new text
     * height.
     */
    private val expandRemarkContent: (View) -> Unit = {
        if (viewBinding.tvRemarkContent.maxLines <= 1) {
            viewBinding.tvRemarkContent.maxLines = Int.MAX_VALUE
            viewBinding.mlRemark.transitionToState(R.id.wrap_remark)
            viewBinding.tvRemarkShowFlag.setText(getString(R.string.put_away))
        } else {
            viewBinding.tvRemarkContent.maxLines = 1
            viewBinding.mlRemark.transitionToState(R.id.wrap_remark)
            viewBinding.tvRemarkShowFlag.setText(getString(R.string.detail))
        }
    }

    private fun updateAvatarGallery() {
        // All slots are hidden first so that a shorter contact list leaves no stale avatars from a
        // previous refresh.
        imageSet.forEach {
            it.visibility = View.INVISIBLE
        }

        nameSet.forEach {
            it.visibility = View.INVISIBLE
        }

        updateAvatar()
    }

    private fun updateAvatar() {
        if (status == ConferenceStatus.Status.PINNED) {
            restMeeting.contacts = ConferenceViewHelper.listUser2ListContact(restMeeting.users)
        }
        // Only the first maxShowContact entries fill slots; for 8 contacts slots 0 to 5 are shown
        // and the overflow label reads "2+", while 3 contacts fill slots 0 to 2 and hide the
        // overflow views.
        for (index in 0..restMeeting.contacts.size - 1) {
            if (index > maxShowContact - 1) {
                continue
            }
            val contact = restMeeting.contacts[index]
            imageSet[index].visibility = View.VISIBLE
            GlideUtils.loadContactAvatar(imageSet[index], this, contact)
            nameSet[index].visibility = View.VISIBLE
            nameSet[index].setText(contact.name)
        }

        if (restMeeting.contacts.size > maxShowContact) {
            viewBinding.ivMore.visibility = View.VISIBLE
            viewBinding.tvMore.visibility = View.VISIBLE
            viewBinding.tvMore.setText((restMeeting.contacts.size - maxShowContact).toString() + "+")
        } else {
            viewBinding.ivMore.visibility = View.INVISIBLE
            viewBinding.tvMore.visibility = View.INVISIBLE
        }
    }


     /**
      * Menu entries come from actionListOnGoing at click time, so positions map by list content:
      * with sharing enabled position 0 shares and position 1 ends the meeting; with sharing off
      * the single manager entry at position 0 ends it.
      */
     private val moreActionForOngoing: (View) -> Unit = {
         Logger.info(TAG, "debug-dev : onclick")
         val win = CustomWin(this, actionListOnGoing, { position, win ->
             when (position) {
                 0 -> {
                    if(enableShare){
                        shareConference()
                    }else{
                        askToEnd()
                    }
                 }
                 1 -> {
                     askToEnd()
                 }
             }
             win.dismiss()
         })
         if (win.itemList.isNotEmpty()) {
             win.showAsDropDown(viewBinding.btnMore, ScreenUtilKt.getDp(-70), ScreenUtilKt.getDp(2))
         }
    }

     /**
      * Same layout as the ongoing menu, with delete taking the place of end; positions follow
      * actionListInComing.
      */
     private val moreActionForInComing: (View) -> Unit = {
         Logger.info(TAG, "debug-dev : onclick")
         val win = CustomWin(this, actionListInComing, { position, win ->
             when (position) {
                 0 -> {
                     if(enableShare){
                         shareConference()
                     }else{
                         askToDelete()
                     }
                 }
                 1 -> {
                     askToDelete()
                 }
             }
             win.dismiss()
         })

         if (win.itemList.isNotEmpty()) {
             win.showAsDropDown(viewBinding.btnMore, ScreenUtilKt.getDp(-70), ScreenUtilKt.getDp(2))
         }
    }

    /**
     * The share popup only triggers WeChat.share with the current meeting when its share button is
     * clicked.
     */
    internal fun shareConference() {
        PopupMenuShare(this).also {
            it.onShareBtnClick = object : PopupMenuShare.OnShareBtnClick {
                override fun onClick() {
                    WeChat.share(
                        this@ConferenceViewer,
                        restMeeting
                    )
                }
            }
        }.show(viewBinding.root)
    }

    internal fun askToDelete() {
        WarningDialog(this, object : WarningDialog.OnAction {
            override fun onCancel(dialog: WarningDialog) {
                dialog.dismiss()
            }

            override fun onConfirm(dialog: WarningDialog) {
                // The outcome arrives through conferenceResLiveData and is handled by
                // responseDelete, which dismisses this progress.
                viewModel.commitDeleteConference(restMeeting)
                progress.show()
                dialog.dismiss()
            }
        }).also {
            it.setConfirmText(getString(R.string.delete))
            it.setTitle(getString(R.string.confirm_delete))
        }.show()
    }

    private val askToStartNow: (View) -> Unit = {
        WarningDialog(this, true, object : WarningDialog.OnAction {
            override fun onCancel(dialog: WarningDialog) {
                dialog.dismiss()
            }

            override fun onConfirm(dialog: WarningDialog) {
                progress.show()
                // Starting now moves the start time to the current moment and resubmits the whole
                // meeting; the response comes back through responseStartNow.
                restMeeting.startTime = System.currentTimeMillis()
                updateMeeting()
                dialog.dismiss()
            }
        }).also {
            it.setContent(getString(R.string.warning_meeting_startnow))
            it.setTitle(getString(R.string.start_now))
        }.show()
    }


    /**
     * The editor receives the current meeting; its result replaces restMeeting through
     * conferenceEditorLauncher.
     */
    private val toEditMode: (View) -> Unit = {
        conferenceEditorLauncher.launch(restMeeting)
    }


    internal fun askToEnd() {
        WarningDialog(this, object : WarningDialog.OnAction {
            override fun onCancel(dialog: WarningDialog) {
                dialog.dismiss()
            }

            override fun onConfirm(dialog: WarningDialog) {
                progress.show()
                // Sent without a network check; the progress stays until the view model posts a
                // result.
                viewModel.terminateConference(restMeeting)
                dialog.dismiss()
            }
        }).also {
            it.setConfirmText(getString(R.string.end))
            it.setTitle(getString(R.string.confirm_terminate))
        }.show()
    }

    internal fun updateMeeting() {
        // Each early exit dismisses the progress shown by the caller.
        if (!NetworkUtil.isNetConnected(this)) {
            ToastUtils.showTextToast(this, getString(R.string.server_unavailable))
            progress.dismiss()
            return
        }
        // A meeting needs at least one contact before it is resubmitted; the dialog only informs
        // and sends nothing.
        if (restMeeting.contacts.size == 0) {
            progress.dismiss()
            AlertDialog.Builder(this)
                .setMessage(R.string.at_least_one_contact)
                .setIcon(R.drawable.icon_warning)
                .setNeutralButton(R.string.got_it, null)
                .show()
        } else {
            viewModel.updateConference(ConferenceEditorHelper.convert2MeetingReq(restMeeting))
        }
    }

    /**
     * Managers get terminate, and sharing adds share in front; since enableShare returns true, the
     * list is share and terminate for managers and share alone for others.
     */
    private val actionListOnGoing: List<String>
        get() = if (canManageConversation()) {
            if(enableShare){
                mutableListOf(
                    getString(R.string.share),
                    getString(R.string.terminate_conference)
                )
            }else{
                mutableListOf(
                    getString(R.string.terminate_conference)
                )
            }
        } else {
            if(enableShare){
                mutableListOf(
                    getString(R.string.share),
                )
            }else{
                mutableListOf()
            }
        }

    /**
     * Mirrors actionListOnGoing with delete in place of terminate; entry order must match the
     * position handling in moreActionForInComing.
     */
    private val actionListInComing: List<String>
        get() = if (canManageConversation()) {
            if (enableShare) {
                mutableListOf(
                    getString(R.string.share),
                    getString(R.string.delete_conference)
                )
            }else{
                mutableListOf(
                    getString(R.string.delete_conference)
                )
            }

        } else {
            if(enableShare){
                mutableListOf(
                    getString(R.string.share),
                )
            }else{
                mutableListOf()
            }
        }

    // Inserts a space after every third digit for numbers longer than four digits
    private fun formatMeetingNumber(number: String): String {
        // A 9-digit number such as 123456789 becomes "123 456 789 " with a trailing space, since
        // count reaches 9; 12345 becomes "123 45"; four digits or fewer are returned unchanged.
        if(number.count()>4){
            var result = StringBuilder()
            var count = 1;
            number.forEach {
                result.append(it);
                if (count % 3 == 0) {
                    result.append(" ")
                }
                count++
            }
            return result.toString()
        }else{
            return number;
        }
    }

    /**
     * Reads the cached login on each call: system managers and the meeting's applicant, matched by
     * id, may manage it.
     */
    private fun canManageConversation(): Boolean {
        val isApplicant =
            SystemCache.getInstance().loginResponse.id == restMeeting.applicant.id
        return SystemCache.getInstance().loginResponse.isSystemmanager || isApplicant
    }

    /**
     * Returns true, so every share branch in the menus and initUI is the one taken.
     */
    internal val enableShare: Boolean
        get() = true
}
