/*
 * Lets the user type a meeting number and join it as a video or audio call, with the mic and
 * camera preferences held in two switches. Typed text drives the join buttons' enabled look, and
 * both the buttons and the hardware keys go through validate, which copies the text into sipNumber
 * before dialing. On a cellular connection a warning dialog asks before realVideoCall or
 * realAudioCall hands the number to CallController. A custom number keyboard is shown or hidden by
 * focus, clicks, vertical swipes reported by the host activity, and onPause. The swipe listener is
 * registered in onCreate and stays registered until destroy runs.
 */
package com.melderel.ev.view.mainpage.dial;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.calloutcontroller.CallController;
import com.melderel.ev.utils.NetworkUtil;
import com.melderel.ev.utils.SharedPreferencesUtils;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivity;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.melderel.ev.widget.KeyboardWindow;
import com.melderel.ev.widget.alertdialog.WarningDialog;
import com.google.android.material.button.MaterialButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class DialingFrag extends Fragment {
    private static final String TAG = "DialingFrag";

    private Context mContext;
    private View root;
    private EditText confIdEditor;
    /**
     * Number to dial; validate overwrites it with the editor text on every join attempt, so a
     * value set through setSipNumber is replaced before any call is placed.
     */
    private String sipNumber = "";
    /**
     * Both flags are the inverse of their switch: a checked switch means muted or camera off, so
     * checked gives false here.
     */
    private boolean enableCam = false;
    private boolean enableMic = false;
    private MaterialButton btnVideoJoin;
    private MaterialButton btnAudioJoin;
    private KeyboardWindow keyboardWindow;
    private TouchListener touchListener;

    public void setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        touchListener = new TouchListener();
        ((GallaTraMainActivity3) getActivity()).addListener(touchListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialing, container, false);
        mContext = getActivity();
        initView();
        // Dialing fires only on ACTION_DOWN, so the matching key-up does not place a second call.
        confIdEditor.setOnKeyListener((v, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                Logger.info(TAG, "start to dial[video]: " + confIdEditor.getText().toString());
                startVideoCall();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_CALL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                Logger.info(TAG, "start to dial[audio]: " + confIdEditor.getText().toString());
                startAudioCall();
                return true;
            }
            return false;
        });
        ((BaseActivity) getActivity()).showCustomerActionBar(R.string.join_meeting);
        return root;
    }

    private void initView() {
        confIdEditor = root.findViewById(R.id.call_number);
        btnVideoJoin = root.findViewById(R.id.btn_join_video);
        btnAudioJoin = root.findViewById(R.id.btn_join_audio);
        SwitchCompat switchMic = root.findViewById(R.id.switch_enable_mic);
        SwitchCompat switchCam = root.findViewById(R.id.switch_enable_cam);
        switchMic.setChecked(SharedPreferencesUtils.INSTANCE.getAudioSwitch(getContext()));
        // The initial value comes from the saved preference: a stored true checks the switch and
        // so starts with enableMic false.
        enableMic = !switchMic.isChecked();
        switchMic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            enableMic = !switchMic.isChecked();
            SharedPreferencesUtils.INSTANCE.setAudioSwitch(getContext(), isChecked);
            // The new switch state is also pushed to the app service as the mute state, so a
            // checked switch mutes the mic.
            GallaTraApp.getInstance().getAppService().muteMic(isChecked);
            hideKeyBoardIfPoped();
        });
        switchCam.setChecked(SharedPreferencesUtils.INSTANCE.getVideoSwitch(getContext()));
        enableCam = !switchCam.isChecked();
        switchCam.setOnCheckedChangeListener((buttonView, isChecked) -> {
            enableCam = !switchCam.isChecked();
            // Unlike the mic switch, the camera switch only stores the preference and updates
            // enableCam.
            SharedPreferencesUtils.INSTANCE.setVideoSwitch(getContext(), isChecked);
            hideKeyBoardIfPoped();
        });

        // These listeners are set before textChangedBtn runs below, because setting a click
        // listener makes a view clickable again and would undo the disabled state for an empty
        // editor.
        btnVideoJoin.setOnClickListener(v -> startVideoCall());
        btnAudioJoin.setOnClickListener(v -> startAudioCall());

        // The keyboard types into confIdEditor, so its digits reach the text watcher like any
        // other edit.
        keyboardWindow = new KeyboardWindow(getActivity(), root.findViewById(R.id.number_keyboard), confIdEditor, false);
        confIdEditor.addTextChangedListener(textWatcher());
        confIdEditor.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboardWindow.pop();
            }
        });
        // Clicking an editor that already has focus toggles the keyboard, since the focus listener
        // only fires when focus is first gained.
        confIdEditor.setOnClickListener((v) -> {
            if (keyboardWindow != null) {
                if (keyboardWindow.isPoped()) {
                    keyboardWindow.hide();
                } else {
                    keyboardWindow.pop();
                }
            }
        });

        // Applies the button state once for any text already in the editor, because the watcher
        // only reacts to later changes.
        String s = confIdEditor.getText().toString();
        textChangedBtn(s);
        // Tapping anywhere on the page background hides the keyboard.
        root.findViewById(R.id.root_layout).setOnClickListener((v) -> {
            hideKeyBoardIfPoped();
        });
    }

    private TextWatcher textWatcher() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                textChangedBtn(str);
            }
        };
    }

    /**
     * Any non-empty text enables both buttons; format checks wait for validate.
     */
    private void textChangedBtn(String s) {
        if (s.length() > 0) {
            enableCallBtn();
        } else {
            disableCallBtn();
        }
    }

    private void enableCallBtn() {
        btnVideoJoin.setAlpha(1);
        btnVideoJoin.setClickable(true);
        btnVideoJoin.setFocusable(true);
        btnAudioJoin.setAlpha(1);
        btnAudioJoin.setClickable(true);
        btnAudioJoin.setFocusable(true);
    }

    /**
     * Disabled buttons are dimmed to 0.4 alpha and made non-clickable and non-focusable.
     */
    private void disableCallBtn() {
        btnVideoJoin.setFocusable(false);
        btnVideoJoin.setClickable(false);
        btnVideoJoin.setAlpha((float) 0.4);
        btnAudioJoin.setFocusable(false);
        btnAudioJoin.setClickable(false);
        btnAudioJoin.setAlpha((float) 0.4);
    }

    private void startVideoCall() {
        if (validate()) {
            setVideoCall();
        }
    }

    private void startAudioCall() {
        if (validate()) {
            setAudioCall();
        }
    }

    /**
     * On cellular the call waits for the user's answer in the warning dialog; otherwise it starts
     * at once.
     */
    private void setVideoCall() {
        if (NetworkUtil.is3GConnected(mContext)) {
            warning4gConversation(true);
        } else {
            realVideoCall();
        }
    }

    /**
     * A number such as "12345*678" is split into "12345" as the first argument and "678" as the
     * last; a number without a star passes null instead.
     */
    private void realVideoCall() {
        if (sipNumber.contains("*")) {
            // Indexing [1] relies on validate, whose pattern allows at most one star with digits
            // on both sides.
            CallController.getInstance().startVideoCall(sipNumber.split("\\*")[0], enableCam, enableMic, sipNumber.split("\\*")[1]);
        } else {
            CallController.getInstance().startVideoCall(sipNumber, enableCam, enableMic, null);
        }
    }

    private void setAudioCall() {
        if (NetworkUtil.is3GConnected(mContext)) {
            warning4gConversation(false);
        } else {
            realAudioCall();
        }
    }

    private void realAudioCall() {
        if (sipNumber.contains("*")) {
            CallController.getInstance().startAudioCall(sipNumber.split("\\*")[0], enableMic, sipNumber.split("\\*")[1]);
        } else {
            CallController.getInstance().startAudioCall(sipNumber, enableMic, null);
        }
    }

    /**
     * Returns false and shows a toast when the text is empty or not in the digits or
     * digits-star-digits form, so "123*" or "12a" is refused.
     */
    private boolean validate() {
        sipNumber = confIdEditor.getText().toString();
        if (StringUtils.isEmpty(sipNumber)) {
            Logger.w(TAG, "dialing number is empty!");
            Utils.showToast(mContext, R.string.input_call_number);
            return false;
        }
        // matches() tests the whole string, so "123*45*6" fails because only one star group is
        // allowed.
        Pattern pattern = Pattern.compile("[0-9]+(\\*[0-9]+)?");
        Matcher matcher = pattern.matcher(sipNumber);
        boolean formatSupport = matcher.matches();
        if (!formatSupport) {
            Logger.w(TAG, "dialing number: " + sipNumber + " NOT match format: " + R.string.format);
            Utils.showToast(mContext, R.string.format);
            return false;
        }
        return true;
    }

    private void hideKeyBoardIfPoped() {
        if (keyboardWindow != null) {
            if (keyboardWindow.isPoped()) {
                keyboardWindow.hide();
            }
        }
    }

    /**
     * Cancel only dismisses; confirm places the call of the chosen kind with the current sipNumber
     * and flags, then dismisses.
     */
    private void warning4gConversation(boolean isVideoCall) {
        WarningDialog dialog = new WarningDialog(getContext(), new WarningDialog.OnAction() {
            @Override
            public void onCancel(WarningDialog dialog) {
                Logger.info(TAG, "cancel call since current is cell network");
                dialog.dismiss();
            }

            @Override
            public void onConfirm(WarningDialog dialog) {
                Logger.info(TAG, "proceed to call under cell network");
                if (isVideoCall) {
                    realVideoCall();
                } else {
                    realAudioCall();
                }
                dialog.dismiss();
            }
        });
        dialog.setContent(getString(R.string.warning_4g_message));
        dialog.setConfirmText(getString(R.string.go_on));
        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.info(TAG, "onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume()");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.info(TAG, "onHiddenChanged ");
    }

    @Override
    public void onPause() {
        // Hides the keyboard when the page is paused, so it is not left up on return.
        super.onPause();
        if (keyboardWindow != null) {
            keyboardWindow.hide();
        }
    }


    /**
     * Removes the swipe listener added in onCreate; until this is called the host activity keeps
     * forwarding touch events here.
     */
    public void destroy() {
        ((GallaTraMainActivity3) getActivity()).removeListener(touchListener);
    }

    /**
     * Turns vertical swipes seen by the host activity into keyboard actions: a drag down of more
     * than SWIPE_DIS raw pixels hides it and a drag up of more than that shows it.
     */
    class TouchListener implements GallaTraMainActivity3.TouchListenerInFrag {
        /**
         * Allows only one hide or show per gesture: it is set on ACTION_DOWN and cleared once a
         * swipe acts.
         */
        private boolean prepareToMove = false;
        private int startDownY = -1;
        public static final int SWIPE_DIS = 200;

        @Override
        public boolean onTouch(MotionEvent event) {
            // Raw screen coordinates are used, so the distance does not depend on which view
            // received the event.
            int downY = (int) event.getRawY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                prepareToMove = true;
                startDownY = downY;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && event.getRawY() - startDownY > SWIPE_DIS && prepareToMove) {
                prepareToMove = false;
                startDownY = -1;
                keyboardWindow.hide();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && event.getRawY() - startDownY < -SWIPE_DIS && prepareToMove) {
                prepareToMove = false;
                startDownY = -1;
                keyboardWindow.pop();
            }
            // Always returns false so the activity's normal touch handling still runs.
            return false;
        }
    }
}
