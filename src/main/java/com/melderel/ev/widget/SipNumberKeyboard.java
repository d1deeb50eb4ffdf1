package com.melderel.ev.widget;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.melderel.ev.databinding.SipNumberKeyboardBinding;
import com.melderel.ev.utils.logutils.Logger;

/**
 * The number keypad of the older main screen (layout sip_number_keyboard) typing into an editor.
 * Its call keys send KEYCODE_ENTER (video) and KEYCODE_CALL (audio) to the editor's key listener;
 * the exit key hides the keypad and tells the listener given to show().
 */
public class SipNumberKeyboard {
    private static final String TAG = "SipNumberKeyboard";

    public interface OnHideListener {
        void onHide();
    }

    private final EditText editText;
    private final SipNumberKeyboardBinding binding;
    private OnHideListener onHideListener;

    public SipNumberKeyboard(EditText editText, View keyboardView) {
        this.editText = editText;
        this.binding = SipNumberKeyboardBinding.bind(keyboardView);
        editText.setShowSoftInputOnFocus(false);
        View[] keys = {binding.zero, binding.one, binding.two, binding.three, binding.four,
                binding.five, binding.six, binding.seven, binding.eight, binding.nine, binding.star};
        String[] texts = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "*"};
        for (int i = 0; i < keys.length; i++) {
            String text = texts[i];
            keys[i].setOnClickListener(v -> input(text));
        }
        View.OnClickListener backspace = v -> backspace();
        binding.backspace.setOnClickListener(backspace);
        binding.backspaceBtn.setOnClickListener(backspace);
        View.OnClickListener video = v -> sendKey(KeyEvent.KEYCODE_ENTER);
        binding.joinViaVideo.setOnClickListener(video);
        binding.videoCallBtn.setOnClickListener(video);
        View.OnClickListener audio = v -> sendKey(KeyEvent.KEYCODE_CALL);
        binding.joinViaAudio.setOnClickListener(audio);
        binding.audioCallBtn.setOnClickListener(audio);
        View.OnClickListener exit = v -> hide();
        binding.exit.setOnClickListener(exit);
        binding.exitBtn.setOnClickListener(exit);
    }

    public void show(OnHideListener listener) {
        Logger.info(TAG, "show");
        onHideListener = listener;
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    public boolean isKeyBoardVisible() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    public void hide() {
        Logger.info(TAG, "hide");
        binding.getRoot().setVisibility(View.GONE);
        if (onHideListener != null) {
            onHideListener.onHide();
        }
    }

    private void input(String text) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }

    private void backspace() {
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            return;
        }
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }

    private void sendKey(int keyCode) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
