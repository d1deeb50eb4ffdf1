/*
 * Wires the older main screen's keypad layout to one editor. Digit, star and backspace keys edit
 * the text through KeyboardWindow's shared helpers. Each pair of video and audio buttons
 * dispatches a key press to the editor for its key listener to act on. Visibility of the bound
 * root view is the keypad's only shown state; show() stores the listener that hide() then calls.
 */
package com.melderel.ev.widget;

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

    private final SipNumberKeyboardBinding binding;
    private OnHideListener onHideListener;

    public SipNumberKeyboard(EditText editText, View keyboardView) {
        this.binding = SipNumberKeyboardBinding.bind(keyboardView);
        // Stops the system keyboard from opening when the editor takes focus, since this keypad
        // does the typing.
        editText.setShowSoftInputOnFocus(false);
        View[] keys = {binding.zero, binding.one, binding.two, binding.three, binding.four,
                binding.five, binding.six, binding.seven, binding.eight, binding.nine, binding.star};
        // Same order as keys, so keys[i] types texts[i]; both arrays must keep the same length and
        // order.
        String[] texts = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "*"};
        for (int i = 0; i < keys.length; i++) {
            // Copied into a local on each pass so the lambda captures this key's text, not the
            // loop counter.
            String text = texts[i];
            keys[i].setOnClickListener(v -> KeyboardWindow.input(editText, text));
        }
        View.OnClickListener backspace = v -> KeyboardWindow.backspace(editText);
        binding.backspace.setOnClickListener(backspace);
        binding.backspaceBtn.setOnClickListener(backspace);
        View.OnClickListener video = v -> KeyboardWindow.sendKey(editText, KeyEvent.KEYCODE_ENTER);
        binding.joinViaVideo.setOnClickListener(video);
        binding.videoCallBtn.setOnClickListener(video);
        View.OnClickListener audio = v -> KeyboardWindow.sendKey(editText, KeyEvent.KEYCODE_CALL);
        binding.joinViaAudio.setOnClickListener(audio);
        binding.audioCallBtn.setOnClickListener(audio);
        View.OnClickListener exit = v -> hide();
        binding.exit.setOnClickListener(exit);
        binding.exitBtn.setOnClickListener(exit);
    }

    public void show(OnHideListener listener) {
        Logger.info(TAG, "show");
        // Replaces any earlier listener; with null, hide() only hides.
        onHideListener = listener;
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    public boolean isKeyBoardVisible() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    public void hide() {
        Logger.info(TAG, "hide");
        binding.getRoot().setVisibility(View.GONE);
        // The listener stays set after hiding, so every later hide() calls it again until show()
        // gives another.
        if (onHideListener != null) {
            onHideListener.onHide();
        }
    }
}
