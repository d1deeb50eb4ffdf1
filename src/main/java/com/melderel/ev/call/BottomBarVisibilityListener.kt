/*
 * Applies the bottom bar's final visibility once an animation finishes: shown when showUIInLock is
 * true, otherwise GONE, so it leaves the layout.
 */
package com.melderel.ev.call

import android.animation.Animator
import android.view.View

import com.melderel.ev.databinding.ConversationVideoBinding

class BottomBarVisibilityListener(val binding: ConversationVideoBinding, val showUIInLock: Boolean) :
    MyAnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        binding.bottomBar.root.visibility = if (showUIInLock) View.VISIBLE else View.GONE
    }
}
