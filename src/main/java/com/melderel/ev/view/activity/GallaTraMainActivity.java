/*
 * Hosts the app's four main tabs (conference, dialing, contact, me) as fragments in one container
 * and switches between them by hiding all of them and then adding or showing the chosen one. It
 * also starts meeting dial-outs, either from a pending invite stored in SystemCache or from a
 * launch URI of the form /<sipNumber>/<isVideo>/<pin>: it opens ConnectActivity and runs
 * DialOutRetryHandler on a background AsyncTask. Network warnings are shown on the conference
 * fragment after a delay. EventBus events update registration status, the avatar and the web login
 * token. A weak static reference lets other code reach the live instance without keeping it in
 * memory.
 */
package com.melderel.ev.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.call.ConnectActivity;
import com.melderel.ev.call.Conversation;
import com.melderel.ev.databinding.GallatraBinding;
import com.melderel.ev.event.FileMessageEvent;
import com.melderel.ev.event.RegisterEvent;
import com.melderel.ev.login.LoginResultEvent;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.receiver.ScreenReceiver;
import com.melderel.ev.type.GallaTraTab;
import com.melderel.ev.utils.DialOutRetryHandler;
import com.melderel.ev.utils.NetworkUtil;
import com.melderel.ev.utils.PermissionHelper;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.utils.UpgradeUtils;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.mainpage.conference.ConferenceListFrag;
import com.melderel.ev.view.mainpage.contact.ContactListFrag;
import com.melderel.ev.view.mainpage.dial.DialingFrag;
import com.melderel.ev.view.mainpage.me.MeFrag;
import com.melderel.ev.widget.SipNumberKeyboard;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GallaTraMainActivity extends BaseVBActivity<GallatraBinding> implements View.OnClickListener {
    private static final String TAG = "GallaTraMainActivity";
    public static final String CURRENT_TAB = "currentTab";

    /**
     * Weak so that the static getInstance() does not keep a destroyed activity alive; it is set in
     * onCreate, and getInstance() returns null once the instance has been collected.
     */
    private static WeakReference<GallaTraMainActivity> gallaTra;
    /**
     * Set true in onStart and false in onDestroy.
     */
    boolean isGallatraViewInitialized = false;
    /**
     * Created in onCreate, so warnNetworkStatus must not run before onCreate has finished.
     */
    private Handler NETWORK_HANDLER = null;

    private TextView tabConference, tabDialing, tabContact, tabMe;
    private ImageView upgrade_hint;
    /**
     * Static, so the selected tab is shared across activity instances and survives recreation;
     * onStart reopens it each time.
     */
    public static GallaTraTab currentTab = GallaTraTab.CONFERENCE;

    public FragmentManager fragmentManager;
    public ConferenceListFrag conferenceListFrag;
    public DialingFrag dialingFrag;
    public ContactListFrag contactListFrag;
    public MeFrag meFrag;


    private RelativeLayout.LayoutParams contentLp;
    private View digital_keyboard;

    private BroadcastReceiver screenReceiver;

    public static final String SERVER_TYPE_CMM = "CCM";
    public static final String SERVER_TYPE_UCM = "UCM";


    private GallaTraMainViewModel gallaTraMainViewModel;


    private Activity context;

    /**
     * Starts GallaTraMainActivity3 rather than this class. REORDER_TO_FRONT brings an existing
     * instance forward instead of stacking a new one.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GallaTraMainActivity3.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Passes the URI as intent data, which joinMeetingViaWebEntrance later parses as
     * /<sipNumber>/<isVideo>/<pin>.
     */
    public static void actionStart(Context context, Uri uri) {
        Intent intent = new Intent(context, GallaTraMainActivity3.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static GallaTraMainActivity getInstance() {
        return gallaTra != null ? gallaTra.get() : null;
    }


    /**
     * Records whether the conference fragment's network status view has been made visible; it is
     * only ever set to true here.
     */
    private boolean isVisible = false;


    private Runnable visibleTask = null;
    /**
     * Highest priority shown so far; a message replaces the text only if its priority is at least
     * this value, and the value is never lowered.
     */
    private int networkStatusPriority = 0;

    /**
     * Schedules a status message 3.5 s ahead, cancelling any message still pending, so that quick
     * repeated calls show only the latest one. It does nothing if the conference fragment does not
     * yet exist.
     */
    private void warnNetworkStatus(int priority, String msg) {
        try {
            if (visibleTask != null) {
                NETWORK_HANDLER.removeCallbacks(visibleTask);
                visibleTask = null;
            }

            if (conferenceListFrag != null) {
                visibleTask = new Runnable() {
                    @Override
                    public void run() {
                        // Warnings are shown only when no app server type is set (null or empty).
                        if (RuntimeData.getAppServerType() == null || "".equals(RuntimeData.getAppServerType())) {
                            // isMe is true when this runnable is no longer the current
                            // visibleTask, meaning a newer warning has replaced it since it was
                            // posted.
                            boolean isMe = (this == visibleTask) ? false : true;

                            TextView status = conferenceListFrag.getNetworkStatus();
                            if (status != null) {
                                if (conferenceListFrag.getNetworkStatus() != null && !isVisible && !isMe) {
                                    isVisible = true;
                                    status.setVisibility(View.VISIBLE);
                                }
                                // For example, once "network unconnected" (priority 3) is shown, a
                                // later "UCM unreachable" (priority 2) does not overwrite it.
                                if (priority >= networkStatusPriority) {
                                    status.setText(msg);
                                    networkStatusPriority = priority;
                                }
                            }
                        }

                    }
                };
                NETWORK_HANDLER.postDelayed(visibleTask, 3500);

            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the tab saved by onSaveInstanceState and falls back to the conference tab when
        // no name was stored.
        if (savedInstanceState.getString(CURRENT_TAB) != null) {
            showTab(GallaTraTab.fromTabName(savedInstanceState.getString(CURRENT_TAB)));
        } else {
            showTab(GallaTraTab.CONFERENCE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(CURRENT_TAB, currentTab.getTabName());
        super.onSaveInstanceState(outState);
    }


    /**
     * Tab icons are drawn at 26 dp, converted to pixels once per instance.
     */
    private int tabAvatarSize = ScreenUtil.dp2px(26);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Published first, so that getInstance() works for code triggered from the rest of
        // onCreate.
        gallaTra = new WeakReference<>(this);

        context = this;
        EventBus.getDefault().register(this);
        PermissionHelper.getInstance().checkGallaTraPermission(this);
        ScreenUtil.initStatusBar(this);

        // Must exist before onResume calls DisplayNetworkStatusIfNeeded, which posts onto it.
        NETWORK_HANDLER = new Handler();

        fragmentManager = getSupportFragmentManager();
        // Registered before any tab is shown, so that the fragment fields are filled as fragments
        // attach.
        listenOnFragmentManager();

        initViews();

        gallaTraMainViewModel = new ViewModelProvider(this,
                new ViewModelProvider.NewInstanceFactory()).get(GallaTraMainViewModel.class);


        UpgradeUtils upgradeUtils = new UpgradeUtils();
        upgradeUtils.checkUpgrade(this, false);

        /**
         * 监听系统变化
         * */
        screenReceiver = new ScreenReceiver();
        IntentFilter screenFilter = new IntentFilter();
        //亮屏
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        //锁屏
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        //解锁
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        //语言切换
        screenFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(screenReceiver, screenFilter);

        if (RuntimeData.getAppServerType() == null || "".equals(RuntimeData.getAppServerType())) {
            Logger.info(TAG, "Gallatra initContactList()");
            // The contact list is loaded only when no server type is set, the same condition that
            // warnNetworkStatus checks.
            gallaTraMainViewModel.initContactList();
        }

        // Only on a fresh start; after recreation the same launch intent is not dialed again.
        if (savedInstanceState == null) {
            joinMeetingViaWebEntrance(getIntent());
        }

        // Also called from onStart. Clearing the invite fields at the end makes the second call a
        // no-op.
        joinMeetingToCall();
    }


    /**
     * Consumes a pending invite from SystemCache. It opens ConnectActivity, starts dialing in the
     * background, then clears the invite number and password and sets isVideoMute to false.
     */
    private void joinMeetingToCall() {
        if (SystemCache.getInstance().getInviteNumber() != null) {
            Intent intent = new Intent();
            intent.setClass(context, ConnectActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isVideoCall", SystemCache.getInstance().isInviteVideo());
            bundle.putString("sipNumber", SystemCache.getInstance().getInviteNumber());
            intent.putExtras(bundle);
            startActivity(intent);
            String confSipId = null;
            Logger.info(TAG, "confSipId pwd set: " + (SystemCache.getInstance().getInvitepwd() != null));


            // With a password the dial string becomes number*password, e.g. invite 8001 with
            // password 1234 dials "8001*1234"; without one it dials "8001".
            if (SystemCache.getInstance().getInvitepwd() != null) {
                confSipId = SystemCache.getInstance().getInviteNumber() + "*" + SystemCache.getInstance().getInvitepwd();
            } else {
                confSipId = SystemCache.getInstance().getInviteNumber();
            }
            // Copied into effectively final locals, because the AsyncTask reads them after the
            // cache fields are cleared below.
            String finalConfSipId = confSipId;
            String inviteNumber = SystemCache.getInstance().getInviteNumber();
            AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    Logger.info(TAG, ":onCreate : start dialout, confNumericId " + inviteNumber +
                            ", isVideo: " + SystemCache.getInstance().isInviteVideo());
                    // The retry handler is cancelled and re-initialised before dialing, so an
                    // earlier dial-out does not keep running alongside the new one.
                    DialOutRetryHandler.getInstance().cancel();
                    DialOutRetryHandler.getInstance().init();
                    DialOutRetryHandler.getInstance().startDialing(finalConfSipId, SystemCache.getInstance().isInviteVideo());
                    return null;
                }
            };
            task.execute();
            SystemCache.getInstance().setInviteNumber(null);
            SystemCache.getInstance().setIsVideoMute(false);
            SystemCache.getInstance().setInvitepwd(null);
        }
    }

    /**
     * Does nothing while a call is incoming or established. Otherwise it dials the meeting
     * described by the intent's URI path when that path has exactly three segments.
     */
    private void joinMeetingViaWebEntrance(Intent intent) {
        switch (GallaTraApp.getCurrentAppState()) {
            case APP_CALL_COMING:
            case APP_CALL_ESTABLISHED:
                break;
            default:
                Logger.info(TAG, "onCreate intent: " + intent + ", data: " + intent.getData() + ", action: " + intent.getAction()
                        + ", Categories: " + intent.getCategories());
                Uri data = intent.getData();
                // /<sipNumber>/<isVideo>/<meetingPassword>
                if (data != null) {
                    List<String> parts = intent.getData().getPathSegments();
                    if (parts.size() == 3) {

                        String sipNumber = parts.get(0);
                        // A second segment of "0" gives isVideoCall true; any other value gives
                        // false.
                        boolean isVideoCall = parts.get(1).equals("0");
                        String pin = parts.get(2);
                        // A pin of "NO", in any case, means no pin. For example, /8001/0/NO dials
                        // "8001" as video, and /8001/1/1234 dials "8001*1234" as audio.
                        String confSipId = !pin.equalsIgnoreCase("NO") ? sipNumber + "*" + pin : sipNumber;

                        Intent intent1 = new Intent();
                        intent1.setClass(context, ConnectActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isVideoCall", isVideoCall);
                        // ConnectActivity receives the bare number without the pin.
                        bundle.putString("sipNumber", parts.get(0));

                        intent1.putExtras(bundle);
                        startActivity(intent1);

                        AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                Logger.info(TAG, ":onCreate : start dialout, confNumericId " + sipNumber +
                                        ", isVideo: " + isVideoCall);
                                DialOutRetryHandler.getInstance().cancel();
                                DialOutRetryHandler.getInstance().init();
                                DialOutRetryHandler.getInstance().startDialing(confSipId, isVideoCall);
                                return null;
                            }
                        };
                        task.execute();
                    } else {
                        Logger.info(TAG, "onCreate : parts is not 3 and not start dialout. parts: " + parts);
                    }
                }
                break;
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info(TAG, "onNewIntent: new intent with data: " + intent.getData());
        // In any call state other than APP_NO_CALL, the main screen is brought back through its
        // launcher entry, with a toast if a new meeting link was given. joinMeetingViaWebEntrance
        // then ignores the link while a call is incoming or established.
        if (GallaTraApp.getCurrentAppState() != GallaTraApp.appState.APP_NO_CALL) {
            if (intent.getData() != null) {
                Logger.info(TAG, "onNewIntent: intent.getData() is not null. " +
                        "show notification");
                Utils.showToastInNewThread(GallaTraApp.getInstance().getContext(), getString(R.string.connot_start_new_conference));
            }
            Intent intent1 = new Intent(this, GallaTraMainActivity3.class);
            intent1.setAction(Intent.ACTION_MAIN);
            intent1.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent1);
        }
        joinMeetingViaWebEntrance(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume()");

        // Re-checks connectivity on every resume; any warning appears 3.5 s later on the
        // conference fragment.
        DisplayNetworkStatusIfNeeded();

        switch (GallaTraApp.getCurrentAppState()) {
            case APP_CALL_ESTABLISHED:
                Logger.w(TAG, "APP_CALL_ESTABLISHED: restore conversation");
                break;
            default:
                break;
        }
        showUpgradeHint(UpgradeActivity.isShowUpgradeHintOnMe());
        if (currentTab.equals(GallaTraTab.DIALING)) {
        }
        // contentLp, when set, is applied again to the fragment container so that its bottom
        // margin is kept.
        if (contentLp != null) {
            View contentView = findViewById(R.id.content);
            Logger.info(TAG, "margin: " + contentLp.bottomMargin);
            contentView.setLayoutParams(contentLp);
        }

        /**
         *  恢复进行中的通话：关闭悬浮窗并返回会议界面
         * */
        if (GallaTraApp.getInstance().getAppService().isCalling()) {
            if (SystemCache.getInstance().getPeer() != null) {
                Logger.info(TAG, "onResume: Resume Call");
                GallaTraApp.getInstance().stopFloatService();
                Intent intent = new Intent();
                intent.setClass(this, Conversation.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    private boolean isBackOncePressed = false;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A visible SIP keyboard takes the first back press and hides itself without starting the
        // exit logic.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sipNumberKeyboard != null && sipNumberKeyboard.isKeyBoardVisible()) {
                sipNumberKeyboard.hide();
                return true;
            }
        }

        // Back never finishes this activity. A second press within 5 s sends the user to the home
        // screen, and the activity stays alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //定义一个变量，来标识是否退出
            if (isBackOncePressed) {
                isBackOncePressed = false;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                return true;
            }
            //第一次按下back按键时，将isBackOncePressed置为true，5秒后还原为false；5秒内再次按下则返回桌面
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isBackOncePressed = true;
                    Utils.showToast(context.getApplicationContext(), getApplication().getString(
                            R.string.again_exit, getApplication().getString(R.string.app_name)));

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isBackOncePressed = false;
                        }
                    }, 5 * 1000);
                }
            });
            return true;
        }

        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);//返回父类方法
    }


    @Override
    protected void onStart() {
        Logger.d(TAG, "onStart()");
        isGallatraViewInitialized = true;
        // Re-applies the static currentTab on every start, so the tab bar and the visible fragment
        // agree after returning from other screens.
        showTab(currentTab);
        // The pending invite is dialed only when meeting permissions are granted; otherwise it
        // stays in SystemCache for a later start.
        if (PermissionHelper.getInstance().checkMeetingPermission(this)) {
            joinMeetingToCall();
        } else {
            Utils.showToast(this, R.string.please_check_permission);
        }
        super.onStart();
    }

    private void initViews() {
        tabConference = viewBinding.conference;
        tabDialing = viewBinding.dialing;
        tabContact = viewBinding.contact;
        tabMe = viewBinding.me;

        tabConference.setOnClickListener(this);
        tabDialing.setOnClickListener(this);
        tabContact.setOnClickListener(this);
        tabMe.setOnClickListener(this);

        // The keyboard view comes from the included layout and is passed to every
        // SipNumberKeyboard created by newSipNumberKeyboard.
        digital_keyboard = viewBinding.include1.getRoot();
        upgrade_hint = viewBinding.upgradeHint;
    }

    /**
     * Captures each tab fragment as it attaches, including ones the system restores. A field is
     * filled only while it is null, so the first attached instance of each type is kept.
     */
    public void listenOnFragmentManager() {
        fragmentManager.addFragmentOnAttachListener((fragmentManager1, fragment) -> {
            Log.d("debug-wyy", "onAttachFragment: " + String.valueOf(fragment));
            if (conferenceListFrag == null && fragment instanceof ConferenceListFrag) {
                conferenceListFrag = (ConferenceListFrag) fragment;
            } else if (dialingFrag == null && fragment instanceof DialingFrag) {
                dialingFrag = (DialingFrag) fragment;
            } else if (contactListFrag == null && fragment instanceof ContactListFrag) {
                contactListFrag = (ContactListFrag) fragment;
            } else if (meFrag == null && fragment instanceof MeFrag) {
                meFrag = (MeFrag) fragment;
            }
        });
    }

    private SipNumberKeyboard sipNumberKeyboard;

    /**
     * Must be called before showSipNumberKeyboard, which uses this instance without a null check.
     */
    public void newSipNumberKeyboard(EditText editText) {
        sipNumberKeyboard = new SipNumberKeyboard(editText, digital_keyboard);
    }

    public void showSipNumberKeyboard(SipNumberKeyboard.OnHideListener listener) {
        sipNumberKeyboard.show(listener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.conference:
                showTab(GallaTraTab.CONFERENCE);
                break;
            case R.id.dialing:
                showTab(GallaTraTab.DIALING);
                break;
            case R.id.contact:
                showTab(GallaTraTab.CONTACT);
                break;
            case R.id.me:
                showTab(GallaTraTab.ME);
                break;
        }
    }

    /**
     * Resets all four labels and hides every existing fragment, then selects the given tab and
     * shows its fragment, creating and adding it on first use. commitAllowingStateLoss lets this
     * run from onRestoreInstanceState or after state has been saved.
     */
    public void showTab(GallaTraTab tab) {
        clearSelection();
        currentTab = tab;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (tab) {
            case ME:
                /*删除“me”上被点亮的小红点*/
                UpgradeActivity.setUpgradeHintOnMe(false);
                showUpgradeHint(false);
                selectTabLabel(tabMe, R.drawable.tab_me_selected);
                if (meFrag == null) {
                    transaction.add(R.id.content, meFrag = new MeFrag());
                } else {
                    transaction.show(meFrag);
                }
                break;
            case CONTACT:
                selectTabLabel(tabContact, R.drawable.tab_contact_selected);
                if (contactListFrag == null) {
                    transaction.add(R.id.content, contactListFrag = new ContactListFrag());
                } else {
                    transaction.show(contactListFrag);
                }
                break;
            case DIALING:
                selectTabLabel(tabDialing, R.drawable.tab_dial_selected);
                if (dialingFrag == null) {
                    transaction.add(R.id.content, dialingFrag = new DialingFrag());
                } else {
                    transaction.show(dialingFrag);
                }
                break;
            case CONFERENCE:
                selectTabLabel(tabConference, R.drawable.tab_conference_selected);
                if (conferenceListFrag == null) {
                    transaction.add(R.id.content, conferenceListFrag = new ConferenceListFrag());
                } else {
                    transaction.show(conferenceListFrag);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant, draws
     * nothing without them; the icon is placed above the text.
     */
    private void selectTabLabel(TextView tabView, int iconId) {
        Drawable drawable = getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, tabAvatarSize, tabAvatarSize);
        tabView.setCompoundDrawables(null, drawable, null, null);
        tabView.setTextColor(Color.parseColor("#f04848"));
    }

    private void unselectTabLabel(TextView tabView, int iconId) {
        Drawable drawable = getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, tabAvatarSize, tabAvatarSize);
        tabView.setCompoundDrawables(null, drawable, null, null);
        tabView.setTextColor(Color.parseColor("#999999"));
    }

    private void clearSelection() {
        unselectTabLabel(tabConference, R.drawable.tab_conference_unselected);
        unselectTabLabel(tabDialing, R.drawable.tab_dial_unselected);
        unselectTabLabel(tabContact, R.drawable.tab_contact_unselected);
        unselectTabLabel(tabMe, R.drawable.tab_me_unselected);
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        if (conferenceListFrag != null) {
            transaction.hide(conferenceListFrag);
        }
        if (dialingFrag != null) {
            transaction.hide(dialingFrag);
        }
        if (contactListFrag != null) {
            transaction.hide(contactListFrag);
        }
        if (meFrag != null) {
            transaction.hide(meFrag);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hint's space in the layout.
     */
    public void showUpgradeHint(boolean show) {
        if (upgrade_hint != null)
            upgrade_hint.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * No connection gives priority 3; a connection that cannot reach the UCM gives priority 2, so
     * the disconnected message wins if both occur.
     */
    public void DisplayNetworkStatusIfNeeded() {
        try {
            if (NetworkUtil.isNetConnected(GallaTraApp.getInstance().getContext())) {
                if (!NetworkUtil.isUcmReachable()) {
                    warnNetworkStatus(2, getString(R.string.ucm_unreachable));
                }
            } else {
                Logger.d(TAG, "display warning message: network disconnected");
                warnNetworkStatus(3, getString(R.string.network_unconnected));
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The error code comes from PermissionHelper; code 13 is only logged here.
        int errorCode = PermissionHelper.getInstance().processRequestPermissionsResult(requestCode, grantResults);
        if (requestCode == 112 && errorCode == 12) {

        } else if (errorCode == 13) {
            Logger.e(TAG, "Read & Write SD card PERMISSION declined, shut down app");
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribed first so that no event handler runs against fragments that are being torn
        // down.
        EventBus.getDefault().unregister(this);
        Logger.info(TAG, "onDestroy(): ");
        isGallatraViewInitialized = false;
        // Each existing fragment is removed with its own transaction and then has destroy() called
        // on it.
        if (conferenceListFrag != null) {
            fragmentManager.beginTransaction().remove(conferenceListFrag).commitAllowingStateLoss();
            conferenceListFrag.destroy();
        }
        if (dialingFrag != null) {
            fragmentManager.beginTransaction().remove(dialingFrag).commitAllowingStateLoss();
            dialingFrag.destroy();
        }
        if (contactListFrag != null) {
            fragmentManager.beginTransaction().remove(contactListFrag).commitAllowingStateLoss();
            contactListFrag.destroy();
        }
        if (meFrag != null) {
            fragmentManager.beginTransaction().remove(meFrag).commitAllowingStateLoss();
            meFrag.destroy();
        }

        // Pairs with the registerReceiver call in onCreate.
        if (null != screenReceiver) {
            unregisterReceiver(screenReceiver);
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread. The avatar is reloaded only when the me fragment is resumed, and
     * only for a successful event that has a file path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileMessageEven(FileMessageEvent messageEven) {
        if (messageEven.isSuccess() && !TextUtils.isEmpty(messageEven.getFilePath())) {
            if (meFrag != null && meFrag.isResumed()) {
                meFrag.loadAvatar();
            }
            Logger.info(TAG, "CallBack FileMessageEvent" + messageEven.getFilePath());
        }
    }

    /**
     * ForceClear resets the login state to 0, SUCCESS hides the status view, and Failed shows it
     * with the "unregistered" text. The view is looked up on each event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(RegisterEvent event) {
        Logger.info(TAG, "onRegisterEvent :" + event.toString());
        TextView register_status = findViewById(R.id.register_status);
        if (event == RegisterEvent.ForceClear) {
            LoginSetting.getInstance().setLoginState(0);
        } else if (event == RegisterEvent.SUCCESS) {
            register_status.setVisibility(View.GONE);
        } else if (event == RegisterEvent.Failed) {
            register_status.setVisibility(View.VISIBLE);
            register_status.setText(R.string.unregistered);
        }
    }

    /**
     * Forwards a successful login (code 0) only when the server type equals SERVER_TYPE_CMM, whose
     * value is "CCM".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginResultEvent event) {
        Logger.info(TAG, "Gallatra event : " + event.getCode());
        if (RuntimeData.getAppServerType() != null) {
            if (RuntimeData.getAppServerType().equals(SERVER_TYPE_CMM) && event.getCode() == 0) {
                updateLoginToken();
            }
        }
    }

    /**
     * Pushes the token only to fragments that are resumed. A paused fragment is skipped, and for
     * the conference fragment this is only logged.
     */
    public void updateLoginToken() {
        if (conferenceListFrag != null && conferenceListFrag.isResumed()) {
            conferenceListFrag.updateTokenForWeb();
        } else {
            Logger.info(TAG, "conferenceListFrag not resume, so not update token to web view");
        }
        if (contactListFrag != null && contactListFrag.isResumed()) {
            contactListFrag.updateTokenForWeb();
        }
    }


}
