package com.melderel.ev.widget

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.melderel.ev.databinding.PopupKeyBoardBinding
import com.melderel.ev.utils.logutils.Logger

/**
 * The in-page number keypad (layout popup_key_board, included as number_keyboard). Keys type into
 * editText, backspace deletes before the cursor, a tap outside the keys hides it. pop() shows it,
 * with the join area when showJoin; popAsPwd() shows it for a password: no star, no join area.
 */
class KeyboardWindow @JvmOverloads constructor(
    private val activity: Activity,
    keyboard: View,
    private val editText: EditText,
    private val showJoin: Boolean = true
) {
    companion object {
        private const val TAG = "KeyboardWindow"
    }

    private val binding = PopupKeyBoardBinding.bind(keyboard)

    var isPoped = false
        private set

    init {
        val keys = listOf(
            binding.zero, binding.one, binding.two, binding.three, binding.four,
            binding.five, binding.six, binding.seven, binding.eight, binding.nine, binding.star
        )
        keys.forEachIndexed { index, key ->
            val text = if (index == 10) "*" else index.toString()
            key.setOnClickListener { input(text) }
        }
        binding.backspace.setOnClickListener { backspace() }
        binding.backspaceBtn.setOnClickListener { backspace() }
        binding.keyBoardMainOutArea.setOnClickListener { hide() }
        binding.root.visibility = View.GONE
    }

    private fun input(text: String) {
        val start = editText.selectionStart.coerceAtLeast(0)
        val end = editText.selectionEnd.coerceAtLeast(0)
        editText.text.replace(minOf(start, end), maxOf(start, end), text)
    }

    private fun backspace() {
        val start = editText.selectionStart
        val end = editText.selectionEnd
        if (start != end && start >= 0 && end >= 0) {
            editText.text.delete(minOf(start, end), maxOf(start, end))
        } else if (start > 0) {
            editText.text.delete(start - 1, start)
        }
    }

    fun pop() {
        show(showJoin, true)
    }

    fun popAsPwd() {
        show(false, false)
    }

    private fun show(join: Boolean, star: Boolean) {
        Logger.info(TAG, "pop join:$join star:$star")
        binding.joinViaVideo.visibility = if (join) View.VISIBLE else View.GONE
        binding.callBtn.visibility = if (join) View.VISIBLE else View.GONE
        binding.star.visibility = if (star) View.VISIBLE else View.INVISIBLE
        binding.root.visibility = View.VISIBLE
        isPoped = true
    }

    fun hide() {
        binding.root.visibility = View.GONE
        isPoped = false
    }
}
