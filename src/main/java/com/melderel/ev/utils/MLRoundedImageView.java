/*
 * Clips the normal image drawing to a circle centered in the view, with the shorter side as its
 * diameter.
 */
package com.melderel.ev.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Avatar view: an ImageView whose picture is drawn inside a circle.
 */
public class MLRoundedImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public MLRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A view not yet laid out draws nothing.
        if (w == 0 || h == 0) {
            return;
        }
        clipPath.reset();
        // For example, a 120x80 view gets a circle of radius 40 centered at (60, 40).
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // save and restore limit the clip to this draw pass.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
