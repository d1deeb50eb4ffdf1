/*
 * Shows the user's meeting list in one of two modes chosen by the app server type. When the type
 * is "CCM", it hides the native list and loads a server web page into a WebView with a JavaScript
 * bridge. Otherwise it observes a ConferenceListViewModel and renders meetings in a swipe-menu
 * list with pull-to-refresh. In the native mode a pull, or a programmatic refresh(), reaches the
 * view model; its meeting emission redraws the list and then arms another refresh 60 seconds
 * later, which forms a loop while the app is in the foreground and the screen is unlocked.
 * Swipe-menu delete and end actions pass through confirmation dialogs to the view model, and its
 * action event triggers either a refresh or a failure toast.
 */
package com.melderel.ev.view.mainpage.conference;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.api.firstparty.model.RestMeeting;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.calloutcontroller.CallController;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.type.Refreshable;
import com.melderel.ev.utils.NetworkUtil;
import com.melderel.ev.utils.OutlineProviderUtils;
import com.melderel.ev.utils.PermissionHelper;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivity;
import com.melderel.ev.view.activity.GallaTraMainViewModel;
import com.melderel.ev.view.mainpage.ReloadFrag;
import com.melderel.ev.widget.RefreshableView;
import com.melderel.ev.widget.alertdialog.WarningDialog;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.widget.SwipeMenuCreator;
import com.widget.SwipeMenuItem;
import com.widget.SwipeMenuListView;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ConferenceListFrag extends Fragment {

    /**
     * Request codes that are sent to startActivityForResult as their ordinal values.
     */
    public enum RequestCode {
        TO_EDIT_MEETING, SCHEDULE_MEETING, ENTER_ONGOING_MEETING;

        /**
         * Maps an ordinal back to its constant, for example 2 gives ENTER_ONGOING_MEETING; only 0
         * to 2 are valid, so callers must handle null for inputs such as -1 or 3.
         */
        public static RequestCode fromOrdinal(int value) {
            if (value >= 0 && value < RequestCode.values().length) {
                return RequestCode.values()[value];
            }
            return null; // 如果不匹配，则返回null
        }
    }

    /**
     * Extra key for the ConferenceViewMode passed to the editor activity.
     */
    public static final String KEY_MODE = "meeting_mode";
    /**
     * Extra key for the RestMeeting passed to ConferenceViewer.
     */
    public static final String KEY_MEETING = "meeting";
    public static final String KEY_STATUS = "Status";
    private static final String TAG = "ConferenceListFrag";

    private TextView networkStatus;

    private LinearLayout layoutAddConference;
    private LinearLayout layoutAddConferenceEx;
    private LinearLayout layoutMyRoom;
    private LinearLayout myRoomEx;
    // Container of No-Conference Banner-view.
    private View viewNoConference;
    // Swipe-refresh UI data.
    private RefreshableView refreshableView;
    // Control for Conference-Container view.
    private View conferenceList;
    private SwipeMenuListView swipeMenuListView;
    private ConferenceListViewModel conferenceListViewModel;
    /**
     * Passed to ConferenceAdapter at construction; click and swipe handlers look meetings up in it
     * by row position, so its order must match the rows shown, and it is only rewritten on the UI
     * thread.
     */
    private final ArrayList<RestMeeting> adapterConferences = new ArrayList<>();
    private Activity context;
    /**
     * Set only by destroy(); once true, a pull-to-refresh stops its spinner at once instead of
     * asking the view model.
     */
    boolean isThisFragmentDestroied = false;
    /**
     * Cleared by refresh() before it starts a programmatic refresh.
     */
    boolean isRefreshManually = true;

    private View root;
    private ConferenceAdapter conferenceAdapter;

    /**
     * Delay, in seconds, between one delivered meeting list and the next automatic refresh.
     */
    private static final int REFRESH_DELAY_IN_SECOND = 60;
    /**
     * One worker thread for delayed refreshes; after destroy() shuts it down, further schedule
     * calls throw RejectedExecutionException, which scheduleDelayedRefresh catches and logs.
     */
    private final ScheduledExecutorService serviceRefresh = Executors.newSingleThreadScheduledExecutor();
    /**
     * Pending delayed refresh or null; it is cancelled before a new one is scheduled and when the
     * fragment is hidden, so at most one is queued.
     */
    private ScheduledFuture<?> refreshTask = null;

    /**
     * Page scripts reach ConferenceJavaScriptInterface under this global name, for example
     * callbackObj.joinConf(...).
     */
    public static final String SCRIPT_INTERFACE_NAME = "callbackObj";

    private View progressLayout;
    private CircleProgressBar progressBar;
    private WebView webView;
    /**
     * Assigned at the end of onCreateView, after initWeb has registered the bridge, so the bridge
     * methods check it for null.
     */
    private GallaTraMainViewModel gallaTraMainViewModel;

    public static ConferenceListFrag newInstance() {
        return new ConferenceListFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
             ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.conference_list, container, false);
        context = getActivity();

        RelativeLayout conference_metting = root.findViewById(R.id.conference_metting);
        RelativeLayout conference_metting_web = root.findViewById(R.id.conference_metting_web);
        webView = root.findViewById(R.id.conference_web);
        // The host must be a BaseActivity, otherwise this cast throws.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // Only the branch taken initialises its views, so in web mode refreshableView and the list
        // fields stay null, and in native mode the WebView is never configured or loaded.
        if (RuntimeData.getAppServerType() != null && RuntimeData.getAppServerType().equals("CCM")) {
            conference_metting.setVisibility(View.GONE);
            conference_metting_web.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            baseActivity.hideCustomerActionBar();
            initWeb();
        } else {
            conference_metting.setVisibility(View.VISIBLE);
            conference_metting_web.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            observeViewModelEvent();
            baseActivity.showCustomerActionBar(R.string.app_name);
            initView();
        }
        // Scoped to the activity, so this instance is shared with the host and its other
        // fragments.
        gallaTraMainViewModel = new ViewModelProvider(requireActivity()).get(GallaTraMainViewModel.class);
        return root;
    }

    private void observeViewModelEvent() {
        // Scoped to this fragment; NewInstanceFactory builds the view model through its
        // no-argument constructor.
        conferenceListViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ConferenceListViewModel.class);
        // Each emission replaces the list and then arms the next delayed refresh, closing the loop
        // refresh, view model, this observer, schedule, refresh.
        conferenceListViewModel.getRestMettings().observe(getViewLifecycleOwner(), meetings -> {
            displayDbMeetings(meetings);
            scheduleDelayedRefresh();
        });
        // Any result stops the pull spinner; only an explicit false swaps this page for a
        // ReloadFrag in the main nav host container, and a null result is treated like success.
        conferenceListViewModel.getUpdateMeetingResult().observe(getViewLifecycleOwner(), aBoolean -> {
            refreshableView.finishRefreshing();
            if (Boolean.FALSE.equals(aBoolean)) {
                FragmentTransaction transition = getParentFragmentManager().beginTransaction();
                ReloadFrag reloadFrag = ReloadFrag.newInstance("conference");
                transition.replace(R.id.nav_host_fragment_activity_hex_meet_main3, reloadFrag);
                transition.commit();
            }
        });
        conferenceListViewModel.getMeetingActionEvent().observe(getViewLifecycleOwner(), meetingActionEvent -> {
            // Success reloads the list so it reflects the delete or end; failure codes other than
            // 0 and 1 show no toast.
            if (meetingActionEvent.isSuccess()) {
                refresh();
            } else {
                // Code 0: delete failed; code 1: end failed.
                if (meetingActionEvent.getCode() == 0) {
                    Utils.showToast(context, getString(R.string.delete) + "\"" + meetingActionEvent.getMeetingName() + "\"" + getString(R.string.fail) + meetingActionEvent.getMessage());
                } else if (meetingActionEvent.getCode() == 1) {
                    Utils.showToast(context, getString(R.string.end) + "\"" + meetingActionEvent.getMeetingName() + "\"" + getString(R.string.fail) + meetingActionEvent.getMessage());
                }
            }
        });
    }

    private void initWeb() {
        // Looked up from the top of the view hierarchy rather than only this fragment's inflated
        // layout.
        progressLayout = root.getRootView().findViewById(R.id.progress_layout);
        progressBar = root.getRootView().findViewById(R.id.progressBar);
        webView.setHorizontalScrollBarEnabled(false);
        // Remote debugging of page content is enabled only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置类型
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        //DOM  storage
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.info(TAG, "ConferenceListFrag :" + url);
                // Links to the configured server stay in this WebView; any other URL is handed to
                // an external app, and if none can open it the link is only logged. Returning true
                // in both cases stops the WebView from loading the URL itself.
                if (isServerUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Logger.e(TAG, "No activity to open url: " + url);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Resets the bar so onProgressChanged starts each page from zero.
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.e(TAG, "WEB_VIEW_ERROR : " + description + "[" + errorCode + "] url: " + failingUrl);
                // On a load error the WebView and the spinner are both hidden, leaving the web
                // container empty.
                webView.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Reject pages whose certificate cannot be verified.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are only logged and confirmed at once; returning true suppresses the
                // default dialog and lets the page script continue.
                Logger.w(TAG, "webView onJsAlert [" + url + "] : <" + message + ">");
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.info(TAG, "newProgress : " + newProgress);
                // At 100 the overlay is hidden; an intermediate value such as 45 only moves the
                // bar.
                if (newProgress == 100) {
                    progressLayout.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // Page scripts can call only the methods of this object that carry @JavascriptInterface.
        webView.addJavascriptInterface(new ConferenceJavaScriptInterface(), SCRIPT_INTERFACE_NAME);
    }

    private boolean isServerUrl(String url) {
        Uri target = Uri.parse(url);
        Uri server = Uri.parse(LoginSetting.getInstance().getServerFullWebURL());
        return target.getScheme() != null && target.getScheme().equalsIgnoreCase(server.getScheme())
                && target.getHost() != null && target.getHost().equalsIgnoreCase(server.getHost())
                && target.getPort() == server.getPort();
    }

    /**
     * Gives the four shortcut buttons a dp_4 corner radius; it must run after initView has looked
     * them up, or the views are null.
     */
    private void setLayoutRadius() {
        OutlineProviderUtils.setOutlineRadius(myRoomEx, getResources().getDimension(R.dimen.dp_4));
        OutlineProviderUtils.setOutlineRadius(layoutMyRoom, getResources().getDimension(R.dimen.dp_4));
        OutlineProviderUtils.setOutlineRadius(layoutAddConferenceEx, getResources().getDimension(R.dimen.dp_4));
        OutlineProviderUtils.setOutlineRadius(layoutAddConference, getResources().getDimension(R.dimen.dp_4));
    }

    private void initView() {
        // NetworkStatus-bar.
        networkStatus = root.findViewById(R.id.network_status);
        // Initialize views.
        viewNoConference = root.findViewById(R.id.no_conference);
        // Initialize conference-list Container.
        conferenceList = root.findViewById(R.id.conference_list);
        // Initialize swipe-fresh UI-data.
        refreshableView = root.findViewById(R.id.refreshable_view);
        swipeMenuListView = root.findViewById(R.id.conference_listview);
        // Initialized meeting-list adapter.
        conferenceAdapter = new ConferenceAdapter(context, R.layout.conference_item, adapterConferences);
        swipeMenuListView.setAdapter(conferenceAdapter);

        TextView myRoomId = root.findViewById(R.id.my_room_id);
        // The room label is filled only when a VMR is known; otherwise it keeps its layout text.
        if (RuntimeData.getVmr() != null) {
            Logger.info(TAG, "RuntimeData.getVmr() :" + RuntimeData.getVmr());
            myRoomId.setText(getString(R.string.my_room_id) + RuntimeData.getVmr());
        }
        layoutAddConference = root.findViewById(R.id.add_conference);
        // Both add buttons open the editor in SCHEDULE mode through the activity, so the result
        // goes to the activity's onActivityResult, not to this fragment.
        layoutAddConference.setOnClickListener(v -> {
            Intent intent = new Intent(context, ConferenceEditorKt.class);
            // Working-model: NewConference.
            intent.putExtra(KEY_MODE, ConferenceViewMode.SCHEDULE);
            context.startActivityForResult(intent, 9);
        });


        layoutAddConferenceEx = root.findViewById(R.id.add_conference_ex);
        layoutAddConferenceEx.setOnClickListener(v -> {
            Intent intent = new Intent(context, ConferenceEditorKt.class);
            // Working-model: NewConference.
            intent.putExtra(KEY_MODE, ConferenceViewMode.SCHEDULE);
            context.startActivityForResult(intent, 9);
        });

        layoutMyRoom = root.findViewById(R.id.my_room);
        // Both room buttons open the same meeting-room screen.
        layoutMyRoom.setOnClickListener(v -> MyMeetingRoom.actionStart(context));

        myRoomEx = root.findViewById(R.id.my_room_ex);
        myRoomEx.setOnClickListener(v -> MyMeetingRoom.actionStart(context));
        setLayoutRadius();
        // Initialize conf-list.
        initConfList();
    }

    /**
     * Click Listener for any Item.
     */
    AdapterView.OnItemClickListener listener = (parent, view, position, id) -> {
        // Rows are resolved by position in adapterConferences; only PINNED, APPROVED and ONGOING
        // meetings open the viewer, and other statuses do nothing.
        RestMeeting meeting = adapterConferences.get(position);
        final ConferenceStatus.Status status = ConferenceStatus.getStatus(meeting);
        Intent intent;
        switch (status) {
            case PINNED:
            case APPROVED:
                // Only the logged-in applicant of a non-TRADITIONAL meeting opens the viewer for a
                // result with request code TO_EDIT_MEETING (ordinal 0). Everyone else, and every
                // TRADITIONAL meeting, opens it with a plain startActivity.
                boolean isApplicant = SystemCache.getInstance().getLoginResponse().getId() == meeting.getApplicant().getId();
                String conType = meeting.getConfType();
                Logger.info(TAG, "ConfenceList ：" + conType);
                boolean jurisdiction = "TRADITIONAL".equalsIgnoreCase(conType);
                if (isApplicant && !jurisdiction) {
                    intent = new Intent(context, ConferenceViewer.class);
                    intent.putExtra(KEY_MEETING, meeting);
                    context.startActivityForResult(intent, RequestCode.TO_EDIT_MEETING.ordinal());
                } else {
                    intent = new Intent(context, ConferenceViewer.class);
                    intent.putExtra(KEY_MEETING, meeting);
                    context.startActivity(intent);
                }
                break;
            case ONGOING:
                // Ongoing meetings open the viewer without expecting a result.
                intent = new Intent(context, ConferenceViewer.class);
                intent.putExtra(KEY_MEETING, meeting);
                context.startActivity(intent);
                break;
        }

    };

    private void initConfList() {
        // Initialize menu settings when `swipe-up`.
        SwipeMenuCreator creator = menu -> {
            String title_delete = getString(R.string.delete);
            String title_end = getString(R.string.end);
            SwipeMenuItem item;
            item = new SwipeMenuItem(context.getApplicationContext());
            // 设置菜单项的宽度
            item.setWidth(ScreenUtil.dp2px(70));
            // 设置菜单项的标题字体大小
            item.setTitleSize(18);

            // The adapter's view type picks the single menu item. Types 0 and 1 are the active
            // delete and end items, and types 2 and 3 show the same titles greyed out. The width
            // is 70 dp converted to pixels.
            switch (menu.getViewType()) {
                case 0:
                    item.setTitle(title_delete);
                    // 设置菜单项标题的字体颜色:白
                    item.setTitleColor(Color.parseColor("#EEEEEE"));
                    // 设置菜单项背景
                    item.setBackground(R.color.warning_normal);
                    break;
                case 1:
                    item.setTitle(title_end);
                    // 设置菜单项标题的字体颜色:白
                    item.setTitleColor(Color.parseColor("#EEEEEE"));
                    item.setBackground(R.color.warning_normal);
                    break;
                case 2:
                    item.setTitle(title_delete);
                    // 设置菜单项标题的字体颜色:灰
                    item.setTitleColor(Color.parseColor("#919191"));
                    item.setBackground(R.color.item_split_color);
                    break;
                case 3:
                    item.setTitle(title_end);
                    // 设置菜单项标题的字体颜色:灰
                    item.setTitleColor(Color.parseColor("#919191"));
                    item.setBackground(R.color.item_split_color);
                    break;
            }
            // 添加菜单项
            menu.addMenuItem(item);
        };

        swipeMenuListView.setMenuCreator(creator);

        // 设置左滑菜单的点击监听器
        swipeMenuListView.setOnMenuItemClickListener((position, menu, index) -> {
            // Greyed types 2 and 3 ignore taps.
            if (menu.getViewType() >= 2) {//禁止点击灰色的
                return false;
            }
            // The creator adds one item per menu, so only index 0 occurs. The action follows the
            // meeting status, not the view type: APPROVED asks to delete, ONGOING asks to
            // terminate, and any other status does nothing.
            if (index == 0) {
                final RestMeeting meeting = adapterConferences.get(position);
                final ConferenceStatus.Status status = ConferenceStatus.getStatus(meeting);
                if (status.equals(ConferenceStatus.Status.APPROVED)) {
                    WarningDialog dialog = new WarningDialog(context, new WarningDialog.OnAction() {
                        @Override
                        public void onCancel(WarningDialog dialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void onConfirm(WarningDialog dialog) {
                            dialog.cancel();
                            // The outcome comes back through getMeetingActionEvent, which
                            // refreshes the list or shows a toast.
                            conferenceListViewModel.deleteRestMeeting(context, meeting);
                        }
                    });
                    dialog.setTitle(getString(R.string.confirm_delete) + "[" + meeting.getName() + "]" + " ?");
                    dialog.setCancelText(getString(R.string.cancel));
                    dialog.setConfirmText(getString(R.string.delete));
                    dialog.show();
                } else if (status.equals(ConferenceStatus.Status.ONGOING)) {
                    WarningDialog dialog = new WarningDialog(context, new WarningDialog.OnAction() {
                        @Override
                        public void onCancel(WarningDialog dialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void onConfirm(WarningDialog dialog) {
                            dialog.cancel();
                            conferenceListViewModel.terminateMeeting(meeting);
                        }
                    });
                    dialog.setTitle(getString(R.string.confirm_terminate) + "[" + meeting.getName() + "]" + " ?");
                    dialog.setCancelText(getString(R.string.cancel));
                    dialog.setConfirmText(getString(R.string.terminate_conference));
                    dialog.show();
                }

            }
            return false;
        });

        swipeMenuListView.setOnItemClickListener(listener);

        // 设置下拉刷新的监听器.
        refreshableView.setOnRefreshListener(() -> {
            // M-01: destroy() has NOT been called.
            // M-02: network-connection is alive.
            if (!isThisFragmentDestroied) {
                // When the fragment is destroyed or the server is unreachable, the spinner is
                // stopped here so it does not spin forever. Otherwise it keeps spinning until the
                // view model's meetings or update result arrive.
                if (NetworkUtil.isUcmReachable()) {
                    // This is the core Conference-Refresh implement.
                    conferenceListViewModel.refreshMeetings();
                    return;
                }
            }
            refreshableView.finishRefreshing();
        }, Refreshable.CONFERENCE.getIndex());
        Logger.info(TAG, "Refreshable_index :" + Refreshable.CONFERENCE.getIndex());
    }

    /**
     * Replaces the list on the UI thread, because the adapter and views may only change there, and
     * also calls GallaTraApp.clearMeetings() first.
     */
    private void displayDbMeetings(ArrayList<RestMeeting> meetings) {
        context.runOnUiThread(() -> {
            adapterConferences.clear();
            GallaTraApp.clearMeetings();
            adapterConferences.addAll(meetings);
            // An empty list hides the list container and the have_conference panel and shows the
            // no-meeting banner; a non-empty list does the reverse.
            if (adapterConferences.isEmpty()) {
                // No conference!
                conferenceList.setVisibility(View.GONE);
                viewNoConference.setVisibility(View.VISIBLE);
                root.findViewById(R.id.have_conference).setVisibility(View.GONE);
            } else {
                // Have conference!
                viewNoConference.setVisibility(View.GONE);
                root.findViewById(R.id.have_conference).setVisibility(View.VISIBLE);
                conferenceList.setVisibility(View.VISIBLE);
            }
            refreshableView.finishRefreshing();
            // Runs after the list is refilled so the adapter redraws from the new contents.
            conferenceAdapter.notifyDataSetChanged();
        });
    }

    private void scheduleDelayedRefresh() {
        try {
            // Cancelling first, with interruption allowed, keeps at most one delayed refresh
            // queued.
            if (null != refreshTask) {
                refreshTask.cancel(true);
                refreshTask = null;
            }
            // Nothing is scheduled while the screen is locked or the app is in the background, so
            // the loop pauses until a later refresh restarts it.
            if (!GallaTraApp.isScreenLocked() && GallaTraApp.isForground()) {
                Log.d("debug-dev", "scheduleDelayedRefresh: restart schedule in background.");
                refreshTask = serviceRefresh.schedule(() -> {
                    // The state is checked again when the task fires 60 seconds later, because it
                    // may have changed meanwhile.
                    if (!GallaTraApp.isScreenLocked() && GallaTraApp.isForground()) {
                        refresh();
                    }
                }, REFRESH_DELAY_IN_SECOND, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }


    /**
     * Starts the same refresh path as a user pull. In web mode refreshableView is null, so this
     * only logs.
     */
    public void refresh() {
        if (refreshableView != null) {
            isRefreshManually = false;
            refreshableView.refresh();
        }
        Logger.info(TAG, "refresh() :" + RuntimeData.getAppServerType());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //should trigger an instant refresh when conference showed to user.
            refresh();
        } else {
            if (null != refreshTask) {
                refreshTask.cancel(true);
                refreshTask = null;
            }
        }
    }

    public TextView getNetworkStatus() {
        return networkStatus;
    }

    /**
     * Not a lifecycle callback, so its owner must call it. It cannot be undone, because a
     * shut-down executor cannot schedule again, and later pulls end immediately.
     */
    public void destroy() {
        isThisFragmentDestroied = true;
        serviceRefresh.shutdownNow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            webView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (RuntimeData.getAppServerType() != null && RuntimeData.getAppServerType().equals("CCM")) {
            webView.onResume();
            //激活WebView内的定时器
            webView.resumeTimers();
            loadConference();
        } else {
            //should trigger an instant refresh when UI Container-Activity resumed.
            refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (RuntimeData.getAppServerType() != null && RuntimeData.getAppServerType().equals("CCM")) {
            webView.onPause();
            webView.resumeTimers();
        }
    }

    /**
     * Builds the server web URL plus the mobile suffix plus "conferences?token=<token>&lang=en" or
     * "cn". For logging, indexOf("token=") + 6 keeps the text up to and including "token=", so
     * ".../conferences?token=abc&lang=en" is logged as ".../conferences?token=***".
     */
    private void loadConference() {
        StringBuilder urlBuilder = new StringBuilder(LoginSetting.getInstance().getServerFullWebURL())
                .append(RuntimeData.getUrlSuffixForMobile())
                .append("conferences?token=")
                .append(RuntimeData.getToken())
                .append("&lang=" + (GallaTraApp.isEnVersion() ? "en" : "cn"));
        String URL = urlBuilder.toString();
        // Keep the token out of the log.
        Logger.info(TAG, "Load URL : [" + URL.substring(0, URL.indexOf("token=") + 6) + "***]");
        webView.loadUrl(URL);
    }

    /**
     * Loads the page right away on the calling thread; then, on the WebView's thread, passes the
     * current token to the page's updateToken function and loads the page once more.
     */
    public void updateTokenForWeb() {
        Logger.info(TAG, "updateTokenForWeb ");
        webView.post(() -> {
            String call = "javascript:updateToken('" + RuntimeData.getToken() + "')";
            webView.evaluateJavascript(call, null);
            loadConference();
        });
        loadConference();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (PermissionHelper.getInstance().processRequestPermissionsResult(requestCode, grantResults) == 13) {
            context.finish();
        }
    }

    /**
     * Returns true when the WebView used the back press to step back in its history; false lets
     * the caller handle it. In native mode nothing is loaded, so this gives false.
     */
    public boolean onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * WebView calls these methods on a background thread rather than the UI thread, so work that
     * touches the WebView is posted to it.
     */
    public class ConferenceJavaScriptInterface {

        @JavascriptInterface
        public void isShowNav(String result) {
            Logger.info(TAG, "JavaScript: isShowNav <" + result + ">");
            // The string "false", in any case, hides the main tabs; any other value shows them.
            if (gallaTraMainViewModel != null) {
                gallaTraMainViewModel.hideTabs("false".equalsIgnoreCase(result));
            }
        }

        @JavascriptInterface
        public void shareWechat(String result) {
            Logger.info(TAG, "JavaScript: shareWechat <" + result + ">");
            if (gallaTraMainViewModel != null) {
                // Passes the page's string unchanged to the main view model's share method.
                gallaTraMainViewModel.shareToWechat(result);
            }
        }

        @JavascriptInterface
        public void shareEmail(String result) {
            // Only logs the request.
            Logger.info(TAG, "JavaScript: shareEmail <" + result + ">");
        }

        @JavascriptInterface
        public void joinConf(String confNumber, String confPassWord, boolean isMute) {
            Logger.info(TAG, "JavaScript: joinConf " + confNumber + ",isAudio : " + isMute);
            if (isMute) {
                CallController.getInstance().startAudioCall(confNumber, confPassWord);
            } else {
                CallController.getInstance().startVideoCall(confNumber, confPassWord);
            }

        }

        @JavascriptInterface
        public void tokenExpired() {
            Logger.info(TAG, "JavaScript: tokenExpired");
            // An expired token on the page triggers the app service's automatic login.
            GallaTraApp.getInstance().getAppService().autoLogin();
        }

        @JavascriptInterface
        public void doradoVersionUpdate() {
            Logger.info(TAG, "JavaScript: doradoVersionUpdate");
            // Posted to the WebView's thread, because bridge methods cannot drive the WebView
            // directly.
            webView.post(() -> loadConference());
        }

        @JavascriptInterface
        public void isShowCloseIcon(String result) {
            // Only logs the request.
            Logger.info(TAG, "JavaScript: isShowCloseIcon <" + result + ">");
        }

        @JavascriptInterface
        public void webLog(String text) {
            // Logs only once onCreateView has set context.
            if (context != null) {
                Logger.info(TAG, "JavaScript: weblog : " + text);
            }
        }
    }


}
