package com.melderel.ev.widget

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.melderel.ev.databinding.PopupKeyBoardBinding
import com.melderel.ev.utils.logutils.Logger

/**
 * The number keypad (layout popup_key_board, included in the screen as [keyboardView]) typing into
 * [editText] in place of the system keyboard. [withCallKeys] shows the keypad's call keys, which
 * send KEYCODE_ENTER (video) and KEYCODE_CALL (audio) to the editor's key listener.
 */
class KeyboardWindow(
    private val activity: Activity,
    keyboardView: View,
    private val editText: EditText,
    withCallKeys: Boolean = false
) {
    companion object {
        private const val TAG = "KeyboardWindow"

        // The key actions, shared with the older main screen's SipNumberKeyboard.

        /** Types [text] over the editor's selection. */
        @JvmStatic
        fun input(editText: EditText, text: String) {
            val start = editText.selectionStart.coerceAtLeast(0)
            val end = editText.selectionEnd.coerceAtLeast(0)
            editText.text.replace(minOf(start, end), maxOf(start, end), text)
        }

        /** Deletes the selection, or the character before the cursor. */
        @JvmStatic
        fun backspace(editText: EditText) {
            val start = editText.selectionStart
            val end = editText.selectionEnd
            if (start < 0) {
                return
            }
            if (start != end) {
                editText.text.delete(minOf(start, end), maxOf(start, end))
            } else if (start > 0) {
                editText.text.delete(start - 1, start)
            }
        }

        /** Presses and releases [keyCode] on the editor, for its key listener. */
        @JvmStatic
        fun sendKey(editText: EditText, keyCode: Int) {
            editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        }
    }

    private val binding = PopupKeyBoardBinding.bind(keyboardView)

    var isPoped = false
        private set

    init {
        editText.showSoftInputOnFocus = false
        val keys = mapOf(
            binding.zero to "0", binding.one to "1", binding.two to "2", binding.three to "3",
            binding.four to "4", binding.five to "5", binding.six to "6", binding.seven to "7",
            binding.eight to "8", binding.nine to "9", binding.star to "*"
        )
        keys.forEach { (key, text) -> key.setOnClickListener { input(editText, text) } }
        binding.backspace.setOnClickListener { backspace(editText) }
        binding.backspaceBtn.setOnClickListener { backspace(editText) }
        binding.backspaceBtn.setOnLongClickListener {
            editText.text.clear()
            true
        }
        binding.joinViaVideo.setOnClickListener { sendKey(editText, KeyEvent.KEYCODE_ENTER) }
        binding.callBtn.setOnClickListener { sendKey(editText, KeyEvent.KEYCODE_CALL) }
        binding.keyBoardMainOutArea.setOnClickListener { hide() }
        binding.joinViaVideo.visibility = if (withCallKeys) View.VISIBLE else View.GONE
        binding.callBtn.visibility = if (withCallKeys) View.VISIBLE else View.GONE
        binding.root.visibility = View.GONE
    }

    /** Shows the keypad with every key. */
    fun pop() {
        show(true)
    }

    /** Shows the keypad for a password: digits only, no '*'. */
    fun popAsPwd() {
        show(false)
    }

    fun hide() {
        if (isPoped) {
            Logger.info(TAG, "hide")
        }
        binding.root.visibility = View.GONE
        isPoped = false
    }

    private fun show(withStar: Boolean) {
        Logger.info(TAG, "pop, withStar: $withStar")
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
        binding.star.visibility = if (withStar) View.VISIBLE else View.INVISIBLE
        binding.root.visibility = View.VISIBLE
        isPoped = true
    }
}
