/*
 * Shows the contact tab in one of two modes chosen in onCreateView from
 * RuntimeData.getAppServerType(). When it equals "CCM", a WebView loads the server's contact page
 * and talks back through a JavaScript bridge. Otherwise a native ListView lists contacts read from
 * the local database, grouped under an A–Z/# alphabet bar with a pinned section header. In list
 * mode, pull-to-refresh asks ContactListViewModel to refresh, and its LiveData result drives
 * showDbContacts, which rebuilds the adapter list, the id lookup and the AlphabetIndexer on the UI
 * thread. Each result, success or failure, reschedules one background refresh fifteen minutes
 * later.
 */
package com.melderel.ev.view.mainpage.contact;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AlphabetIndexer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.calloutcontroller.CallController;
import com.melderel.ev.db.Convertor;
import com.melderel.ev.db.RestContact_;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.type.Contact;
import com.melderel.ev.type.Refreshable;
import com.melderel.ev.utils.PinyinUtil;
import com.melderel.ev.utils.ToastUtils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivity;
import com.melderel.ev.view.activity.GallaTraMainViewModel;
import com.melderel.ev.view.mainpage.ReloadFrag;
import com.melderel.ev.widget.RefreshableView;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ContactListFrag extends Fragment implements ReloadFrag.OnFragRefresh {
    private final static String TAG = "ContactListFrag";
    private Activity context;
    /**
     * Index of the first visible row at the last scroll callback. Starting at -1, which no row
     * index matches, makes the first onScroll always show and fill the pinned section header.
     */
    private int lastFirstVisibleItem = -1;
    /**
     * Section letters in display order. The touch bar maps positions onto these 27 entries, and
     * AlphabetIndexer uses them as its sections, with '#' last.
     */
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";


    /**
     * Rows backing ContactAdapter, rebuilt in sorted order by showDbContacts on the UI thread. The
     * adapter holds this same list, so it is cleared and refilled rather than replaced.
     */
    private final List<Contact> adapterContacts = new ArrayList<>();
    /**
     * Contacts shown in the list, keyed by contact id, so an item click can recover the full
     * RestContact from the adapter's Contact.
     */
    private final SparseArray<RestContact> mapRestContact = new SparseArray<>();
    /**
     * Contacts to leave out, keyed by contact id; null means none are excluded. It is read on each
     * rebuild, so a change shows after the next showDbContacts.
     */
    private SparseArray<RestContact> excludeContacts = null;

    private RefreshableView refreshableView;
    private ListView contactListview;
    private RelativeLayout myGroupRow, addContactRow;

    private TextView title, topSectionBarText, tvAlphaB;
    private ImageView back;
    private View root;
    private LinearLayout noContacts, topSectionBarRow;
    private ContactAdapter contactAdapter;
    private AlphabetIndexer indexer;
    private ContactListViewModel contactListViewModel;
    private GallaTraMainViewModel gallaTraMainViewModel;
    /**
     * 延迟刷新数据的时间（秒）
     */
    private static final int REFRESH_DELAY_IN_SECOND = 15 * 60;
    /**
     * Single background thread for the delayed refresh; destroy() shuts it down for good.
     */
    private final ScheduledExecutorService serviceRefresh = Executors.newSingleThreadScheduledExecutor();

    /**
     * The pending delayed refresh, if any. scheduleDelayedRefresh cancels it before scheduling a
     * new one, so at most one is queued.
     */
    private ScheduledFuture<?> refreshTask = null;
    /**
     * Set by destroy(). showDbContacts checks it after the database read and skips posting UI work
     * once it is true.
     */
    boolean isThisFragmentDestroied = false;


    public static ContactListFrag newInstance() {
        return new ContactListFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds both the native list and the web container; only one of them is made
        // visible below.
        root = inflater.inflate(R.layout.contact_list, container, false);
        context = getActivity();
        RelativeLayout contactLayout = root.findViewById(R.id.contact_list);
        RelativeLayout contactMeetingWebLayout = root.findViewById(R.id.contact_metting_web);
        webView = root.findViewById(R.id.contact_web);
        BaseActivity mActivity = (BaseActivity) getActivity();
        // Server type "CCM" selects web mode: the native list and the action bar are hidden and
        // the WebView is configured. Any other value, including null, selects the native list.
        // onResume and onPause repeat the same check.
        if (RuntimeData.getAppServerType() != null && RuntimeData.getAppServerType().equals("CCM")) {
            contactLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            contactMeetingWebLayout.setVisibility(View.VISIBLE);
            mActivity.hideActionBar();
            initWeb();
        } else {
            contactLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            contactMeetingWebLayout.setVisibility(View.GONE);
            mActivity.showCustomerActionBar(R.string.contact);
            initView();
        }
        // The observer is attached after the views are looked up, because its callback uses
        // refreshableView and the list built by initView.
        initViewModel();
        return root;
    }

    private void initViewModel() {
        // Activity-scoped, so hideTabs calls from the web bridge reach the model instance shared
        // with the host activity.
        gallaTraMainViewModel = new ViewModelProvider(requireActivity()).get(GallaTraMainViewModel.class);

        // Fragment-scoped. Its events are observed with the view lifecycle, so callbacks stop once
        // the view is destroyed.
        contactListViewModel = new ViewModelProvider(this).get(ContactListViewModel.class);
        contactListViewModel.getContactLiveData().observe(getViewLifecycleOwner(), event -> {
            Logger.info(TAG, "observe: " + event);
            // Both branches reschedule the 15-minute refresh and end the pull-to-refresh
            // animation. Only success reloads the list from the database. Failure shows the
            // message and adds a ReloadFrag over the host container, whose retry calls
            // fragRefresh.
            if (event.isSuccess()) {
                showDbContacts();
                scheduleDelayedRefresh();
                refreshableView.finishRefreshing();
            } else {
                ToastUtils.showTextToast(context, event.getMessage());
                scheduleDelayedRefresh();
                refreshableView.finishRefreshing();

                FragmentTransaction ft = getParentFragmentManager().beginTransaction();
                ft.add(R.id.nav_host_fragment_activity_hex_meet_main3, ReloadFrag.newInstance("contact", this::fragRefresh));
                ft.commit();
            }
        });
    }


    private void initView() {
        back = root.findViewById(R.id.back);
        title = root.findViewById(R.id.title);
        myGroupRow = root.findViewById(R.id.my_group_row);
        addContactRow = root.findViewById(R.id.add_contact_row);
        topSectionBarRow = root.findViewById(R.id.contact_listview_header_ll);
        topSectionBarText = root.findViewById(R.id.contact_listview_header_key);
        RelativeLayout sectionToastBlock = root.findViewById(R.id.section_toast_block);
        TextView sectionToastText = root.findViewById(R.id.section_toast_text);
        noContacts = root.findViewById(R.id.no_contacts);
        refreshableView = root.findViewById(R.id.refreshable_view);
        contactListview = root.findViewById(R.id.contact_listview);

        // The adapter wraps adapterContacts directly, so showDbContacts only needs to refill that
        // list and notify.
        contactAdapter = new ContactAdapter(context, R.layout.contact_item, adapterContacts);
        contactListview.setAdapter(contactAdapter);

        myGroupRow.setOnClickListener(v -> GroupList.actionStart(context));
        addContactRow.setOnClickListener(v -> SystemUserList.actionStart(context));

        tvAlphaB = root.findViewById(R.id.alphabet_textbar);

        tvAlphaB.setOnTouchListener((v, event) -> {
            boolean result = true;
            float height = tvAlphaB.getHeight();
            float y = event.getY();
            // Maps the touch height onto one of the 27 letters: y / height / (1/27) equals y * 27
            // / height. With a bar 540 px tall, y = 100 gives 5.0, so 'F'. y = 540 gives 27, which
            // is clamped to 26 ('#'). Touches dragged above the bar give negatives, clamped to 0
            // ('A').
            int section = (int) (y / height / (1.0f / ALPHABET.length()));
            if (section < 0) {
                section = 0;
            } else if (section > ALPHABET.length() - 1) {
                section = ALPHABET.length() - 1;
            }
            String touchCharter = ALPHABET.charAt(section) + "";
            // Without an indexer every letter jumps to row 0.
            int selection = 0;
            if (indexer != null) {
                // AlphabetIndexer gives the first row filed under this letter or, if it has none,
                // the start of a following section.
                selection = indexer.getPositionForSection(section);
            }
            // Down shows the letter bubble and jumps. Move only updates the letter and jumps. Any
            // other action, such as up or cancel, clears the highlight and hides the bubble.
            // Returning true keeps the whole gesture coming to this listener.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tvAlphaB.setBackgroundColor(Color.parseColor("#66999999"));
                    sectionToastBlock.setVisibility(View.VISIBLE);
                    sectionToastText.setText(touchCharter);
                    contactListview.setSelection(selection);
                    break;
                case MotionEvent.ACTION_MOVE:
                    tvAlphaB.setBackgroundColor(Color.parseColor("#66999999"));
                    sectionToastText.setText(touchCharter);
                    contactListview.setSelection(selection);
                    break;
                default: {
                    tvAlphaB.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.pure_trans));
                    sectionToastBlock.setVisibility(View.GONE);
                }
            }
            return result;
        });

        // Pull-to-refresh only starts the view-model refresh; the outcome arrives through the
        // LiveData observer, which ends the animation. Exceptions thrown while starting are logged
        // and swallowed.
        refreshableView.setOnRefreshListener(() -> {

            try {
                contactListViewModel.refreshContacts();
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }, Refreshable.CONTACT.getIndex());

        contactAdapter.setOnItemClick((position) -> {
            // The position indexes adapterContacts; looking up its id in mapRestContact gives the
            // RestContact that ContactDetail opens.
            Contact contact = contactAdapter.getItem(position);
            RestContact restContact = mapRestContact.get(contact.getId());
            ContactDetail.actionStart(context, restContact);
        });

        // PauseOnScrollListener pauses ImageLoader while the list scrolls or flings (the two true
        // flags). It still forwards scroll events to the section-header logic below.
        PauseOnScrollListener pauseOnScrollListener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true, new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Do nothing
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (indexer == null) {
                    return;
                }

                // Determine which section this item is and display it
                int firstVisibleSection = indexer.getSectionForPosition(firstVisibleItem);
                // Determine where the next section starts
                int nextSectionPosition = indexer.getPositionForSection(firstVisibleSection + 1);
                // When the top row changes, the pinned header is reset to margin 0 and shows the
                // letter of that row's section. It is left alone while the same row stays on top.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topSectionBarRow.getLayoutParams();
                    params.topMargin = 0;
                    topSectionBarRow.setVisibility(View.VISIBLE);
                    topSectionBarRow.setLayoutParams(params);
                    topSectionBarText.setText(ALPHABET.charAt(firstVisibleSection) + "");
                }

                // Check if the next item is the section header
                if (nextSectionPosition == firstVisibleItem + 1) {
                    // Push the current section header up and off the screen at the same rate as the ListView item scrolling
                    View view_next = view.getChildAt(0);
                    // Child 0 is the top visible row; its bottom edge is where the next section's
                    // first row begins.
                    if (view_next != null) {
                        int section_height = topSectionBarRow.getHeight();
                        int next_top = view_next.getBottom();
                        // While that edge is above the header's bottom, a negative margin slides
                        // the header up with it: a header 40 px tall with the edge at 25 px gives
                        // topMargin -15. Once the edge reaches 40 or lower, the margin returns to
                        // 0. It is set only when it changed, which avoids needless layout
                        // requests.
                        if (next_top < section_height) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topSectionBarRow.getLayoutParams();
                            params.topMargin = next_top - section_height;
                            topSectionBarRow.setLayoutParams(params);
                        } else {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topSectionBarRow.getLayoutParams();
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                topSectionBarRow.setLayoutParams(params);
                            }
                        }
                    }
                }
                // Recorded after both steps, so the next call can tell whether the top row moved.
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
        contactListview.setOnScrollListener(pauseOnScrollListener);
    }

    /**
     * Present in the layout in both modes, but configured and loaded only in web mode.
     */
    private WebView webView;
    /**
     * Name under which page scripts reach ConferenceJavaScriptInterface, as window.callbackObj.
     */
    public static final String SCRIPT_INTERFACE_NAME = "callbackObj";

    private ViewGroup loadFailedInfo;
    private CircleProgressBar progressBar;
    private View progressLayout;

    private void initWeb() {
        // These three views are looked up from the root of the whole view hierarchy, not from this
        // fragment's layout alone.
        progressLayout = root.getRootView().findViewById(R.id.confact_progress_layout);
        progressBar = root.getRootView().findViewById(R.id.confact_progressBar);
        loadFailedInfo = root.getRootView().findViewById(R.id.confac_no_network);
        webView.setHorizontalScrollBarEnabled(false);
        // Remote debugging of web contents is on only when the application carries
        // FLAG_DEBUGGABLE. The setting is a static call and applies to every WebView in the
        // process.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings webSettings = webView.getSettings();

        //可以运行其中的js，
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode below makes the page honour its viewport
        // meta tag and open zoomed out to the screen width.
        webSettings.setUseWideViewPort(true);

        // 非常OK，可以完全刚好放进去，
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //运行js的存储
        webSettings.setDomStorageEnabled(true);
        //设置点击网页里面的链接还是在当前的webview里跳转
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Links with the same origin as the configured server stay in this WebView. Any
                // other link goes to an app handling ACTION_VIEW, and if none exists the error is
                // only logged. Returning true in both cases stops the WebView from loading the
                // link by itself.
                Uri uri = request.getUrl();
                if (isServerUrl(uri)) {
                    view.loadUrl(uri.toString());
                } else {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        Logger.e(TAG, e.getMessage());
                    }
                }
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The overlay shown here is hidden again by onPageFinished, by onProgressChanged
                // at 100, or by an HTTP error.
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);//reset progress on new page start otherwise last value will be set
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Any HTTP error response, including one for a subresource, hides the whole page
                // and the spinner and shows the reload panel. The panel's button calls
                // loadContactList.
                String errorInfo = "WEB_VIEW_ERROR : [" + errorResponse.getStatusCode() + "] url: " + request.getUrl();
                Logger.e(TAG, errorInfo);
                webView.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                loadFailedInfo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Certificate errors always cancel the request, so the page is not shown after a
                // failed TLS check.
                handler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are logged and confirmed at once, so a script waiting on alert()
                // continues without any dialog being shown.
                String info = "webView onJsAlert [" + url + "] : <" + message + ">";
                Logger.w(TAG, info);
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the overlay is hidden without updating the bar; lower values update the
                // bar.
                if (newProgress == 100) {
                    progressLayout.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }
        });

        // The bridge object's annotated methods become callable from page scripts. WebView calls
        // them on its own background thread, not the UI thread.
        webView.addJavascriptInterface(new ConferenceJavaScriptInterface(), SCRIPT_INTERFACE_NAME);

        // The retry button on the failure panel reloads the contact page URL.
        loadFailedInfo.findViewById(R.id.confact_reload).setOnClickListener(v -> {

            loadContactList();
        });
    }

    private boolean isServerUrl(Uri uri) {
        // A URL counts as the server's when host and scheme match ignoring case and the effective
        // ports are equal. For an https server URL with no port, a link to the same host with
        // explicit port 443 matches, while port 8443 does not. A null URI or an unset server URL
        // gives false, which sends the link to an external app.
        String serverUrl = LoginSetting.getInstance().getServerFullWebURL();
        if (uri == null || serverUrl == null) {
            return false;
        }
        Uri server = Uri.parse(serverUrl);
        return server.getHost() != null && server.getHost().equalsIgnoreCase(uri.getHost())
                && server.getScheme() != null && server.getScheme().equalsIgnoreCase(uri.getScheme())
                && effectivePort(server) == effectivePort(uri);
    }

    private static int effectivePort(Uri uri) {
        int port = uri.getPort();
        // -1 means the URI has no explicit port. The default is then 443 for https and 80 for any
        // other scheme.
        if (port != -1) {
            return port;
        }
        return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
    }

    @Override
    public void fragRefresh() {
        refresh();
    }

    private void refresh() {
        // refreshableView is set only by initView, so in web mode this does nothing.
        if (refreshableView != null) {
            refreshableView.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In web mode each resume restarts the WebView and reloads the page with the current
        // token. In list mode it starts a refresh through the pull-to-refresh view.
        if (RuntimeData.getAppServerType() != null && RuntimeData.getAppServerType().equals("CCM")) {
            webView.onResume();
            webView.resumeTimers();
            loadContactList();
        } else {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible refreshes at once. Becoming hidden cancels the pending delayed refresh,
        // interrupting it if it is running; the next view-model result schedules a new one.
        if (!hidden) {
            refresh();
        } else {
            if (refreshTask != null) {
                refreshTask.cancel(true);
                refreshTask = null;
            }
        }
    }


    /**
     * Synchronized, so overlapping calls run their database read and posting one after another.
     * The list work itself is posted to the UI thread with runOnUiThread.
     */
    private synchronized void showDbContacts() {

        List<RestContact> dbRestContacts = new ArrayList<>();
        // The database read and conversion run on the calling thread, before any UI work is
        // posted.
        for (RestContact_ contat_ : contactListViewModel.requestContactFromDB()) {
            RestContact restContact = com.melderel.ev.db.Convertor.fromDbRestContact(contat_);
            dbRestContacts.add(restContact);
        }
        if (isThisFragmentDestroied) {
            return;
        }
        context.runOnUiThread(() -> {
            // The three stores are cleared together, so the adapter rows, the id lookup and the
            // GallaTraApp call-number registry do not keep entries from an earlier load.
            adapterContacts.clear();
            mapRestContact.clear();
            GallaTraApp.clearContacts();

            // With no rows the adapter is notified of the empty list and the empty-state view is
            // shown.
            if (dbRestContacts.isEmpty()) {
                contactAdapter.notifyDataSetChanged();
                noContacts.setVisibility(View.VISIBLE);
                return;
            }
            noContacts.setVisibility(View.GONE);
            ArrayList<ContactForSort> sortContacts = new ArrayList<>();
            for (RestContact restContact : dbRestContacts) {
                // Rows with user id 0 are dropped. The logged-in user's row is recorded as the
                // self contact before the exclusion check, so it is recorded even when excluded.
                // It is still listed unless excluded.
                if (restContact.getUserId() == 0) {
                    continue;
                }
                if (restContact.getUserId() == SystemCache.getInstance().getLoginResponse().getId()) {
                    RuntimeData.setSelfContact(restContact);
                }
                if (excludeContacts != null && excludeContacts.get(restContact.getId()) != null) {
                    continue;
                }
                mapRestContact.put(restContact.getId(), restContact);
                String callNumber = restContact.getCallNumber();
                // Only contacts that have a call number are registered with GallaTraApp; the rest
                // still appear in the list.
                if (callNumber != null) {
                    GallaTraApp.addContact(restContact.getCallNumber(), restContact);
                }
                ContactForSort contactForSort = new ContactForSort();
                contactForSort.setName(restContact.getName());
                // The sort text comes from PinyinUtil.getPinYin on the display name. Its first
                // character, upper-cased with the English locale, is the section key, so the
                // result must have at least one character or substring throws.
                String namePy = PinyinUtil.getPinYin(restContact.getName());
                contactForSort.setEnname(namePy);
                contactForSort.setUserName(restContact.getUserName());
                String headchar = namePy.substring(0, 1).toUpperCase(Locale.ENGLISH);
                contactForSort.setHeadchar(headchar);
                contactForSort.setId(restContact.getId());

                sortContacts.add(contactForSort);
            }

            if (!sortContacts.isEmpty()) {
                // From API 24, rows are ordered by lower-cased pinyin. Older versions lack
                // Comparator.comparing, and there the lambda orders by lower-cased display name
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Collections.sort(sortContacts, Comparator.comparing(o -> o.getEnname().toLowerCase()));
                } else {
                    Collections.sort(sortContacts, (o1, o2) -> o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase()));
                }
                // Column 1, sort_key, holds each row's head character, and the AlphabetIndexer
                // below reads that column. Cursor rows are added in the same loop that fills
                // adapterContacts.
                String[] getColums = {"name", "sort_key", "topSectionBarText", "id"};
                MatrixCursor matrixCursor = new MatrixCursor(getColums);
                for (ContactForSort contactForSort : sortContacts) {
                    matrixCursor.addRow(new Object[]{
                            contactForSort.getName(),
                            contactForSort.getHeadchar(),
                            contactForSort.getUserName(),
                            contactForSort.getId()
                    });
                    // The adapter entry is converted from the stored RestContact, and its sort key
                    // is the head character reduced to A–Z or '#'. A null conversion leaves the
                    // row out of the adapter but not out of the cursor.
                    Contact contact = com.melderel.ev.type.Convertor.from(mapRestContact.get(contactForSort.getId()));
                    if (contact != null) {
                        contact.setSortKey(getSortKey(contactForSort.getHeadchar()));
                        adapterContacts.add(contact);
                    }
                }
                matrixCursor.moveToLast();
                // The indexer is handed to the adapter and also kept here for the alphabet bar and
                // the pinned header.
                indexer = new AlphabetIndexer(matrixCursor, 1, ALPHABET);
                contactAdapter.setIndexer(indexer);
            } else {
                indexer = null;
                contactAdapter.setIndexer(null);
            }
            // Ends the pull-to-refresh here as well, then notifies the adapter of the rebuilt
            // list.
            refreshableView.finishRefreshing();
            contactAdapter.notifyDataSetChanged();
        });

    }

    /**
     * Replaces any pending task with one that runs 900 seconds (15 * 60) later on serviceRefresh.
     * It refreshes only if the screen is unlocked and the app is in the foreground. Otherwise that
     * cycle is skipped, and nothing is rescheduled until the next view-model result. After
     * destroy() the executor rejects new tasks, and that exception is logged.
     */
    private void scheduleDelayedRefresh() {
        try {
            if (refreshTask != null) {
                refreshTask.cancel(true);
                refreshTask = null;
            }
            refreshTask = serviceRefresh.schedule(() -> {
                if (!GallaTraApp.isScreenLocked() && GallaTraApp.isForground()){
                    refresh();
                }
            }, REFRESH_DELAY_IN_SECOND, TimeUnit.SECONDS);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

    }

    /**
     * Returns the upper-cased first character if it is A–Z, else "#": "z" gives "Z" and "3" gives
     * "#". The key must be non-empty.
     */
    private String getSortKey(String key) {
        tvAlphaB.getHeight();
        String first = key.substring(0, 1).toUpperCase();
        return first.matches("[A-Z]") ? first : "#";
    }

    /**
     * These accessors return the fragment's own views and collections, not copies, so callers see
     * every later rebuild.
     */
    public ImageView getBackImage() {
        return back;
    }

    public TextView getTitle() {
        return title;
    }

    public ListView getContactListView() {
        return contactListview;
    }

    public ContactAdapter getContactAdapter() {
        return contactAdapter;
    }

    public List<Contact> getAdapterContacts() {
        return adapterContacts;
    }

    public SparseArray<RestContact> getMapRestContact() {
        return mapRestContact;
    }

    public View getMyGroupRow() {
        return myGroupRow;
    }

    public View getAddContactRow() {
        return addContactRow;
    }

    /**
     * Takes effect on the next showDbContacts; it does not rebuild the list itself.
     */
    public void setExcludeContacts(SparseArray<RestContact> excludeContacts) {
        this.excludeContacts = excludeContacts;
    }

    /**
     * Marks the fragment destroyed, so showDbContacts stops posting. It also stops the scheduler,
     * which interrupts a running refresh task and drops a pending one.
     */
    public void destroy() {
        isThisFragmentDestroied = true;
        serviceRefresh.shutdownNow();
    }

    @Override
    public void onPause() {
        super.onPause();
        // In web mode the WebView is paused together with the fragment.
        if (RuntimeData.getAppServerType() != null && "CCM".equals(RuntimeData.getAppServerType())) {
            webView.onPause();
            webView.resumeTimers();
        }
    }

    private void loadContactList() {
        // The URL is the server web URL, the mobile suffix and "contact", with the current token
        // and "en" or "cn" as query parameters. Only the part without the token is logged.
        String baseUrl = LoginSetting.getInstance().getServerFullWebURL() + RuntimeData.getUrlSuffixForMobile() + "contact";
        String url = baseUrl + "?token=" + RuntimeData.getToken() + "&lang=" + (GallaTraApp.isEnVersion() ? "en" : "cn");
        Logger.info(TAG, "Load URL : [" + baseUrl + "]");
        webView.loadUrl(url);
    }

    /**
     * Pushes the current token into the page through its updateToken function on the UI thread,
     * and loads the page URL, which also carries the token.
     */
    public void updateTokenForWeb() {
        Logger.info(TAG, "updateTokenForWeb ");
        webView.post(() -> {
            webView.evaluateJavascript("javascript:updateToken('" + RuntimeData.getToken() + "')", null);
            loadContactList();
        });
        loadContactList();
    }

    /**
     * Returns true when the WebView had history and went back, so the caller should not handle the
     * back press itself; false otherwise.
     */
    public boolean onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * These methods run on WebView's background thread, which is why reloads are posted to
     * webView.
     */
    private class ConferenceJavaScriptInterface {

        @JavascriptInterface
        public void isShowNav(String isShow) {
            // Tabs are hidden only when the page passes "false" in any letter case; null or any
            // other string shows them.
            Logger.info(TAG, "JavaScript: isShowNav <" + isShow + ">");
            if (gallaTraMainViewModel != null) {
                gallaTraMainViewModel.hideTabs(isShow != null && isShow.equalsIgnoreCase("false"));
            }
        }

        @JavascriptInterface
        public void tokenExpired() {
            Logger.info(TAG, "JavaScript: tokenExpired");
            // When the page reports an expired token, the app's auto-login is started.
            GallaTraApp.getInstance().getAppService().autoLogin();
        }

        @JavascriptInterface
        public void doradoVersionUpdate() {
            Logger.info(TAG, "JavaScript: doradoVersionUpdate");
            webView.post(() -> loadContactList());
        }

        @JavascriptInterface
        public void joinConf(String confId, String password, boolean isAudio) {
            // The page chooses audio or video; confId and password go straight to CallController,
            // and the password is left out of the log.
            Logger.info(TAG, "JavaScript: " + "joinConf " + confId + ",isAudio : " + isAudio);
            if (isAudio) {
                CallController.getInstance().startAudioCall(confId, password);
            } else {
                CallController.getInstance().startVideoCall(confId, password);
            }
        }

        @JavascriptInterface
        public void webLog(String log) {
            // Page log lines are written only while the fragment holds its activity reference.
            if (context != null) {
                Logger.info(TAG, "JavaScript: " + "weblog : " + log);
            }
        }
    }
}
