/*
 * Shows the user's own meeting room number and lets them call into it by video or audio. onCreate
 * decides from the stored version string whether the share entry is visible, fills in the number
 * from RuntimeData and wires up the buttons. Each call button first checks for a cellular
 * connection. If one is found, it asks for confirmation through a WarningDialog before starting
 * the call through CallController, using the number read back from the screen.
 */
package com.melderel.ev.view.mainpage.conference;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.calloutcontroller.CallController;
import com.melderel.ev.databinding.MyMeetingRoomBinding;
import com.melderel.ev.utils.NetworkUtil;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.utils.SharedPreferencesUtils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseVBActivity;
import com.melderel.ev.widget.alertdialog.WarningDialog;

import org.apache.commons.lang3.StringUtils;

public class MyMeetingRoom extends BaseVBActivity<MyMeetingRoomBinding> {
    private static final String TAG = "MyMeetingRoom";
    private TextView sipNumber;
    private ImageView wechat;
    /**
     * Set to the activity itself in onCreate, so the click listeners and share call use the
     * activity as their context.
     */
    private Activity context;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyMeetingRoom.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.initStatusBar(this);
        this.context = this;

        // When the share entry is hidden, wechat stays null and no share listener is attached
        // below.
        if (isWeChat()) {
            viewBinding.includePageShare.wechatLayout.setVisibility(View.VISIBLE);
            wechat = viewBinding.includePageShare.wechat;
        } else {
            viewBinding.includePageShare.wechatLayout.setVisibility(View.GONE);
        }

        sipNumber = viewBinding.myRoomId;
        try {
            // If the room number is null or empty, the view keeps the text from its layout, and
            // the call buttons then dial that text.
            if (RuntimeData.getVmr() != null && !TextUtils.isEmpty(RuntimeData.getVmr())) {
                sipNumber.setText(RuntimeData.getVmr());
                Logger.info(TAG, "callNumber: " + RuntimeData.getVmr());
            }
        } catch (Exception e) {
            Logger.info(TAG, "MyMeetingRoom crash: " + e.getMessage());
        }

        viewBinding.backIcon.setOnClickListener(v -> finish());
        Button btnJoinVideo = viewBinding.includeBtnGrp.btnJoinVideo;
        Button btnJoinAudio = viewBinding.includeBtnGrp.btnJoinAudio;
        btnJoinVideo.setOnClickListener(v -> setVideoCall());
        btnJoinAudio.setOnClickListener(v -> setAudioCall());
        if (wechat != null) {
            Logger.info(TAG, "Wechat :");
            wechat.setOnClickListener(v -> {
                if (RuntimeData.getVmr() != null) {
                    Logger.info(TAG, "MyMeetingRoom.this.callNumber  :" + RuntimeData.getVmr());
                    // Shares the number held in RuntimeData, not the text shown on screen.
                    WeChat.share(context, RuntimeData.getVmr());
                }
            });
        }

        // Closing the tips runs the motion layout to its end state instead of hiding the view.
        viewBinding.includeTips.ivCloseTips.setOnClickListener(v -> viewBinding.includeTips.myMeetingTipsMotion.transitionToEnd());

    }


    private void setVideoCall() {
        // On a cellular connection the call waits for the user's confirmation; otherwise it starts
        // at once.
        boolean b = NetworkUtil.is3GConnected(context);
        if (b) {
            showDialogMsg(true);
        } else {
            startVideo();
        }
    }

    private void setAudioCall() {
        boolean b = NetworkUtil.is3GConnected(context);
        if (b) {
            showDialogMsg(false);
        } else {
            startAudio();
        }
    }

    private void startVideo() {
        // The dialed number comes from the on-screen text, so it matches whatever onCreate left in
        // the view.
        CallController.getInstance().
                startVideoCall(sipNumber.getText().toString(), !SharedPreferencesUtils.INSTANCE.getVideoSwitch(context),
                        !SharedPreferencesUtils.INSTANCE.getAudioSwitch(context), null);
    }

    private void startAudio() {
        CallController.getInstance()
                .startAudioCall(sipNumber.getText().toString(), !SharedPreferencesUtils.INSTANCE.getAudioSwitch(context), null);
    }

    private void showDialogMsg(final boolean isVideo) {

        // Confirm starts the same call type the button asked for and then dismisses the dialog.
        // Cancel only dismisses, so no call is made.
        WarningDialog warningDialog = new WarningDialog(this, new WarningDialog.OnAction() {

            @Override
            public void onCancel(WarningDialog dialogs) {
                Logger.info(TAG, "cancel call since current is cell network");
                dialogs.dismiss();
            }

            @Override
            public void onConfirm(WarningDialog dialog) {
                Logger.info(TAG, "proceed to call under cell network");
                if (isVideo) {
                    startVideo();
                } else {
                    startAudio();
                }
                dialog.dismiss();
            }
        });
        warningDialog.setContent(getString(R.string.warning_4g_message));
        warningDialog.setConfirmText(getString(R.string.go_on));
        warningDialog.show();
    }

    /**
     * Reads the major and minor versions from the dot-separated parts. For example, "2.3.1" gives
     * 2 and 3 and shows the share entry, and "3.1" shows it too since its major is above 2. A
     * non-numeric major or minor part, or a string without a minor part, throws out of onCreate.
     */
    private boolean isWeChat() {
        String ucmVersion = RuntimeData.getUcmVersion();
        if (StringUtils.isNotEmpty(ucmVersion)) {
            String[] parts = ucmVersion.split("\\.");
            int firstVersion = Integer.parseInt(parts[0]);
            int secondVersion = Integer.parseInt(parts[1]);
            if (firstVersion > 2 || (firstVersion == 2 && secondVersion >= 3)) {
                return true;
            }
        }

        return false;
    }

}
