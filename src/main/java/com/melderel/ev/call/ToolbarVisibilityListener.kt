/*
 * Sets the top toolbar's final visibility when an animation ends: visible if showUIInLock is true,
 * otherwise GONE, which also frees its layout space.
 */
package com.melderel.ev.call

import android.animation.Animator
import android.view.View

import com.melderel.ev.databinding.ConversationVideoBinding

class ToolbarVisibilityListener(val binding: ConversationVideoBinding, val showUIInLock: Boolean) :
    MyAnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        binding.topToolbar.root.visibility = if (showUIInLock) View.VISIBLE else View.GONE
    }
}
