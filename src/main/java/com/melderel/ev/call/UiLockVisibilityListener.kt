/*
 * When an animation ends, shows the UI lock icon if showUIInLock is true and sets it to GONE
 * otherwise.
 */
package com.melderel.ev.call

import android.animation.Animator
import android.view.View

import com.melderel.ev.databinding.ConversationVideoBinding

class UiLockVisibilityListener(val binding: ConversationVideoBinding, val showUIInLock: Boolean) :
    MyAnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        binding.ivUiLock.visibility = if (showUIInLock) View.VISIBLE else View.GONE
    }
}
