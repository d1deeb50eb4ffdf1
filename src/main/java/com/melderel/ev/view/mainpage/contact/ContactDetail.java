/*
 * Shows one contact, passed in as a serialized RestContact extra, with its numbers and email,
 * video and audio call buttons, and a delete action. onCreate fills the fields and hides the
 * delete and call controls when the hideAction extra is set or the contact is the logged-in user.
 * Each call button records whether it asked for video in isVideoCall and then checks the network.
 * On a 3G connection, a warning dialog asks first, and its confirm reads isVideoCall to start the
 * right call. Calls dial whatever text sipNumber shows. Deletion goes through a confirm dialog, a
 * connectivity check and ApiClient.deleteContact, and the screen closes on success.
 */
package com.melderel.ev.view.mainpage.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestLoginResp;
import com.melderel.ev.api.firstparty.model.RestResult;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.calloutcontroller.CallController;
import com.melderel.ev.databinding.ContactDetailBinding;
import com.melderel.ev.utils.NetworkUtil;
import com.melderel.ev.utils.OutlineProviderUtils;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.glideModule.GlideUtils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseVBActivity;
import com.melderel.ev.widget.alertdialog.WarningDialog;
import com.google.android.material.imageview.ShapeableImageView;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactDetail extends BaseVBActivity<ContactDetailBinding> {

    /**
     * Extra key for the serialized contact; it is read back in onCreate with getSerializableExtra.
     */
    private static final String CONTACT = "contact";
    private Activity mContext;
    private RestContact restContact;
    /**
     * Remembered so that the cell-network warning dialog knows which kind of call to start on
     * confirm.
     */
    private boolean isVideoCall = false;
    /**
     * Its displayed text is the number that both call types dial.
     */
    private TextView sipNumber;

    private static final String TAG = "ContactDetail";

    public static void actionStart(Context context, RestContact contact) {
        Intent intent = new Intent(context, ContactDetail.class);
        intent.putExtra(CONTACT, contact);
        context.startActivity(intent);
    }

    /**
     * Same as the other actionStart, but it also passes hideAction, which hides the delete button
     * and the bottom call layout.
     */
    public static void actionStart(Context context, boolean hideAction, RestContact contact) {
        Intent intent = new Intent(context, ContactDetail.class);
        intent.putExtra(CONTACT, contact);
        intent.putExtra("hideAction", hideAction);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        restContact = (RestContact) getIntent().getSerializableExtra(CONTACT);

        boolean hideAction = getIntent().getBooleanExtra("hideAction", false);

        ShapeableImageView headImage = viewBinding.contactHeadPicture;
        // The avatar is loaded only when the contact has a positive user id; otherwise the
        // layout's default image stays.
        if (restContact.getUserId() > 0) {
            GlideUtils.loadContactAvatar(headImage, this, restContact);
        }
        viewBinding.background.setAlpha(100);

        viewBinding.contactInclude.contactDetailName.setText(restContact.getName());
        viewBinding.contactInclude.account.setText(restContact.getUserName());
        sipNumber = viewBinding.contactInclude.weishiNumber;
        TextView cellPhoneNumber = viewBinding.contactInclude.contactCellphone;
        TextView telNumber = viewBinding.contactInclude.contactTelephone;
        TextView emailInfo = viewBinding.contactInclude.contactEmail;

        // Shows the call number, or the telephone number when the call number is empty. When both
        // are empty, the view keeps its layout text, and calls dial that text.
        if (StringUtils.isEmpty(restContact.getCallNumber())) {
            if (StringUtils.isNotEmpty(restContact.getTelephone())) {
                sipNumber.setText(restContact.getTelephone());
            }
        } else {
            sipNumber.setText(restContact.getCallNumber());
        }
        // Null fields are shown as empty text.
        cellPhoneNumber.setText(restContact.getCellphone() != null ? restContact.getCellphone() : "");
        telNumber.setText(restContact.getTelephone() != null ? restContact.getTelephone() : "");
        emailInfo.setText(restContact.getEmail() != null ? restContact.getEmail() : "");

        viewBinding.backIcon.setOnClickListener(v -> finish());

        LinearLayout deleteBtn = viewBinding.deleteIcon;
        LinearLayout videoCallBtn = viewBinding.contactInclude.startVideoCommunicationBtn;
        LinearLayout audioCallBtn = viewBinding.contactInclude.startAudioCommunicationBtn;

        OutlineProviderUtils.setOutlineRadius(videoCallBtn,
                mContext.getResources().getDimension(R.dimen.dp_4));
        OutlineProviderUtils.setOutlineRadius(audioCallBtn,
                mContext.getResources().getDimension(R.dimen.dp_4));

        LinearLayout contactBottomLayout = viewBinding.contactInclude.contactLayout;

        if(hideAction){
            deleteBtn.setVisibility(View.GONE);
            contactBottomLayout.setVisibility(View.GONE);
        }
        hideActionBar();
        // Your own contact cannot be deleted or called from here, whatever hideAction says.
        if (isSelf()) {
            deleteBtn.setVisibility(View.GONE);
            contactBottomLayout.setVisibility(View.GONE);
        }

        // One dialog is built up front and shown again on each tap.
        WarningDialog dialog = createDeleteDialog();
        deleteBtn.setOnClickListener(v -> {
            dialog.show();
        });

        videoCallBtn.setOnClickListener(v -> {
            videoCall();
        });

        // Each call type has two buttons that run the same handler.
        viewBinding.contactInclude.videoCallBtn.setOnClickListener(v -> {
            videoCall();
        });

        audioCallBtn.setOnClickListener(v -> {
            audioCall();
        });

        viewBinding.contactInclude.audioCallBtn.setOnClickListener(v -> {
            audioCall();
        });

    }

    private void videoCall() {
        Logger.d(TAG, " user click startVideoCommunicationBtn");
        isVideoCall = true;
        setVideoCall();
    }

    private void audioCall() {
        Logger.d(TAG, " user click startAudioCommunicationBtn");
        isVideoCall = false;
        setAudioCall();
    }

    /**
     * Builds the delete confirmation. Confirm closes the dialog, checks connectivity and sends the
     * delete request; cancel only closes it.
     */
    private WarningDialog createDeleteDialog() {
        WarningDialog dialog = new WarningDialog(mContext, new WarningDialog.OnAction() {
            @Override
            public void onCancel(WarningDialog dialog) {
                dialog.cancel();
            }

            @Override
            public void onConfirm(WarningDialog dialog) {
                dialog.cancel();
                // When offline, a server-unavailable toast is shown and no request is sent.
                if (!NetworkUtil.isNetConnected(mContext)) {
                    Utils.showToast(mContext, R.string.server_unavailable);
                    return;
                }
                ApiClient.deleteContact(restContact.getId(), new Callback<RestResult>() {
                    @Override
                    public void onResponse(Call<RestResult> call, Response<RestResult> response) {
                        // The contact is removed from the app-wide list by call number, not by id,
                        // and then the screen closes.
                        if (response.isSuccessful()) {
                            //update contact list
                            GallaTraApp.removeContact(restContact.getCallNumber());
                            finish();
                        } else {
                            // A non-2xx reply shows the server's error text and keeps the screen
                            // open.
                            Utils.showToast(mContext, ApiClient.fromErrorResponse(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<RestResult> call, Throwable t) {
                        // A failed request is logged and reported with a toast; the screen stays open.
                        Logger.info(TAG, "failure in delete contact :" + t);
                        Utils.showToast(mContext, R.string.server_unavailable);
                    }
                });
            }
        });
        dialog.setConfirmText(getString(R.string.delete));
        dialog.setTitle(getString(R.string.delete_contact) + "?");
        return dialog;
    }

    private void setVideoCall() {
        // A 3G connection routes through the warning dialog; any other state calls at once.
        if (NetworkUtil.is3GConnected(mContext)) {
            showDialogMsg();
        } else {
            startVideo();
        }
    }

    private void setAudioCall() {
        if (NetworkUtil.is3GConnected(mContext)) {
            showDialogMsg();
        } else {
            startAudio();
        }
    }

    /**
     * Dials the text currently shown in sipNumber, converted to a string.
     */
    private void startVideo() {
        CallController.getInstance().startVideoCall(sipNumber.getText().toString());
    }

    private void startAudio() {
        CallController.getInstance().startAudioCall(sipNumber.getText().toString());
    }

    /**
     * Warns about calling over the cell network. Confirm starts the video or audio call chosen by
     * isVideoCall, and cancel only logs and closes the dialog.
     */
    private void showDialogMsg() {
        WarningDialog dialog = new WarningDialog(this, new WarningDialog.OnAction() {
            @Override
            public void onCancel(WarningDialog dialog) {
                Logger.info(TAG, "cancel call since current is cell network");
                dialog.dismiss();
            }

            @Override
            public void onConfirm(WarningDialog dialog) {
                Logger.info(TAG, "proceed to call under cell network");
                if (isVideoCall) {
                    startVideo();
                } else {
                    startAudio();
                }
                dialog.dismiss();
            }
        });
        dialog.setContent(getString(R.string.warning_4g_message));
        dialog.setConfirmText(getString(R.string.go_on));
        dialog.show();
    }

    /**
     * False when no login response is cached; otherwise it compares the logged-in id with the
     * contact's user id.
     */
    private boolean isSelf() {
        RestLoginResp loginResponse = SystemCache.getInstance().getLoginResponse();
        return loginResponse != null && loginResponse.getId() == restContact.getUserId();
    }

}
