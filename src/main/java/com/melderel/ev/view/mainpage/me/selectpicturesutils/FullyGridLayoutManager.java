package com.melderel.ev.view.mainpage.me.selectpicturesutils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the feedback screen's screenshots (FeedbackActivity): a GridLayoutManager made with
 * its span count, orientation and direction.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
