/*
 * Runs the in-call screen for a peer read from the launching intent, creating the call controller,
 * an event relay, audio routing, a notification, an orientation listener and, for non-P2P calls, a
 * participant-count scanner, most of them given this activity's lifecycle. Buttons in the bottom
 * bar, float bar and top toolbar call into the controller, while LiveData from the controller, the
 * relay and the view model update the views. An IDLE call state from the relay leads to
 * exitToMainPage, which acts once. The whiteboard opens from a button or a relayed event after its
 * address is fetched on a worker thread, and leaving by the home key enters picture-in-picture.
 */
package com.melderel.ev.call;

import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Rational;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelLazy;

import com.melderel.ev.ApiCompat;
import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.model.RestParticipant;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.databinding.ConferenceStatSimplifiedBinding;
import com.melderel.ev.databinding.ConversationVideoBinding;
import com.melderel.ev.sdk.Peer;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivityXKt;
import com.melderel.ev.view.activity.BaseVBActivity;
import com.melderel.ev.whiteboard.BgSetting;
import com.melderel.ev.widget.alertdialog.WarningDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * The in-call screen. It takes the peer from the "peer" bundle extra (and "isComingCall"), wires
 * the call controls to ConversationCtrlImp and shows what ConversationEventBusX relays.
 */
public class ConversationVideo extends BaseVBActivity<ConversationVideoBinding> {
    private static final String TAG = "ConversationVideo";

    public ConversationCtrlImp iConversationCtrl;
    public int directionOff = 0;
    public Handler mHandler;
    public Peer peer;

    private boolean isComingCall;
    private ConversationEventBusX eventBusX;
    private AudioRouteController audioRouteController;
    private ConversationOrientationListener orientationListener;
    private BottomMoreMenu bottomMoreMenu;
    private CallSimplifiedStat participantDialog;
    private Dialog statisticDialog;
    private ConferenceStatSimplifiedBinding statBinding;
    /**
     * Set on the first exitToMainPage call so later calls return at once and the screen is
     * finished only once.
     */
    private boolean exited = false;

    /**
     * The view model is created on the first getValue() call, made in onCreate, and the same
     * instance is returned on each later call.
     */
    private final ViewModelLazy<ConversationViewModel> viewModel = new ViewModelLazy<>(
            JvmClassMappingKt.getKotlinClass(ConversationViewModel.class),
            new ViewModelStoreProducer(this),
            new DefaultViewModelFactoryProducer(this),
            new CreationExtrasProducer(null, this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SHOW_WHEN_LOCKED lets the call screen appear over the lock screen, and the screen
        // stays awake for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);
        // Used to post whiteboard results from the fetch thread back to the main thread; onDestroy
        // drops any still pending.
        mHandler = new Handler(Looper.getMainLooper());
        // Must run before the peer check below and initTitle, which both read peer; peer stays
        // null when the "peer" bundle is missing.
        loadIntent(getIntent());
        Logger.info(TAG, "onCreate peer: " + peer + " isComingCall: " + isComingCall);
        // Set true for the call; both exitToMainPage and onDestroy clear it, so it is cleared
        // whichever way the screen ends.
        SystemCache.getInstance().setInConversation(true);

        // The controller receives this screen's views and lifecycle plus a coroutine scope with a
        // new Job running on the IO dispatcher.
        iConversationCtrl = new ConversationCtrlImp(this, viewBinding, getLifecycle(),
                CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getIO())));
        eventBusX = new ConversationEventBusX(getLifecycle());
        audioRouteController = new AudioRouteController(this, getLifecycle());
        // Neither this object nor the scanner below is stored; each is given only this activity or
        // a number, plus the lifecycle.
        new ConversationNotification(this, getLifecycle());
        // A null peer or a P2P call skips participant counting.
        if (peer != null && !peer.isP2p()) {
            new ParticipantCountScanner(peer.getNumber(), getLifecycle());
        }
        orientationListener = new ConversationOrientationListener(this);

        // The whiteboard view is tied to the lifecycle but stays hidden until a board is opened.
        viewBinding.whiteBoardView.init(getLifecycle());
        viewBinding.whiteBoardView.setWhiteBoardListener(new WhiteBoardViewListener(this));
        viewBinding.whiteBoardView.setVisibility(View.GONE);

        initTitle();
        initListener();
        observe();
        // The initial mute state comes from the app service: an enabled microphone means not
        // muted, and the labels are drawn right after to match.
        iConversationCtrl.setMuted(!GallaTraApp.getInstance().getAppService().micEnable());
        showMicMuted(iConversationCtrl.isMuted());
        viewModel.getValue().meetingManagement();
        // Stopped again in exitToMainPage.
        GallaTraApp.getInstance().startFloatService();
    }

    private void loadIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra("peer");
        if (bundle != null) {
            peer = bundle.getParcelable("peer");
        }
        // Defaults to false when the extra is absent.
        isComingCall = intent.getBooleanExtra("isComingCall", false);
    }

    private void initTitle() {
        if (peer != null) {
            String name = peer.getName();
            // Falls back to the peer's number when the name is null or empty, e.g. name "" and
            // number "1001" show "1001".
            viewBinding.topToolbar.callTitle.setText(name == null || name.isEmpty() ? peer.getNumber() : name);
        }
        // The call timer counts from when this screen opened.
        viewBinding.topToolbar.timerChrono.setBase(SystemClock.elapsedRealtime());
        viewBinding.topToolbar.timerChrono.start();
    }

    private void initListener() {
        viewBinding.bottomBar.llMuteVoice.setOnClickListener(v -> {
            // Flips the stored state first, then passes the new value to mute and redraws the
            // labels, so the engine and both bars agree.
            iConversationCtrl.setMuted(!iConversationCtrl.isMuted());
            iConversationCtrl.mute(iConversationCtrl.isMuted());
            showMicMuted(iConversationCtrl.isMuted());
        });
        // Goes through the bottom bar's click so both bars share one mute path.
        viewBinding.floatBar.llMuteVoice.setOnClickListener(v -> viewBinding.bottomBar.llMuteVoice.performClick());
        viewBinding.bottomBar.llMuteVideo.setOnClickListener(v ->
                iConversationCtrl.setCameraMuted(!iConversationCtrl.isLocalVideoMuted()));
        viewBinding.topToolbar.btnSwitchCamera.setOnClickListener(v -> iConversationCtrl.switchCamera());
        // Shared by both bars: asks to speak, then marks the bottom and float labels as raised.
        View.OnClickListener handUpClick = v -> {
            iConversationCtrl.requestToSpeak();
            viewBinding.bottomBar.ivHandup.setSelected(true);
            viewBinding.bottomBar.tvHandup.setText(R.string.conversation_hand_raised);
            viewBinding.floatBar.tvLlHandup.setText(R.string.conversation_hand_raised);
        };
        viewBinding.bottomBar.llHandup.setOnClickListener(handUpClick);
        viewBinding.floatBar.llHandup.setOnClickListener(handUpClick);
        View.OnClickListener participantsClick = v -> showParticipants();
        viewBinding.bottomBar.llJoinner.setOnClickListener(participantsClick);
        viewBinding.floatBar.llJoinner.setOnClickListener(participantsClick);
        viewBinding.topToolbar.participantsBtn.setOnClickListener(participantsClick);
        // Built on the first tap and reused; each show passes whether the local window is
        // currently enabled.
        viewBinding.bottomBar.llMore.setOnClickListener(v -> {
            if (bottomMoreMenu == null) {
                bottomMoreMenu = new BottomMoreMenu(viewBinding.bottomBar.llMore, iConversationCtrl.getControllable());
                bottomMoreMenu.setOnMenuItemClickListener(new BottomMoreMenuClickListener(this));
            }
            bottomMoreMenu.show(iConversationCtrl.isLocalWindowEnable());
        });
        // Each tap moves audio output to the next route chosen by the route controller.
        viewBinding.floatBar.llSpeaker.setOnClickListener(v -> audioRouteController.changeRoute());
        viewBinding.topToolbar.callStatisticsBtn.setOnClickListener(v -> {
            // Built once on first tap; after that statBinding is non-null, which the statistics
            // observer checks before drawing.
            if (statisticDialog == null) {
                statBinding = ConferenceStatSimplifiedBinding.inflate(getLayoutInflater());
                statisticDialog = new Dialog(this, R.style.window_call);
                statisticDialog.setContentView(statBinding.getRoot());
                statBinding.back.setOnClickListener(b -> statisticDialog.dismiss());
                // The media statistics loop runs only while the dialog is showing: started on
                // show, stopped on dismiss.
                statisticDialog.setOnShowListener(d -> GallaTraApp.getInstance().getAppService().startMediaStaticsLoop());
                statisticDialog.setOnDismissListener(d -> GallaTraApp.getInstance().getAppService().stopMediaStaticsLoop());
            }
            statisticDialog.show();
        });
        // Asks for confirmation before ending; the back key routes here as well.
        viewBinding.topToolbar.conversationOver.setOnClickListener(v -> {
            WarningDialog dialog = new WarningDialog(this, new WarningDialogActionListener(this));
            dialog.setTitle(getString(R.string.conversation_end_confirm));
            dialog.show();
        });
        viewBinding.bottomBar.llWhiteboard.setOnClickListener(v -> openWhiteBoard());
        // Shows the board view again without fetching its address anew.
        viewBinding.ivWhiteboardShow.setOnClickListener(v -> viewBinding.whiteBoardView.setVisibility(View.VISIBLE));
        viewBinding.switchContent.setOnClickListener(v -> iConversationCtrl.switchToContent());
        viewBinding.switchVideo.setOnClickListener(v -> iConversationCtrl.switchToRemote());
    }

    private void observe() {
        iConversationCtrl.getCameraMuteLiveData().observe(this, new ObserverFunctionAdapter<Boolean>(muted -> {
            viewBinding.bottomBar.ivVideoMute.setSelected(muted);
            viewBinding.bottomBar.tvVideoMute.setText(muted ? R.string.conversation_camera_on : R.string.conversation_camera_off);
            return Unit.INSTANCE;
        }));
        // Only IDLE is acted on; other call states leave the screen as it is.
        eventBusX.getMCallStateEventLiveData().observe(this, new ObserverFunctionAdapter<CallState>(state -> {
            if (state == CallState.IDLE) {
                exitToMainPage();
            }
            return Unit.INSTANCE;
        }));
        eventBusX.getMMuteChangeEventLiveData().observe(this, new ObserverFunctionAdapter<Boolean>(muted -> {
            // A mute change from the relay updates the stored state and labels but, unlike the
            // button, does not call mute.
            iConversationCtrl.setMuted(muted);
            showMicMuted(muted);
            return Unit.INSTANCE;
        }));
        eventBusX.getMParticipantListEvent().observe(this, new ObserverFunctionAdapter<List<RestParticipant>>(list -> {
            // Both counters show the list size, e.g. a list of 5 participants reads "5" in the
            // toolbar and the bottom bar.
            viewBinding.topToolbar.participantCount.setText(String.valueOf(list.size()));
            viewBinding.bottomBar.tvAttendees.setText(String.valueOf(list.size()));
            // The dialog is refreshed only once it has been created by showParticipants.
            if (participantDialog != null) {
                participantDialog.upDateList(list);
            }
            return Unit.INSTANCE;
        }));
        eventBusX.getMMediaStatisticsEvent().observe(this, new ObserverFunctionAdapter<>(stat -> {
            if (statBinding != null) {
                statBinding.callStatistics.setStatistics(stat);
            }
            return Unit.INSTANCE;
        }));
        eventBusX.getMContentEvent().observe(this, new ObserverFunctionAdapter<ConversationEventBusX.ContentEventLiveData>(event -> {
            switch (event) {
                case OPEN_CONTENT:
                    iConversationCtrl.switchToContent();
                    break;
                case CLOSE_CONTENT:
                    iConversationCtrl.switchToRemote();
                    break;
                case OPEN_WHITEBOARD:
                    openWhiteBoard();
                    break;
                // Closes the board's content first, then hides it and clears the app's whiteboard
                // flag through closeWhiteBoard.
                case CLOSE_WHITEBOARD:
                    viewBinding.whiteBoardView.close();
                    closeWhiteBoard();
                    break;
            }
            return Unit.INSTANCE;
        }));
        viewModel.getValue().getMControllableLiveData().observe(this, new ObserverFunctionAdapter<Boolean>(controllable -> {
            // Forwards whether this user may control the meeting to the controller.
            iConversationCtrl.setControllable(controllable);
            return Unit.INSTANCE;
        }));
    }

    /**
     * Keeps both bars in step: muted selects the icons and switches the labels to the unmute text.
     */
    private void showMicMuted(boolean muted) {
        viewBinding.bottomBar.ivAudioMute.setSelected(muted);
        viewBinding.bottomBar.tvAudioMute.setText(muted ? R.string.conversation_unmute : R.string.conversation_mute);
        viewBinding.floatBar.ivAudioMute.setSelected(muted);
        viewBinding.floatBar.tvAudioMute.setText(muted ? R.string.conversation_unmute : R.string.conversation_mute);
    }

    private void showParticipants() {
        if (participantDialog == null) {
            // Created once; a null peer is treated as a video call.
            participantDialog = new CallSimplifiedStat(this, peer == null || peer.isVideoCall());
        }
        participantDialog.show();
    }

    /**
     * Fetches the board address off the main thread, then opens the board with it.
     */
    private void openWhiteBoard() {
        // The address is fetched on a new thread and the result handled on the main thread through
        // mHandler; an empty address opens nothing.
        new Thread(() -> {
            String url = FetchWhiteBoardUrlKt.fetchWhiteBoardUrl(this);
            mHandler.post(() -> {
                if (!url.isEmpty()) {
                    viewBinding.whiteBoardView.open(url);
                    showWhiteBoard();
                }
            });
        }).start();
    }

    public void showWhiteBoard() {
        // Sets the app's whiteboard flag and shows the board plus its show button; closeWhiteBoard
        // reverses all three.
        GallaTraApp.setWhiteBoardFlag(true);
        viewBinding.whiteBoardView.setVisibility(View.VISIBLE);
        viewBinding.ivWhiteboardShow.setVisibility(View.VISIBLE);
    }

    public void closeWhiteBoard() {
        GallaTraApp.setWhiteBoardFlag(false);
        viewBinding.whiteBoardView.setVisibility(View.GONE);
        viewBinding.ivWhiteboardShow.setVisibility(View.GONE);
    }

    /**
     * Leaves the call screen for the main screen; the call itself is ended by the caller.
     */
    public void exitToMainPage() {
        if (exited) {
            return;
        }
        exited = true;
        Logger.info(TAG, "exitToMainPage");
        // Clears the in-conversation flag and stops the floating service before finishing and
        // moving to the launcher.
        SystemCache.getInstance().setInConversation(false);
        GallaTraApp.getInstance().stopFloatService();
        BaseActivityXKt.finishAndNavToLauncher(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick with data is handled; a failure while saving is logged,
        // not thrown.
        if (requestCode == BgSetting.REQUEST_CODE_FROM_GALLERY && resultCode == RESULT_OK && data != null) {
            try {
                BgSetting.saveAvatar(data, viewBinding.whiteBoardView.getMWebView());
            } catch (Exception e) {
                Logger.e(TAG, "saveAvatar error " + e.getMessage());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enabled only when the device can detect orientation; onPause disables it either way.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @Override
    protected void onPause() {
        orientationListener.disable();
        super.onPause();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving with the home key shrinks the call into a 16:9 picture-in-picture window; a
        // failure to enter it is logged and the call goes on.
        PictureInPictureParams params = ApiCompat.newPictureInPictureParamsBuilder()
                .setAspectRatio(new Rational(16, 9)).build();
        try {
            ApiCompat.enterPictureInPicture(this, params);
        } catch (Exception e) {
            Logger.e(TAG, "enterPictureInPicture error " + e.getMessage());
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Hides both bars while in picture-in-picture and shows them again on return, then lets
        // the controller lay out the video again.
        int visibility = isInPictureInPictureMode ? View.GONE : View.VISIBLE;
        viewBinding.topToolbar.getRoot().setVisibility(visibility);
        viewBinding.bottomBar.getRoot().setVisibility(visibility);
        iConversationCtrl.relayout();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen; it opens the same end-call confirmation as the end
        // button.
        viewBinding.topToolbar.conversationOver.performClick();
    }

    @Override
    protected void onDestroy() {
        // Drops pending whiteboard posts, stops the statistics loop in case its dialog was still
        // open and clears the in-conversation flag.
        mHandler.removeCallbacksAndMessages(null);
        GallaTraApp.getInstance().getAppService().stopMediaStaticsLoop();
        SystemCache.getInstance().setInConversation(false);
        super.onDestroy();
    }
}
