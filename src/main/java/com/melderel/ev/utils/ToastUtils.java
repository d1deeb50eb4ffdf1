package com.melderel.ev.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.melderel.ev.databinding.ToastTextLayoutBinding;

/**
 * The app's text toast: the message in the toast_text_layout view, centred on the screen. A
 * toast asked for off the main thread is shown from the main thread.
 */
public class ToastUtils {

    private static Toast toast;

    private ToastUtils() {
    }

    public static void showTextToast(Context context, String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showTextToast(context, message));
            return;
        }
        Context appContext = context.getApplicationContext();
        ToastTextLayoutBinding binding = ToastTextLayoutBinding.inflate(LayoutInflater.from(appContext));
        binding.tvMessage.setText(message);
        // one toast at a time: a new message replaces the one on screen
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(appContext);
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
