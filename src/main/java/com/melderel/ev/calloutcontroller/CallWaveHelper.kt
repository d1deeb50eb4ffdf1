/*
 * Animates a WaveView while an outgoing call rings. The constructor builds one AnimatorSet of
 * three endlessly repeating ObjectAnimators and hides the wave. start shows the wave and plays all
 * three animators together, and cancel hides the wave and ends the set.
 */
package com.melderel.ev.calloutcontroller

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.melderel.ev.widget.WaveView

class CallWaveHelper(private val mWaveView: WaveView) {
    private var mAnimatorSet: AnimatorSet? = null

    init {
        addAnimator(mWaveView)
        mWaveView.setShowWave(false)
    }

    /**
     * The ObjectAnimators set waveShiftRatio, waterLevelRatio and amplitudeRatio on the view by
     * property name each frame.
     */
    private fun addAnimator(mWaveView: WaveView) {
        val animators: MutableList<Animator> = ArrayList()
        // 水平方向
        val waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f)
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE)
        // Shift runs from 0 to 1 at a linear pace every 1000 ms, then restarts from 0.
        waveShiftAnim.setDuration(1000)
        waveShiftAnim.setInterpolator(LinearInterpolator())
        // 垂直方向
        val waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0.618f, 0.65f, 0.618f)
        waterLevelAnim.setDuration(5000)
        waterLevelAnim.setRepeatCount(ValueAnimator.INFINITE)
        waterLevelAnim.setInterpolator(DecelerateInterpolator())
        // 振幅
        val amplitudeAnim = ObjectAnimator.ofFloat(mWaveView, "amplitudeRatio", 0.03f, 0.0f)
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE)
        // REVERSE plays 0.03 down to 0 and then back up, each leg taking 5000 ms.
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE)
        amplitudeAnim.setDuration(5000)
        amplitudeAnim.setInterpolator(LinearInterpolator())
        animators.add(amplitudeAnim)
        animators.add(waterLevelAnim)
        animators.add(waveShiftAnim)
        mAnimatorSet = AnimatorSet()
        mAnimatorSet!!.playTogether(animators)
    }

    fun start() {
        mWaveView.setShowWave(true)
        if (mAnimatorSet != null) {
            mAnimatorSet!!.start()
        }
    }

    fun cancel() {
        mWaveView.setShowWave(false)
        if (mAnimatorSet != null) {
            mAnimatorSet!!.end()
        }
    }
}
