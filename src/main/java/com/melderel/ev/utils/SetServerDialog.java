/*
 * The Builder collects the two click listeners, and createTwoButtonDialog inflates the warning
 * layout's binding, sets its title and button texts, attaches the listeners and returns a
 * non-cancelable dialog for the caller to show.
 */
package com.melderel.ev.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.melderel.ev.R;
import com.melderel.ev.databinding.AlertdialogWarningBinding;

/**
 * Shown when login is tried with no server set: the positive button goes to the server setting,
 * the negative one closes the dialog.
 */
public class SetServerDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.createTwoButtonDialog.
     */
    private SetServerDialog(Context context) {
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

        public SetServerDialog createTwoButtonDialog() {
            SetServerDialog dialog = new SetServerDialog(context);
            AlertdialogWarningBinding binding = AlertdialogWarningBinding.inflate(LayoutInflater.from(context));
            binding.title.setText(R.string.not_have_server);
            binding.submit.setText(R.string.go_set);
            binding.cancel.setText(R.string.cancel);
            // The listeners are read at creation, so setters called afterwards do not reach this
            // dialog; a null listener leaves its button without a click action.
            binding.submit.setOnClickListener(positiveListener);
            binding.cancel.setOnClickListener(negativeListener);
            dialog.setContentView(binding.getRoot());
            // Back and outside taps do not close it, so the buttons' listeners are the way out.
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                // Clears the window's default dialog background so only the inflated layout draws.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
