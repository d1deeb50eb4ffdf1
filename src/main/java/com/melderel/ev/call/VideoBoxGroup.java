package com.melderel.ev.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.melderel.ev.utils.logutils.Logger;

/**
 * Holds the call's three video surfaces: remote (full size), content (full size, shown while
 * content is received, with remote moved to a small window) and the local window in a corner.
 */
public class VideoBoxGroup extends FrameLayout {
    private static final String TAG = "VideoBoxGroup";

    private final SurfaceView remoteView;
    private final SurfaceView contentView;
    private final SurfaceView localView;
    private boolean receivingContent = false;

    public VideoBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        remoteView = new SurfaceView(context);
        contentView = new SurfaceView(context);
        localView = new SurfaceView(context);
        addView(remoteView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(localView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentView.setVisibility(View.GONE);
    }

    public SurfaceView getLocalVideoSurfaceView() {
        return localView;
    }

    public SurfaceView getRemoteVideoSurfaceView() {
        return remoteView;
    }

    public SurfaceView getContentVideoSurfaceView() {
        return contentView;
    }

    public boolean isReceivingContent() {
        return receivingContent;
    }

    public void setLocalVisible(boolean visible) {
        Logger.info(TAG, "setLocalVisible " + visible);
        localView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        reLayout();
    }

    public void onContentIncoming() {
        Logger.info(TAG, "onContentIncoming");
        receivingContent = true;
        contentView.setVisibility(View.VISIBLE);
        reLayout();
    }

    public void onContentClosed() {
        Logger.info(TAG, "onContentClosed");
        receivingContent = false;
        contentView.setVisibility(View.GONE);
        reLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The small windows follow the box's size, which is first known here.
        post(this::reLayout);
    }

    /**
     * Sizes the small windows to a quarter of the box: the local window bottom right and, while
     * content is shown, the remote window bottom left.
     */
    public void reLayout() {
        int width = getWidth();
        int height = getHeight();
        int smallW = width / 4;
        int smallH = height / 4;
        LayoutParams localParams = new LayoutParams(smallW > 0 ? smallW : LayoutParams.WRAP_CONTENT,
                smallH > 0 ? smallH : LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.END);
        localView.setLayoutParams(localParams);
        if (receivingContent) {
            remoteView.setLayoutParams(new LayoutParams(smallW > 0 ? smallW : LayoutParams.WRAP_CONTENT,
                    smallH > 0 ? smallH : LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.START));
        } else {
            remoteView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        requestLayout();
    }
}
