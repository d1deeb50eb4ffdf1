/*
 * Screen for scheduling a new meeting or editing an existing one, chosen by a mode extra that
 * onCreate posts into the view model's mode LiveData. The mode observer either loads the meeting
 * passed in the intent (EDIT) or builds defaults (SCHEDULE). Every edit (title, start time,
 * duration, remarks, invitees, password) writes into the one restMeeting object and then posts it
 * to restMeetingLiveData, whose observer redraws the whole form through updateUI. The commit
 * button turns restMeeting into a request for the view model, and responseEvent handles the result
 * by opening the viewer or returning the meeting to the caller, then finishing.
 */
package com.melderel.ev.view.mainpage.conference

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.melderel.ev.R
import com.melderel.ev.RuntimeData
import com.melderel.ev.api.firstparty.model.RestContact
import com.melderel.ev.api.firstparty.model.RestMeeting
import com.melderel.ev.cache.SystemCache
import com.melderel.ev.databinding.ConferenceEditorBinding
import com.melderel.ev.utils.NetworkUtil
import com.melderel.ev.utils.ProgressUtil
import com.melderel.ev.utils.StringUtils
import com.melderel.ev.utils.ToastUtils
import com.melderel.ev.utils.glideModule.GlideUtils
import com.melderel.ev.view.activity.BaseVBActivity
import com.melderel.ev.widget.KeyboardWindow
import com.melderel.ev.widget.PasswordSwitch
import com.melderel.ev.widget.alertdialog.WarningDialog
import com.melderel.ev.widget.button.HexLoadingButton
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConferenceEditorKt : BaseVBActivity<ConferenceEditorBinding>() {
    /**
     * Default meeting length used by initMeeting: 60 * 60 * 1000 = 3,600,000 ms, shown by updateUI
     * as 1 hour 0 minutes.
     */
    private val DEFULT_MEETING_LENGTH = 60 * 60 * 1000L

    /**
     * Number of contact slots filled in updateUI; both modes set it to 5, so of the six slots in
     * imageSet and nameSet, index 5 is never filled in those modes.
     */
    private var maxShowContact: Int = 5

    /**
     * Main-thread handler used to end the commit button's loading state 2000 ms after a failed
     * network check.
     */
    private val mHandler: Handler by lazy {
        Handler(mainLooper)
    }
    /**
     * Shown by the conferenceResLiveData observer and dismissed at the start of responseEvent.
     */
    private val progress by lazy {
        ProgressUtil(
            this,
            Int.MAX_VALUE,
            {},
            "Loading..."
        )
    }

    /**
     * Wraps an existing focus listener: it runs the wrapped listener first, then hides the soft
     * keyboard when focus is lost. The view is force-unwrapped, so a null view on focus loss
     * throws.
     */
    inner class ExOnFocusChangeListener(var listener: View.OnFocusChangeListener) :
        View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            listener.onFocusChange(v, hasFocus)
            if (!hasFocus) {
                hideSoftKeyBoard(v!!)
            }
        }
    }

    /**
     * Base click listener that hides the custom number keyboard; the subclasses in setUpListener
     * call super.onClick first and then open their own picker or screen.
     */
    open class OnClickListenerWithHide(var keyboardWindow: KeyboardWindow) : View.OnClickListener {
        override fun onClick(v: View?) {
            keyboardWindow.hide()
        }
    }

    /**
     * Set in initViewModel, which onCreate runs before any observer or button can use it.
     */
    private lateinit var viewModel: ConferenceEditorViewModel

    /**
     * Assigned only in the viewModeLiveData observer; updateUI, onBackPressed, the participant
     * click and the password switch all read it, and reading it before the first mode arrives
     * throws.
     */
    private lateinit var mode: ConferenceViewMode

    /**
     * Created on first use, which happens when setUpListener builds the OnClickListenerWithHide
     * instances, so the view binding must already be inflated. It drives the number_keyboard view
     * and types into the password input box.
     */
    val keyboardWindow by lazy {
        KeyboardWindow(this, findViewById(R.id.number_keyboard), viewBinding.pwdswitch.inputBox)
    }

    val manager by lazy { getSystemService (Context.INPUT_METHOD_SERVICE) as InputMethodManager}

    /**
     * The single model every control edits; in EDIT mode it is replaced by the meeting from the
     * intent, and after a successful ADD by the server's response body.
     */
    var restMeeting: RestMeeting = RestMeeting()
        set(value){
            field = value
        }

    /**
     * Cached login data; only displayName is read, to build the default meeting title.
     */
    private val loginResp by lazy { SystemCache.getInstance().loginResponse }

    /**
     * Always carries the same restMeeting instance; the observer ignores the emitted value and
     * redraws from the field, so posting works as a plain redraw signal.
     */
    private val restMeetingLiveData by lazy { MutableLiveData<RestMeeting>() }

    companion object {
        private const val TAG = "ConferenceEditorKt"
    }

    /**
     * Six avatar and six name views, filled in index order by initView; updateUI uses a contact's
     * position in the list as its slot index.
     */
    private val imageSet = ArrayList<ImageView>()
    private val nameSet = ArrayList<TextView>()

    /**
     *  ------------  RemarkResultContract  ------------
     */
    private val remarkResultLauncher =
        registerForActivityResult(RemarkResultContract()) {
            // Stores the edited remarks and posts a redraw so the remark panel opens or closes.
            restMeeting.remarks = it
            updateData()
        }

    /**
     *  ------------  InviteResultContract  ------------
     */
    private val inviteLauncher =
        registerForActivityResult(
            InviteResultContract()
        ) { result ->
            lifecycleScope.launch {
                // A null result, such as a cancelled invite screen, leaves the contacts as they
                // were.
                result?.let { updateMeetingContact(it) }
            }
        }

    /**
     *  ------------  InviteManageContract  ------------
     */
    private val inviteManageLauncher =
        registerForActivityResult(InviteManageContract()) { list -> lifecycleScope.launch { list?.let { updateMeetingContact(it) } } }

    /**
     * Order matters: initView attaches the listeners and the restMeeting observer, initViewModel
     * creates the view model, and only then is the mode posted. The cast throws if the
     * "meeting_mode" extra is missing or is not a ConferenceViewMode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initViewModel()
        viewModel.viewModeLiveData.observe(this) {
            mode = it
            when (mode) {
                ConferenceViewMode.EDIT -> {
                    // If no "meeting" extra is present, the default empty RestMeeting stays in
                    // place.
                    intent.getSerializableExtra("meeting")?.let { meeting -> restMeeting = meeting as RestMeeting }
                    restMeetingLiveData.postValue(restMeeting)
                    viewBinding.tvTitle.setText(R.string.edit_conference)
                    viewBinding.btnMore.visibility = View.GONE
                    viewBinding.btnStartNow.visibility = View.GONE
                    viewBinding.btnEdit.visibility = View.GONE
                    // Replaces the btnActionCommit listener that setUpListener set earlier, so
                    // edits go through updateMeeting and skip the emoji title check.
                    viewBinding.btnCommit.setOnClickListener(btnActionUpdate)
                    maxShowContact = 5
                }

                ConferenceViewMode.SCHEDULE -> {
                    // Fills restMeeting with defaults and posts it; the commit button keeps
                    // btnActionCommit.
                    initMeeting()
                    maxShowContact = 5
                }

                else -> {}
            }
            Log.d(TAG, "Change mode to [$mode] ")
        }
        // postValue hands the value to the main thread later, so the mode observer runs after
        // onCreate returns, not inside it.
        viewModel.viewModeLiveData.postValue(intent.getSerializableExtra("meeting_mode") as ConferenceViewMode)
    }

    private fun initViewModel() {
        // viewModels() returns a Lazy; reading .value resolves it at once to the activity-scoped
        // instance.
        viewModel = viewModels<ConferenceEditorViewModel>().value
        viewModel.conferenceResMeetingLiveData.observe(this) {
            responseEvent(it)
        }
        viewModel.conferenceResLiveData.observe(this) {
            // Shows the progress dialog, then toasts and finishes on success. On failure only a
            // DELETE event has a message; other events pass an empty string to the toast.
            progress.show()
            if (it.isSuccess) {
                val string = getString(if (it.conferenceEvent == ConferenceEditorViewModel.ConferenceEvent.DELETE) R.string.delete_success else R.string.meeting_end)
                ToastUtils.showTextToast(this, string)
                finish()
            } else {
                val string =  if (it.conferenceEvent == ConferenceEditorViewModel.ConferenceEvent.DELETE) getString(R.string.delete_faile) else ""
                ToastUtils.showTextToast(this, string)
            }
        }
    }

    /**
     * Handles the add or update result. On success it ends loading and toasts; an ADD opens
     * ConferenceViewer with the server's meeting, while any other event returns RESULT_OK to the
     * caller; either way the activity finishes. On failure it toasts msg, with a scheduler_fail
     * prefix only for ADD, and stays open.
     */
    private fun responseEvent(it: ConferenceEditorViewModel.ConferenceRes) {
        progress.dismiss()
        if (it.isSuccess) {
            viewBinding.btnCommit.finishLoading()
            ToastUtils.showTextToast(
                this, getString(
                    if (it.conferenceEvent == ConferenceEditorViewModel.ConferenceEvent.ADD)
                        R.string.conf_success
                    else
                        R.string.action_success
                )
            )
            if (it.conferenceEvent == ConferenceEditorViewModel.ConferenceEvent.ADD) {
                // The double-bang throws if either the response or its body is null.
                restMeeting = it.response?.body()!!
                val intent = Intent(this, ConferenceViewer::class.java)
                intent.putExtra("meeting", restMeeting)
                startActivity(intent)
            } else {
                // The caller receives the current restMeeting under the "newRestMeeting" key.
                setResult(Activity.RESULT_OK, Intent().putExtra("newRestMeeting", restMeeting))
            }
            finish()
        } else {
            ToastUtils.showTextToast(this,  (if (it.conferenceEvent == ConferenceEditorViewModel.ConferenceEvent.ADD) getString(R.string.scheduler_fail) else "") + it.msg)
            viewBinding.btnCommit.finishLoading()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the custom keyboard so it is not left showing when the activity returns.
        keyboardWindow.hide()
    }

    /**
     * Builds a SCHEDULE-mode meeting: the user's display name plus the meeting suffix as title, a
     * one-hour duration and the bandwidth from settings. The only contact is the user's own, if
     * RuntimeData has one.
     */
    private fun initMeeting() {
        val name: String = loginResp.displayName + getString(R.string.meeting)
        val sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE)
        val duration: Long = DEFULT_MEETING_LENGTH
        // next five-minute boundary
        val time: Long = (System.currentTimeMillis() / (60*5*1000) + 1 )* 60*5*1000
        // With 300,000 ms steps, 10:02:30 rounds down to 10:00:00 and one step is added, giving
        // 10:05:00; an exact 10:05:00 gives 10:10:00, because a step is always added.
        restMeeting.apply {
            this.name = name
            startTime = time
            this.duration = duration
            contacts = null
            layout = "0X0"
            remarks = ""
            status = null
            // Takes the text before the first space of the "callrate_wifi" setting and parses it,
            // so the default "128 Kbps" gives 128; a non-numeric first word throws
            // NumberFormatException.
            maxBandwidth = sharedPreferences.getString("callrate_wifi", "128 Kbps")?.split(" ")?.get(0)!!.toInt()
            groupId = -1
            // If getSelfContact returns null the list stays empty, and a later commit stops at the
            // at_least_one_contact dialog.
            this.contacts = mutableListOf<RestContact>().also { list -> RuntimeData.getSelfContact()?.let { list.add(it) } }
            this.endpoints = mutableListOf()
            this.users = mutableListOf()
            confPassword = ""
        }
        // Posting makes the restMeetingLiveData observer fill the form from these defaults.
        restMeetingLiveData.postValue(restMeeting)
    }

    /**
     * The order of the slot lists decides which contact appears where. The observer is attached
     * here, before any mode is posted, so it catches the first restMeeting post.
     */
    fun initView() {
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
        setUpListener()

        restMeetingLiveData.observe(this, Observer {
            Log.d(TAG, "restMeeting update: $it")
            updateUI()
        })
    }

    private fun setUpListener() {
        viewBinding.tvConversationTitle.also {
            // Keeps any existing focus listener, or a no-op, inside ExOnFocusChangeListener so the
            // soft keyboard hides when the title loses focus.
            it.onFocusChangeListener = ExOnFocusChangeListener(it.onFocusChangeListener ?: View.OnFocusChangeListener { _, _ -> })
            it.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Writes the title straight into restMeeting without posting. When
                        // updateUI sets this text, the watcher stores the same value back and no
                        // redraw loop starts.
                        restMeeting.name = s.toString()
                    }

                })
        }

        // Each row first hides the number keyboard, then opens its own picker or screen.
        viewBinding.llStarttime.setOnClickListener(object : OnClickListenerWithHide(keyboardWindow) {
            override fun onClick(v: View?) {
                super.onClick(v)
                showDatePicker()
            }
        })
        viewBinding.llConversationLength.setOnClickListener(object : OnClickListenerWithHide(keyboardWindow) {
            override fun onClick(v: View?) {
                super.onClick(v)
                showTimePicker()
            }
        })
        viewBinding.llRemark.setOnClickListener(object : OnClickListenerWithHide(keyboardWindow) {
            override fun onClick(v: View?) {
                super.onClick(v)
                startRemark()
            }
        })
        viewBinding.llParticipant.setOnClickListener(OnClickListenerWithHide(keyboardWindow))
        viewBinding.ivInvite.setOnClickListener {
            // Sends the current contacts to the invite screen; its result replaces the list
            // through updateMeetingContact.
            inviteLauncher.launch(restMeeting.contacts)
        }
        // The flag passed along is true in both EDIT and SCHEDULE; reading mode here needs the
        // mode to have arrived already.
        viewBinding.llParticipant.setOnClickListener {
            inviteManageLauncher.launch(
                WrapRestContact(
                    restMeeting.contacts,
                    (mode == ConferenceViewMode.EDIT) or (mode == ConferenceViewMode.SCHEDULE)
                )
            )
        }

        // Default action; the EDIT branch in onCreate swaps it for btnActionUpdate.
        viewBinding.btnCommit.setOnClickListener(btnActionCommit)

        viewBinding.contactGrid.setOnClickListener(OnClickListenerWithHide(keyboardWindow))

        viewBinding.backIcon.setOnClickListener { onBackPressed() }

        viewBinding.root.setOnClickListener(OnClickListenerWithHide(keyboardWindow))

        viewBinding.pwdswitch.also {
            it.inputBox.setOnClickListener {
                // Tapping the password box opens the custom keyboard in password mode.
                keyboardWindow.popAsPwd()
                Log.d(TAG, "OnClickListener: ")
            }
            // Gaining focus shows the custom keyboard and losing it hides the keyboard. Either
            // way, updateData copies the typed password into restMeeting and posts a redraw.
            it.inputBox.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    Log.d(TAG, "FocusChangeListener: v: $v hasFocus: $hasFocus")
                    if (!hasFocus) {
                        keyboardWindow.hide()
                    } else {
                        keyboardWindow.popAsPwd()
                    }
                    updateData()
                }

            // Switching off hides the keyboard; switching on opens it only in EDIT or SCHEDULE
            // mode. The soft keyboard is hidden in both cases so it does not cover the custom one.
            it.setOnCheckListener(object : PasswordSwitch.OnCheckerListener {
                override fun onCheckedChanged(view: View, isChecked: Boolean) {
                    if (!isChecked) {
                        keyboardWindow.hide()
                    } else {
                        when (mode) {
                            ConferenceViewMode.EDIT -> {
                                keyboardWindow.popAsPwd()
                            }
                            ConferenceViewMode.SCHEDULE -> {
                                keyboardWindow.popAsPwd()
                            }
                            else -> {}
                        }
                    }
                    view.let { hideSoftKeyBoard(it) }
                }

            })
        }
    }

    /**
     * Update path for EDIT mode: starts loading and calls updateMeeting without checking the
     * title.
     */
    private val btnActionUpdate: (View) -> Unit = {
        startLoadBtn()
        updateMeeting()
    }
    /**
     * Create path: a title that contains emoji gets a toast, and nothing is sent.
     */
    private val btnActionCommit: (View) -> Unit = {
        if (!checkTitle()) {
            ToastUtils.showTextToast(this, getString(R.string.conference_title_inval))
        } else {
            startLoadBtn()
            commitMeeting()
        }
    }

    /**
     * Once loading starts, a coroutine bound to lifecycleScope ends it after 5000 ms whether or
     * not a response came; responseEvent and the offline branches may end it sooner.
     */
    private fun startLoadBtn() {
        viewBinding.btnCommit.startLoading(object : HexLoadingButton.IHexLoadingBtnListener {
            override fun onLoadingStart() {
                lifecycleScope.launch {
                    delay(5000)
                    viewBinding.btnCommit.finishLoading()
                }
            }

            override fun onLoadingFinish() {}
        })
    }

    /**
     * Treats the duration as a time of day within today, so the hour and minute columns pick it.
     * dateCur puts the duration into the millisecond field; the lenient Calendar carries it over,
     * so 3,600,000 ms opens the picker at 01:00.
     */
    private fun showTimePicker() {
        val dateStart = Calendar.getInstance().apply {
            time = Date()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        val dateEnd = Calendar.getInstance().apply {
            time = Date()
            set(Calendar.HOUR_OF_DAY, 24)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        val dateCur = Calendar.getInstance().apply {
            time = Date()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, restMeeting.duration.toInt())
        }

        CardDatePickerDialog.builder(this)
            .setTitle(getString(R.string.time_picker_title))
            .showBackNow(false)
            // hour and minute columns only
            .setDisplayType(mutableListOf(3, 4))
            .setLabelText(
                hour = getString(R.string.duration_hour),
                minute = getString(R.string.minute)
            )
            .showFocusDateInfo(false)
            .setDefaultTime(dateCur.timeInMillis)
            .setMaxTime(dateEnd.timeInMillis)
            .setMinTime(dateStart.timeInMillis)
            .setOnCancel(getString(R.string.cancel))
            .setOnChoose {
                // The duration is the chosen time minus midnight plus one minute: choosing 01:30
                // gives 5,400,000 + 60,000 = 5,460,000 ms, which updateUI shows as 1 hour 31
                // minutes.
                val time = it - dateStart.timeInMillis
                restMeeting.duration = time + 1000 * 60
                updateData()
            }.apply {
                chooseText = getString(R.string.ok)
            }
            .build().show()
    }

    private fun showDatePicker() {
        // The start time can be chosen from now up to one year ahead; the picker opens on the
        // current startTime.
        val dateEnd = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }
        CardDatePickerDialog.builder(this)
            .setTitle(getString(R.string.data_picker_title))
            .showBackNow(false)
            .setDefaultTime(restMeeting.startTime)
            .setMaxTime(dateEnd.timeInMillis)
            .setMinTime(System.currentTimeMillis())
            .showFocusDateInfo(false)
            .setLabelText(
                getString(R.string.year),
                getString(R.string.month),
                getString(R.string.day),
                getString(R.string.hour),
                getString(R.string.minute)
            )
            .setOnCancel(getString(R.string.cancel))
            .setOnChoose {
                // The chosen epoch milliseconds become the start time unchanged.
                restMeeting.startTime = it
                updateData()
            }.apply {
                chooseText = getString(R.string.ok)
            }
            .build().show()
    }

    private fun startRemark() {
        // Sends the current remarks to the remark screen; the result comes back through
        // remarkResultLauncher.
        remarkResultLauncher.launch(restMeeting.remarks)
    }

    /**
     * Copies the typed password first so it is sent. Offline, it toasts and ends loading after
     * 2000 ms with no request. With no contacts it shows a dialog and returns, leaving the loading
     * state to the 5000 ms timer.
     */
    private fun commitMeeting() {
        restMeeting.confPassword = viewBinding.pwdswitch.input
        if (!NetworkUtil.isNetConnected(this)) {
            ToastUtils.showTextToast(this, getString(R.string.server_unavailable))
            mHandler.postDelayed({ viewBinding.btnCommit.finishLoading() }, 2000)
            return
        }

        if (restMeeting.contacts.size == 0) {
            AlertDialog.Builder(this).setMessage(R.string.at_least_one_contact)
                .setIcon(R.drawable.icon_warning)
                .setNeutralButton(
                    R.string.got_it, null ).show()
            return
        }
        // Sends an add request built by ConferenceEditorHelper; the reply reaches responseEvent
        // through conferenceResMeetingLiveData.
        viewModel.commitAddConference(ConferenceEditorHelper.convert2MeetingReq(restMeeting))
    }

    /**
     * Same checks as commitMeeting, but sends an update request instead of an add.
     */
    private fun updateMeeting() {
        restMeeting.confPassword = viewBinding.pwdswitch.input
        if (!NetworkUtil.isNetConnected(this)) {
            ToastUtils.showTextToast(this, getString(R.string.server_unavailable))
            mHandler.postDelayed({ viewBinding.btnCommit.finishLoading() }, 2000)
            return
        }

        if (restMeeting.contacts.size == 0) {
            AlertDialog.Builder(this).setMessage(R.string.at_least_one_contact)
                .setIcon(R.drawable.icon_warning)
                .setNeutralButton(
                    R.string.got_it, null ).show()
            return
        }
        viewModel.updateConference(ConferenceEditorHelper.convert2MeetingReq(restMeeting))
    }

    /**
     * Rejects only titles that contain emoji.
     */
    private fun checkTitle(): Boolean {
        val temp = restMeeting.name.toString()
        val containsEmoji = StringUtils.containsEmoji(temp)
        return !containsEmoji
    }

    private fun hideSoftKeyBoard(v: View){
        // HIDE_NOT_ALWAYS asks the system to hide the soft keyboard unless the user opened it
        // explicitly.
        manager.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Redraws the whole form from restMeeting.
     */
    private fun updateUI() {
        viewBinding.tvConversationTitle.setText(restMeeting.name)
        viewBinding.tvStartTime.setText(
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                restMeeting.startTime
            )
        )
        Log.d(TAG, ":  duration ${restMeeting.duration}")
        // The duration is split into whole hours and leftover minutes: 5,400,000 ms gives 1 hour,
        // then (5,400,000 - 3,600,000) / 60,000 = 30 minutes.
        val hours = restMeeting.duration / 1000 / 60 / 60
        val minutes = (restMeeting.duration - hours * 60 * 60 * 1000) / 1000 / 60
        viewBinding.tvConversationLength.setText("${hours}${getString(R.string.duration_hour)}${minutes}${getString(R.string.druation_minute)}")
        viewBinding.tvParticipantNum.setText("${restMeeting.contacts.size}${getString(R.string.person)}")

        // Hides every slot and the "more" marker first, so slots from a longer previous list do
        // not stay visible.
        imageSet.let {
            repeat(it.size) { index ->
                it[index].visibility = View.INVISIBLE
            }
        }
        nameSet.let {
            repeat(it.size) { index ->
                it[index].visibility = View.INVISIBLE
            }
        }
        viewBinding.ivMore.visibility = View.INVISIBLE
        viewBinding.tvMore.visibility = View.INVISIBLE
        repeat(restMeeting.contacts.size) {
            // Only the first maxShowContact contacts (indexes 0 to 4) get a slot.
            if (it <= maxShowContact - 1) {
                val contact = restMeeting.contacts[it]
                Log.d(TAG, "warpInitData:  $it")
                Log.d(TAG, "contact :$contact ")
                imageSet[it].visibility = View.VISIBLE
                GlideUtils.loadContactAvatar(imageSet[it], this, contact)
                nameSet[it].visibility = View.VISIBLE
                // Names longer than five characters are cut to their first four plus "...", so
                // "Alexander" shows as "Alex...".
                if (contact.name.length > 5) {
                    nameSet[it].setText(contact.name.substring(0, 4) + "...")
                } else {
                    nameSet[it].setText(contact.name)
                }
            }
        }
        // Shows how many contacts are left over, so eight contacts with five slots show "3+".
        if (restMeeting.contacts.size > maxShowContact) {
            viewBinding.ivMore.visibility = View.VISIBLE
            viewBinding.tvMore.visibility = View.VISIBLE
            viewBinding.tvMore.setText("${restMeeting.contacts.size - maxShowContact}+")
        }

        if (mode == ConferenceViewMode.EDIT || mode == ConferenceViewMode.SCHEDULE) {
            // In both modes the sixth slot is removed from the layout rather than just hidden.
            imageSet[maxShowContact].visibility = View.GONE
            nameSet[maxShowContact].visibility = View.GONE
        }

        // Any remark text slides the remark panel open; empty text slides it shut.
        if (restMeeting.remarks != "") {
            viewBinding.mlRemark.transitionToEnd()
            viewBinding.tvRemarkContent.setText(restMeeting.remarks)
        } else {
            viewBinding.tvRemarkContent.setText("")
            viewBinding.mlRemark.transitionToStart()
        }
        // A stored password fills the box and turns the switch on; an empty one leaves the switch
        // as it is.
        if (restMeeting.confPassword != "") {
            Log.d(TAG, "updateUI: debug  $restMeeting")
            viewBinding.pwdswitch.inputBox.setText(restMeeting.confPassword)
            viewBinding.pwdswitch.switch.isChecked = true
        }
    }

    /**
     * Copies the password input into restMeeting and then posts it; because postValue is used,
     * several calls before the main thread runs can merge into a single redraw.
     */
    internal fun updateData() {
        restMeeting.confPassword = viewBinding.pwdswitch.input
        restMeetingLiveData.postValue(restMeeting)
    }

    /**
     * Runs on the main dispatcher, so the list is replaced on the same thread that renders it,
     * and updateUI then runs on the main thread.
     */
    internal suspend fun updateMeetingContact(list: List<RestContact>) =
        withContext(Dispatchers.Main) {
            Log.d(TAG, "inviteLauncher: $list")
            // Replaces the contact list with the one returned by the invite or manage screen, on
            // the main thread.
            restMeeting.contacts = list
            Log.d(TAG, "inviteLauncher restMeeting: ${restMeeting.contacts}")
            updateData()
        }

    /**
     * Back first closes the custom keyboard if it is open. In EDIT mode it then asks for
     * confirmation, and in other modes it leaves at once.
     */
    override fun onBackPressed() {
        if (keyboardWindow.isPoped){
            keyboardWindow.hide()
            return
        }
        if (mode == ConferenceViewMode.EDIT) {
            confirmExitEdit()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Confirming finishes without saving, so unsent edits are lost; cancelling only closes the
     * dialog.
     */
    private fun confirmExitEdit() {
        WarningDialog(this,
            object : WarningDialog.OnAction {
                override fun onCancel(dialog: WarningDialog) {
                    dialog.dismiss()
                }

                override fun onConfirm(dialog: WarningDialog) {
                    finish()
                }

            }).let {
            it.setTitle(getString(R.string.ask_to_exit_edit))
            it.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the three view model observers this activity attached in onCreate and
        // initViewModel.
        viewModel.viewModeLiveData.removeObservers(this)
        viewModel.conferenceResMeetingLiveData.removeObservers(this)
        viewModel.conferenceResLiveData.removeObservers(this)
    }
}
