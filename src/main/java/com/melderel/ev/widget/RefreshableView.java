package com.melderel.ev.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.melderel.ev.utils.logutils.Logger;

/**
 * Pull-down-to-refresh container. Dragging down by more than PULL_DISTANCE dp while its content is
 * scrolled to the top (or by refresh()) calls the listener's onRefresh on the main thread; the
 * owner calls finishRefreshing() when the data is in. The id tells the lists apart in the log.
 */
public class RefreshableView extends LinearLayout {
    private static final String TAG = "RefreshableView";
    private static final int PULL_DISTANCE = 60;

    public interface PullToRefreshListener {
        void onRefresh();
    }

    private PullToRefreshListener listener;
    private int id;
    private float downY = -1;
    private final int touchSlop;

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(PullToRefreshListener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    public void refresh() {
        Logger.info(TAG, "refresh " + id);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Called by the owner when the data is in; the view shows no refresh header, so nothing is
     * taken down.
     */
    public void finishRefreshing() {
    }

    private boolean contentAtTop() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        return first == null || !first.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = contentAtTop() ? ev.getRawY() : -1;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && downY >= 0) {
            return ev.getRawY() - downY > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = contentAtTop() ? ev.getRawY() : -1;
                return true;
            case MotionEvent.ACTION_UP:
                float pulled = downY < 0 ? 0 : ev.getRawY() - downY;
                downY = -1;
                if (pulled > PULL_DISTANCE * getResources().getDisplayMetrics().density) {
                    refresh();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
