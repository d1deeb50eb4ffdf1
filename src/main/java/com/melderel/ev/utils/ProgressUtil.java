/*
 * show and dismiss both post their work to a main-looper handler, so either can be called from any
 * thread and the steps run in call order. The Dialog is built on the first show and reused after
 * that. Each show restarts the timeout, and dismiss cancels it.
 */
package com.melderel.ev.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import com.melderel.ev.databinding.ProgressDialogBinding;

/**
 * A waiting dialog (progress_dialog: the message under a spinner) that gives up by itself: if it
 * is still up timeoutMillis after show(), it closes and onTimeout runs. Made once, shown and
 * dismissed as often as needed.
 */
public class ProgressUtil {

    private final Context context;
    private final int timeoutMillis;
    private final Runnable onTimeout;
    private final String message;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance is kept so that removeCallbacks can find and cancel the pending
     * timeout.
     */
    private final Runnable timeoutTask = this::onTimeout;
    private Dialog dialog;

    public ProgressUtil(Context context, int timeoutMillis, Runnable onTimeout, String message) {
        this.context = context;
        this.timeoutMillis = timeoutMillis;
        this.onTimeout = onTimeout;
        this.message = message;
    }

    public void show() {
        handler.post(() -> {
            // A finishing activity gets no dialog, and no timeout is scheduled.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            if (dialog == null) {
                ProgressDialogBinding binding = ProgressDialogBinding.inflate(LayoutInflater.from(context));
                binding.message.setText(message);
                dialog = new Dialog(context);
                dialog.setContentView(binding.getRoot());
                dialog.setCancelable(false);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            dialog.show();
            // Cancelling first makes a repeated show restart the countdown instead of leaving two
            // pending. For example, with 10000 ms, a show at 0 and another at 4000 time out at
            // 14000.
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, timeoutMillis);
        });
    }

    public void dismiss() {
        handler.post(() -> {
            handler.removeCallbacks(timeoutTask);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    private void onTimeout() {
        // The timeout acts only while the dialog is still up, so onTimeout runs only if nothing
        // dismissed the dialog first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            if (onTimeout != null) {
                onTimeout.run();
            }
        }
    }
}
