/*
 * Draws a translucent white filled wave, clipped to the largest circle centred in the view, and
 * only while showWave is on. Each setter stores one value and invalidates. onDraw rebuilds the
 * wave path on every frame from the current width, height and ratios.
 */
package com.melderel.ev.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle filled with a moving sine wave; CallWaveHelper animates waveShiftRatio,
 * waterLevelRatio and amplitudeRatio while a call rings.
 */
public class WaveView extends View {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private boolean showWave = false;
    private float waveShiftRatio = 0f;
    private float waterLevelRatio = 0.5f;
    private float amplitudeRatio = 0.05f;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        wavePaint.setStyle(Paint.Style.FILL);
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (!showWave || w == 0 || h == 0) {
            return;
        }
        // The ratio counts up from the bottom. For example, 0.5 on a 200 px tall view puts the
        // wave's midline at y = 100, and a higher ratio raises the water.
        float level = h * (1f - waterLevelRatio);
        float amplitude = h * amplitudeRatio;
        wavePath.reset();
        wavePath.moveTo(0, h);
        // Samples every 4 px, with one full sine period across the width. waveShiftRatio moves the
        // phase, so a shift of 1.0 draws the same as 0.
        for (int x = 0; x <= w; x += 4) {
            double angle = 2 * Math.PI * ((double) x / w + waveShiftRatio);
            wavePath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        // Closes the shape down the right edge and back along the bottom, so the fill covers
        // everything under the wave even when the last sample falls short of w.
        wavePath.lineTo(w, h);
        wavePath.close();
        canvas.save();
        Path clip = new Path();
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
    }
}
