// Stand-in for the USB camera driver's com.raldatro.uvc.Uvc (a vendor library, not served by Maven
// Central). There is no device: the driver offers two stand-in cameras, id 0 (content input) and
// id 1 (people camera), each with a fixed list of frame sizes. It keeps the open, preview size
// and preview state; it delivers no frames, so the preview callback is never called.
package com.raldatro.uvc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Uvc {

    private static final int CAMERA_COUNT = 2;
    private static final boolean[] sOpened = new boolean[CAMERA_COUNT];

    private static final List<Size> FRAME_SIZES = Collections.unmodifiableList(Arrays.asList(
            new Size(1920, 1080), new Size(1280, 720), new Size(640, 360)));

    private final int id;
    private boolean released;
    private Size previewSize;
    private boolean previewing;

    private Uvc(int id) {
        this.id = id;
    }

    /** Opens camera id; null when there is no such camera or it is already open. */
    public static Uvc open(int id, boolean exclusive) {
        synchronized (sOpened) {
            if (id < 0 || id >= CAMERA_COUNT || sOpened[id]) {
                return null;
            }
            sOpened[id] = true;
            return new Uvc(id);
        }
    }

    public List<Size> getSupportedFrameSizes() {
        return FRAME_SIZES;
    }

    /** 0 when the size is one the camera supports, -1 otherwise. */
    public synchronized int setPreviewSize(Size size) {
        if (released || size == null || !FRAME_SIZES.contains(size)) {
            return -1;
        }
        previewSize = size;
        return 0;
    }

    public void setPreviewCallback(PreviewCallback callback) {
    }

    public synchronized void startPreview() {
        if (!released && previewSize != null) {
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    public synchronized void release() {
        if (released) {
            return;
        }
        released = true;
        previewing = false;
        synchronized (sOpened) {
            sOpened[id] = false;
        }
    }

    synchronized boolean isOpen() {
        return !released;
    }

    @Override
    public String toString() {
        return "Uvc{id=" + id + (released ? ", released" : previewing ? ", previewing" : "") + "}";
    }

    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, Uvc camera);
    }

    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height;
        }

        @Override
        public int hashCode() {
            return width * 31 + height;
        }
    }
}
