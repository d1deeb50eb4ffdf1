/*
 * Lets a signed-in user replace the saved login password. On creation it registers with the
 * default EventBus, asks the app service for the password policy, and puts the cached rule's
 * length limits into the tips view. The save button stays dimmed until the current-password field
 * has text. Tapping it runs local checks and then asks the app service to validate the new
 * password. A ValidatePwdEvent with PASS_CHECK triggers updatePassword, and the UserPasswordEvent
 * that follows either opens the main screen or shows a failure toast; newPwd carries the new
 * password from the click to the later event.
 */
package com.melderel.ev.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.components.textfield.ExTextEdit;
import com.melderel.ev.databinding.ChangpwdlayoutBinding;
import com.melderel.ev.event.UserPasswordEvent;
import com.melderel.ev.model.PasswordRule;
import com.melderel.ev.model.ValidatePwdEvent;
import com.melderel.ev.utils.ToastUtils;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseVBActivity;
import com.melderel.ev.view.activity.GallaTraMainActivity3;
import com.google.android.material.button.MaterialButton;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePasswordActivity extends BaseVBActivity<ChangpwdlayoutBinding> {
    private static final String TAG = "ChangePasswordActivity";
    private ExTextEdit currPwdText, newPwdText, newPwdConf;
    private TextView tips;
    /**
     * Trimmed new password from the latest save attempt. validatePwd reads it when the validation
     * event arrives, so it must be assigned before validatePassword is called.
     */
    private String newPwd;
    public static final String A_SPACE = " ";


    /**
     * Uses a plain intent with no flags, so this screen is pushed onto the caller's task.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        // Registers before any service request is made, so events from those requests can reach
        // the subscribers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        //password check
        GallaTraApp.getInstance().getAppService().passwordPolicy();
        // The tips text uses whatever rule SystemCache holds when this line runs. With no rule
        // cached, the tips keep their layout text and only a log line is written.
        PasswordRule rule = SystemCache.getInstance().getPasswordRule();
        if (rule != null) {
            // For example, a rule with min 8 and max 20 passes "8" and "20" into
            // break_specialchars. validatePwd later reuses this tips text as its toast.
            tips.setText(this.getBaseContext().getString(R.string.break_specialchars, String.valueOf(rule.getMinLength()), String.valueOf(rule.getMaxLength())));
        } else {
            Logger.info(TAG, "EditPassword passwordrule is null:");
        }
    }

    private void initView() {
        currPwdText = viewBinding.currpwdInput;
        newPwdText = viewBinding.newPwdInput;
        newPwdConf = viewBinding.newPwdConfInput;
        tips = viewBinding.tips;
        // Puts the button in its disabled look before the watcher is attached; only later edits to
        // the current-password field change it.
        setStartView();
        addTextChangeListener();
        setOnclickLisetener();
    }

    private void setStartView() {
        viewBinding.btnSavePwd.setAlpha(0.4f);
        viewBinding.btnSavePwd.setClickable(false);
    }

    private void setOnclickLisetener() {
        MaterialButton skip = viewBinding.btnSkipChange;
        MaterialButton sava = viewBinding.btnSavePwd;
        skip.setOnClickListener(v -> skip());
        sava.setOnClickListener(v -> checkAndSetPassWord());
    }


    private void skip() {
        Intent intent = new Intent(ChangePasswordActivity.this, GallaTraMainActivity3.class);
        // Clearing the task and finishing this activity means Back cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        ChangePasswordActivity.this.finish();
    }


    private void addTextChangeListener() {
        currPwdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String current = editable.toString();
                // Alpha 0.4 plus not clickable is the disabled look, matching setStartView.
                if (current.length() < 1) {
                    viewBinding.btnSavePwd.setAlpha(0.4f);
                    viewBinding.btnSavePwd.setClickable(false);
                } else {
                    viewBinding.btnSavePwd.setAlpha(1f);
                    viewBinding.btnSavePwd.setClickable(true);
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info(TAG, "onStart()");
    }

    private void checkAndSetPassWord() {
        String curr = currPwdText.getText().toString().trim();
        newPwd = newPwdText.getText().toString().trim();
        String newPwdConfValue = newPwdConf.getText().toString().trim();

        Logger.info(TAG, "cpwd currt:" + curr.length());
        Logger.info(TAG, "npwd :" + newPwd.length());
        Logger.info(TAG, "npwd conf :" + newPwdConfValue.length());
        // Stored login password from LoginSetting, compared with what the user typed.
        String cpwd = LoginSetting.getInstance().getPassWord();
        // Checks run in this order, so the first failing one sets the toast. For example, an empty
        // current field against a stored "abc" shows error_password, not input_canot_null.
        if (!curr.equals(cpwd)) {
            Utils.showToast(ChangePasswordActivity.this, R.string.error_password);
            return;
        }
        if (cpwd.equals(newPwd)) {
            /**
             * The new password cannot be the same as the previous password.
             */
            Utils.showToast(ChangePasswordActivity.this, R.string.samepwd);
            return;
        }
        // trim has already removed outer spaces, so this only catches inner ones: " abcd " becomes
        // "abcd" and passes, while "ab cd" is rejected.
        if (newPwd.contains(A_SPACE)) {
            Utils.showToast(ChangePasswordActivity.this, R.string.please_check_input_information);
            return;
        }
        if (curr.isEmpty() || newPwd.isEmpty() || newPwdConfValue.isEmpty()) {
            Utils.showToast(ChangePasswordActivity.this, R.string.input_canot_null);
            return;
        }
        if (newPwd.equals(newPwdConfValue)) { // check PW complexity
            // Only starts validation; the outcome comes back later as a ValidatePwdEvent handled
            // in validatePwd.
            GallaTraApp.getInstance().getAppService().validatePassword(newPwd);
        } else {
            Utils.showToast(this, R.string.different);
            return;
        }
    }


    private boolean isZhOrEn(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // True only for an exact match with zh_CN or en_GB; for example, en_US returns false.
        return locale.equals(Locale.SIMPLIFIED_CHINESE) || locale.equals(Locale.UK);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.info(TAG, "  super.onRestart()");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "super.onDestroy();");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. PASS_CHECK sends the stored old password and newPwd to
     * updatePassword. The four BREAK codes show the policy text from tips as a toast. A null or
     * any other value is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void validatePwd(ValidatePwdEvent event) {
        Logger.info(TAG, "validatePwd :" + event.getPasswordValidationResult());
        String validationResult = event.getPasswordValidationResult();
        Logger.info(TAG, "validationResult :" + validationResult);
        if (validationResult != null) {
            if (validationResult.equals("PASS_CHECK")) {
                GallaTraApp.getInstance().getAppService().updatePassword(LoginSetting.getInstance().getPassWord(), newPwd);
            } else if (validationResult.equals("BREAK_SPECIALCHARS")
                    || validationResult.equals("BREAK_TYPECOUNT")
                    || validationResult.equals("BREAK_MAXLENGTH")
                    || validationResult.equals("BREAK_MINLENGTH")) {
                ToastUtils.showTextToast(this, tips.getText().toString().trim());
            }
        }
    }

    /**
     * On success, shows a toast and goes to the main screen with a cleared task. On failure, the
     * user stays here with the fields unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPasswordEvent(UserPasswordEvent event) {
        Log.i("onUserPasswordEvent", "onUserPasswordEvent: " + event.isSuccess());
        if (event.isSuccess()) {
            Toast.makeText(this, getString(R.string.update_password_success), Toast.LENGTH_SHORT).show();
            skip();
        } else {
            Utils.showToast(this, R.string.update_password_failed);
            Logger.e(TAG, "User rename failed: [" + event.getMessage() + "]");
        }
    }

}
