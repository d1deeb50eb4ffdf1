/*
 * A Builder collects the two click listeners. createTwoButtonDialog then inflates the layout
 * through view binding, sets the title and the two policy texts, attaches the listeners to
 * dialogOk and dialogCancel, and returns the dialog without showing it. Clicking a button only
 * runs its listener, and nothing here dismisses the dialog.
 */
package com.melderel.ev.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.melderel.ev.R;
import com.melderel.ev.databinding.AlertdialogShowPrivacyBinding;

/**
 * The first-run privacy policy dialog (alertdialog_show_privacy): accept (positive) or decline
 * (negative). It cannot be dismissed any other way.
 */
public class PrivacyPolicyDialogUtil extends Dialog {

    /**
     * Private, so dialogs are made only through Builder.
     */
    private PrivacyPolicyDialogUtil(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public PrivacyPolicyDialogUtil createTwoButtonDialog() {
            PrivacyPolicyDialogUtil dialog = new PrivacyPolicyDialogUtil(context);
            AlertdialogShowPrivacyBinding binding = AlertdialogShowPrivacyBinding.inflate(LayoutInflater.from(context));
            binding.titleDialog.setText(R.string.privacy_policy_title);
            binding.privacyPolicyOne.setText(R.string.privacy_policy_one);
            binding.privacyPolicyTwo.setText(R.string.privacy_policy_two);
            // A listener that was never set is null here, and the button then has no click action.
            binding.dialogOk.setOnClickListener(positiveListener);
            binding.dialogCancel.setOnClickListener(negativeListener);
            dialog.setContentView(binding.getRoot());
            // With both flags off, neither back nor a tap outside closes the dialog; only the
            // buttons act.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                // The transparent window background lets the layout's own shape show in place of
                // the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
