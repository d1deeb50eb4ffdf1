/*
 * Main tabbed screen: a bottom navigation bar drives a navigation host, and the activity also
 * starts meeting joins and watches SIP registration. onCreate wires everything in order: the event
 * bus, the static instance, the tabs, the view model, a one-time join from a web link, the
 * register-status poller, server info, the upgrade check, the network service, the screen receiver
 * and the push refresh hook. Registration state reaches responseRegisterEvent from two sources:
 * RegisterEvent posts on the event bus and a poller that runs only while the screen is resumed.
 * Meetings are joined from a link's path segments through DialOutRetryHandler, or from cached
 * invite info on resume through CallController. onDestroy undoes the bus, receiver and push
 * registrations.
 */
package com.melderel.ev.view.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.melderel.ev.ActivityCollector
import com.melderel.ev.GallaTraApp
import com.melderel.ev.R
import com.melderel.ev.RuntimeData
import com.melderel.ev.cache.SystemCache
import com.melderel.ev.call.ConnectActivity
import com.melderel.ev.calloutcontroller.CallController
import com.melderel.ev.databinding.ActivityGallaTraMain3Binding
import com.melderel.ev.event.RegisterEvent
import com.melderel.ev.lifecycle.IMyObserver
import com.melderel.ev.login.LoginActvity
import com.melderel.ev.login.LoginSetting
import com.melderel.ev.receiver.ScreenReceiver
import com.melderel.ev.service.network.NetworkStateService
import com.melderel.ev.service.push.MyPushIntentService
import com.melderel.ev.service.network.NetworkStatusCallback
import com.melderel.ev.utils.DialOutRetryHandler
import com.melderel.ev.utils.ToastUtils
import com.melderel.ev.utils.UpgradeUtils
import com.melderel.ev.utils.Utils
import com.melderel.ev.utils.setGone
import com.melderel.ev.utils.setVisible
import com.melderel.ev.utils.logutils.Logger
import com.melderel.ev.view.mainpage.conference.ConferenceListFrag
import com.melderel.ev.view.mainpage.contact.ContactListFrag
import com.google.android.material.bottomnavigation.BottomNavigationView

import ev.common.EVCommon

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GallaTraMainActivity3 : BaseVBActivity<ActivityGallaTraMain3Binding>() {

    /**
     * True for three seconds after the first back press; a second press inside that window closes
     * the app.
     */
    private var pressedBackFlag = false
    /**
     * Kept so repeated ForceClear signals, which the poller can send every five seconds, show only
     * one dialog at a time.
     */
    private var forceLogoutDialog: AlertDialog? = null
    private lateinit var navView: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        setGallaTraMainInstance()
        initBottomNav()
        initViewModel()
        // A saved state means the activity is being recreated, for example after rotation, so the
        // launch link was already handled and must not dial again.
        if (savedInstanceState == null) {
            joinMeetingViaWebEntrance(intent)
        }
        // The constructor adds itself to this lifecycle in its init block, so no reference needs
        // to be kept here.
        RegisterStatusMonitor(lifecycle)
        getServerInfo()
        checkUpgrade()
        startNetworkService()
        registerScreenReceiver()
        setPushRefreshListener()

        // Back presses go through onBackPress instead of finishing this activity directly.
        onBackPressedDispatcher.addCallback { onBackPress() }
    }

    private fun checkUpgrade() {
        val utils = UpgradeUtils()
        utils.checkUpgrade(this,false)
    }


    private fun getServerInfo() {
         Utils.getUcmVersion()
         Utils.getFeatureControl()
    }

    private fun setGallaTraMainInstance() {
        // Held weakly so the static companion field does not keep a destroyed activity in memory.
        gallaTra = WeakReference(this)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so an invite cached while the app was in the background is dialed
        // as soon as the screen returns.
        joinMeetingToCall()
    }

    private fun startNetworkService() {
        // The callback only logs connection changes; NetworkStateService is started right after so
        // that events arrive.
        GallaTraApp.getInstance().setNetworkStatusCallback(object : NetworkStatusCallback {
            override fun onConnected() {
                Log.d(TAG, "onConnected: ")
            }

            override fun onDisconnected() {
                Log.d(TAG, "onDisconnected: ")
            }

            override fun onChanged(type: String) {
                Log.d(TAG, "onChanged: "+type)
            }
        })
        val service = Intent(this, NetworkStateService::class.java)
        startService(service)
    }

    /**
     * Created with the activity, so onDestroy unregisters the same instance that
     * registerScreenReceiver registered.
     */
    private val screenReceiver = ScreenReceiver()

    /**
     * Screen off, user present (unlocked) and locale changes, as the first main screen listened.
     */
    private fun registerScreenReceiver() {
        val screenFilter = IntentFilter()
        screenFilter.addAction(Intent.ACTION_SCREEN_ON)
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF)
        screenFilter.addAction(Intent.ACTION_USER_PRESENT)
        screenFilter.addAction(Intent.ACTION_LOCALE_CHANGED)
        registerReceiver(screenReceiver, screenFilter)
    }

    /**
     * A push saying the server's data changed refreshes the lists this screen shows (only the
     * shown tab's fragment exists). The push service calls from its worker thread.
     */
    private fun setPushRefreshListener() {
        // The listener is a static hook on the push service; onDestroy sets it back to null so it
        // does not call into a destroyed activity.
        MyPushIntentService.setOnRefreshListener {
            runOnUiThread {
                (getFragment(ConferenceListFrag::class.java) as ConferenceListFrag?)?.refresh()
                (getFragment(ContactListFrag::class.java) as ContactListFrag?)?.fragRefresh()
            }
        }
    }

    private fun initBottomNav() {
        navView = findViewById(R.id.nav_view)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(

            R.id.navigation_conference, R.id.navigation_join, R.id.navigation_contact,
            R.id.navigation_call_history, R.id.navigation_me
        ).build()
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_hex_meet_main3)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            navView.setItemTextColor(resources.getColorStateList(R.drawable.nav_menu_text_color, null))
        }

        // setMinimumHeight takes pixels, so this value does not scale with screen density.
        navView.minimumHeight = 47;

        // A null tint list keeps each menu icon's own drawable colors instead of tinting them.
        navView.itemIconTintList=null
        // Set up ActionBar
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        // Set up the BottomNavigationView with NavController
        NavigationUI.setupWithNavController(navView, navController)
        // Selecting the current tab again only logs, so the visible destination is not reset.
        navView.setOnNavigationItemReselectedListener { item ->
            Log.d(TAG, "Reselect CurrItem: ${item.itemId}")
        }
    }


    private fun initViewModel() {
        val viewModel = ViewModelProvider(this).get(GallaTraMainViewModel::class.java)
        // A null or empty server type triggers loading the contact list here; other server types
        // skip this step.
        if (RuntimeData.getAppServerType()==null || RuntimeData.getAppServerType()==""){
            Logger.info(TAG, "Gallatra initContactList()")
            viewModel.initContactList()
        }
        if (RuntimeData.isCcm()) {
            // Only in CCM mode does the view model control tab visibility: true hides the bar,
            // false shows it.
            viewModel.hideTabLiveData.observe(this) {
                if (!it) {
                    navView.setVisible()
                } else {
                    navView.setGone()
                }
            }
        }
    }

    /**
     * Consumes the cached invite once: it dials video or audio by the inviteVideo flag, then
     * clears inviteInfo so the next onResume does not dial again.
     */
    private fun joinMeetingToCall() {
        if (SystemCache.getInstance().inviteInfo != null) {
            ToastUtils.showTextToast(this, "Call from web scheme")

            Logger.info(TAG, " Join Meeting to Call --Start")
            val needVideo = SystemCache.getInstance().inviteInfo.inviteVideo

            //先获取invite number
            var confSipId = SystemCache.getInstance().inviteInfo.inviteNumber

            val invitePwd = SystemCache.getInstance().inviteInfo.invitePwd
            Logger.info(TAG, "confSipId :" + confSipId)

            if (needVideo) {
                CallController.getInstance().startVideoCall(confSipId, invitePwd)
            } else {
                CallController.getInstance().startAudioCall(confSipId, invitePwd)
            }
            SystemCache.getInstance().inviteInfo = null
            Logger.info(TAG, " Join Meeting to Call --Clean")
        }
    }

    private fun joinMeetingViaWebEntrance(intent: Intent) {
        Logger.info(TAG, "Join Meeting via Web entrance [AppState ${GallaTraApp.getCurrentAppState()}]")
        // ignore web links while a call is incoming or established
        if (GallaTraApp.getCurrentAppState() == GallaTraApp.appState.APP_CALL_COMING
            || GallaTraApp.getCurrentAppState() == GallaTraApp.appState.APP_CALL_ESTABLISHED
        ) {
            return
        }

        val data = intent.data
        val action = intent.action
        val categories = intent.categories
        Logger.info(TAG, "onCreate intent: $intent, data: $data, action: $action, Categories: $categories")
        if (intent.data != null) {
            val parts = intent.data?.pathSegments
            // The link path must have exactly three segments, conference id, media flag and SIP
            // id; any other count is only logged.
            if (parts?.size == 3) {
                val confNumericId: String = parts[0]
                // A media segment of "0" means a video call; any other value starts audio.
                val isVideo = parts[1] == "0"
                val confSipId = parts[2]
                // Example: path /12345/0/NO dials "12345" with video, and /12345/1/678 dials
                // "12345*678" as audio; "NO" in any letter case means no SIP id.
                var dialoutNumber = confNumericId
                // jump to connect activity
                if (!confSipId.equals("NO", ignoreCase = true)) {
                    dialoutNumber += ("*${confSipId}")
                }
                val intent = Intent()
                intent.setClass(this, ConnectActivity::class.java)
                // NO_HISTORY removes the connect screen from the back stack once the user leaves
                // it.
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                val bundle = Bundle()
                bundle.putBoolean("isVideoCall", isVideo)
                bundle.putString("sipNumber", parts[0])
                intent.putExtras(bundle)
                startActivity(intent)

                // dial out off the main thread
                @Suppress("DEPRECATION")
                object : AsyncTask<Void?, Int?, Void?>() {
                    override fun doInBackground(vararg params: Void?): Void? {
                        Logger.info(TAG, ":onCreate : start dialout, confNumericId $dialoutNumber, isVideo: $isVideo")
                        DialOutRetryHandler.getInstance().cancel()
                        DialOutRetryHandler.getInstance().init()
                        DialOutRetryHandler.getInstance().startDialing(dialoutNumber, isVideo)
                        return null
                    }
                }.execute()
            } else {
                Logger.info(TAG, "onCreate : parts is not 3 and not start dialout. parts: $parts")
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.info(TAG, "onNewIntent: new intent with data: " + intent.data)
        // Any state other than APP_NO_CALL brings this screen forward with a launcher-style
        // intent, and a link arriving during the call gets a toast refusing it.
        if (GallaTraApp.getCurrentAppState() != GallaTraApp.appState.APP_NO_CALL) { // if a call is in progress
            if (intent.data != null) {
                Logger.info(TAG, "onNewIntent: intent.getData() is not null. show notification")

                Utils.showToastInNewThread(GallaTraApp.getInstance().context, getString(R.string.connot_start_new_conference))
            }

            var newIntent = Intent(this,GallaTraMainActivity3::class.java)
            newIntent.action = Intent.ACTION_MAIN
            newIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            startActivity(newIntent)
        }
        // Still called when a call exists; joinMeetingViaWebEntrance itself returns early for
        // incoming or established calls.
        joinMeetingViaWebEntrance(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        unregisterReceiver(screenReceiver)
        MyPushIntentService.setOnRefreshListener(null)
    }

    private fun onBackPress() {
        // On a CCM server the shown tab's list gets the first chance at the back press; true from
        // onBackClick means it handled it.
        if (RuntimeData.getAppServerType() == "CCM") {
            when (navView.selectedItemId) {

                R.id.navigation_conference -> {
                    if ((getFragment(ConferenceListFrag::class.java) as ConferenceListFrag).onBackClick()) {
                        return
                    }
                }

                R.id.navigation_contact -> {
                    if ((getFragment(ContactListFrag::class.java) as ContactListFrag).onBackClick()) {
                        return
                    }
                }
            }
        }

        if (!pressedBackFlag) {
            pressedBackFlag = true
            Utils.showToast(this, application.getString(R.string.again_exit,application.getString(R.string.app_name)))
            // Example: a press at 0 s shows the toast, and a second press before 3 s ends every
            // activity through ActivityCollector; after 3 s the flag resets and a press shows the
            // toast again.
            Handler(mainLooper).postDelayed({ pressedBackFlag = false }, 3000)
        } else {
            ActivityCollector.getInstance().finishAll()
        }
    }

    /**
     * Delivered on the main thread, so responseRegisterEvent can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegisterEvent(event: RegisterEvent) {
        Logger.info(TAG, "onRegisterEvent :$event")
        responseRegisterEvent(event)
    }

    /**
     * ForceClear marks the user logged out and shows the forced logout dialog, SUCCESS hides the
     * status tip, and Failed shows it with the unregistered text; any other value, including null,
     * changes nothing.
     */
    private fun responseRegisterEvent(event: RegisterEvent?) {
        if (event == RegisterEvent.ForceClear) {
            LoginSetting.getInstance().setLoginState(0)
            forceLogout()
        } else if (event == RegisterEvent.SUCCESS) {
            viewBinding!!.globalStatusTips.visibility = View.GONE
        } else if (event == RegisterEvent.Failed) {
            viewBinding!!.globalStatusTips.visibility = View.VISIBLE
            viewBinding!!.globalStatusTips.setText(R.string.unregistered)
        }
    }

    private fun forceLogout() {
        // Returns while a dialog is showing; after it is dismissed, a new ForceClear builds a
        // fresh one.
        if (forceLogoutDialog?.isShowing == true) {
            return
        }
        val context = this
        val view = LayoutInflater.from(context).inflate(
            R.layout.alertdialog_warning, null
        )
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.Theme_Transparent))
            .setView(view)
        val dialog = builder.create()
        forceLogoutDialog = dialog

        // The current time goes into the dialog text so the user can see when the forced logout
        // happened.
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        val date = Date(System.currentTimeMillis()) // 获取当前时间
        val format = sdf.format(date)
        Logger.info(TAG, ",Date time : " + sdf.format(date))

        val message = view.findViewById<TextView>(R.id.title)
        message.text = this.getString(R.string.forced_return, format)
        val button: Button = view.findViewById(R.id.cancel)
        // The cancel button is hidden and the dialog cannot be cancelled, so the submit button is
        // the only way out and always leads to setOnlyLogin.
        button.visibility = View.GONE
        dialog.setCancelable(false)
        dialog.setView(view, 0, 0, 0, 0)
        dialog.show()
        val btn: Button = view.findViewById(R.id.submit)
        btn.setOnClickListener {
            Logger.info(TAG, "Force logout ok")
            dialog.dismiss()
            setOnlyLogin()
        }
    }

    /**
     * Hangs up any call before logging out, then opens the login screen and finishes this
     * activity.
     */
    private fun setOnlyLogin() {
        LoginSetting.getInstance().setLoginState(0)
        GallaTraApp.getInstance().appService.hangUp()
        GallaTraApp.getInstance().appService.logout()
        LoginActvity.actionStart(this)
        finish()
    }

    /**
     * Polls the SIP register state only between the host's resume and pause, so nothing is polled
     * while the screen is hidden.
     */
    inner class RegisterStatusMonitor(private val mLifecycle: Lifecycle) : IMyObserver {

        private var registerStatusExecutor: ScheduledExecutorService? = null
        /**
         * Used only to log a state change; the UI update below runs on every poll whether or not
         * the state changed.
         */
        private var latestStauts: EVCommon.EvRegisterState = EVCommon.EvRegisterState.None

        init {
            mLifecycle.addObserver(this)
        }

        override fun onCreate() {

        }

        override fun onStart() {

        }

        override fun onResume() {
            // A fresh executor is needed on each resume because one that has been shut down cannot
            // be restarted.
            registerStatusExecutor = Executors.newSingleThreadScheduledExecutor()
            registerStatusExecutor?.let {
                // Waits 1 second after resume, then 5 seconds between the end of one poll and the
                // start of the next.
                it.scheduleWithFixedDelay({
                    val sipRegisterStatus =
                        GallaTraApp.getInstance().appService.sipRegisterStatus

                    if (latestStauts!=sipRegisterStatus){
                        Logger.d(TAG, "EvRegisterState Changed :$sipRegisterStatus")
                    }
                    latestStauts = sipRegisterStatus
                    // the status tip and the logout dialog are views: this executor's thread must not touch them
                    runOnUiThread {
                        if (sipRegisterStatus == EVCommon.EvRegisterState.Succeed) {
                            responseRegisterEvent(RegisterEvent.SUCCESS)
                        } else if (sipRegisterStatus == EVCommon.EvRegisterState.Failed) {
                            responseRegisterEvent(RegisterEvent.Failed)
                        } else if (sipRegisterStatus == EVCommon.EvRegisterState.ForceClear) {
                            responseRegisterEvent(RegisterEvent.ForceClear)
                        }
                    }
                }, 1, 5, TimeUnit.SECONDS)
            }
        }

        override fun onPause() {
            if (registerStatusExecutor != null) {
                // shutdownNow stops future polls and interrupts a running one, and null lets the
                // next onResume create a new executor.
                registerStatusExecutor!!.shutdownNow()
                registerStatusExecutor = null
            }
        }

        override fun onStop() {

        }

        override fun onDestroy() {
            // Detaching on destroy leaves no observer on a lifecycle that has ended.
            mLifecycle.removeObserver(this)
        }
    }

    /**
     * Implemented by fragments that want the touch events this activity receives.
     */
    interface TouchListenerInFrag {
        fun onTouch(ev: MotionEvent?): Boolean
    }

    private val touchListenerInFrags = arrayListOf<TouchListenerInFrag>()
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Each listener sees the event but its return value is ignored; the result always comes
        // from the base class.
        touchListenerInFrags.forEach { it.onTouch(event) }
        return super.onTouchEvent(event)
    }

    /**
     * Nothing stops duplicates: a listener added twice is called twice per event until removed.
     */
    fun addListener(listenerInFrag: TouchListenerInFrag) {
        touchListenerInFrags.add(listenerInFrag)
    }

    fun removeListener(listenerInFrag: TouchListenerInFrag) {
        touchListenerInFrags.remove(listenerInFrag)
    }

    /**
     * Treats the first top-level fragment as the NavHostFragment and searches its children, which
     * hold only the tab currently shown, so a tab not on screen yields null.
     */
    private fun getFragment(clazz: Class<*>): Fragment? {
        val fragments = supportFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            val fragments = (fragments[0] as NavHostFragment).childFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                for (fragment in fragments) {
                    // Matches a child whose class is clazz or a supertype of it, and returns the
                    // first match in fragment-manager order.
                    if (fragment.javaClass.isAssignableFrom(clazz)) {
                        Log.i(TAG, "getFragment1: $fragment")
                        return fragment
                    }
                }

            }
        }
        return null
    }

    companion object {
        private const val TAG = "HexMeetMainActivity3"

        private var gallaTra: WeakReference<GallaTraMainActivity3>? = null
        /**
         * Returns null before any onCreate has run or once the last created activity has been
         * garbage collected.
         */
        fun getInstance(): GallaTraMainActivity3? {
            return if (gallaTra != null) {
                gallaTra!!.get()
            } else null
        }
    }

}
