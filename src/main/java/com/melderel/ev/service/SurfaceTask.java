package com.melderel.ev.service;

import android.view.SurfaceView;

import java.lang.ref.WeakReference;

/**
 * A posted hand-over of a surface to the SDK. The view is held weakly, so a view destroyed before
 * the task runs is not handed over.
 */
public abstract class SurfaceTask implements Runnable {

    private final WeakReference<SurfaceView> view;

    public SurfaceTask(SurfaceView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void run() {
        SurfaceView v = view.get();
        if (v != null) {
            injectSurface(v);
        }
    }

    protected abstract void injectSurface(SurfaceView view);
}
