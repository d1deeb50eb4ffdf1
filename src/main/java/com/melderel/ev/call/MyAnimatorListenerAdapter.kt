package com.melderel.ev.call

import android.animation.Animator

/**
 * Animator listener with empty callbacks; the bar visibility listeners override onAnimationEnd.
 */
open class MyAnimatorListenerAdapter : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
