// Stand-in for the USB camera driver's com.raldatro.uvc.EncodeStream (a vendor library, not served
// by Maven Central): one of a camera's three hardware encoder streams (0 main, 1 sub, 2 third).
// It keeps the settings it is given; every call returns 0 on success and -1 when the stream is not
// open (or its camera was released) or a value is out of range. No frames are encoded.
package com.raldatro.uvc;

public class EncodeStream {

    private final int cameraId;
    private final Uvc camera;
    private final byte streamIndex;
    private boolean opened;
    private boolean init;
    private int encodeType;
    private int profile;
    private int temporalLayers;
    private Uvc.Size videoSize = new Uvc.Size(1920, 1080);
    private int frameRate;
    private int minQp;
    private int maxQp;
    private int bitRate;
    private int idrInterval;
    private boolean idrRequested;
    private String osdText;
    private boolean dateOsdShown;

    public EncodeStream(int cameraId, Uvc camera, byte streamIndex) {
        this.cameraId = cameraId;
        this.camera = camera;
        this.streamIndex = streamIndex;
    }

    /** Opens the stream on its camera: 0, or -1 when the camera is missing or released. */
    public synchronized int open() {
        if (camera == null || !camera.isOpen() || streamIndex < 0 || streamIndex > 2) {
            return -1;
        }
        opened = true;
        return 0;
    }

    private boolean usable() {
        return opened && camera.isOpen();
    }

    public synchronized int setEncodeType(byte type) {
        if (!usable()) {
            return -1;
        }
        encodeType = type;
        return 0;
    }

    public synchronized int getEncodeType() {
        return encodeType;
    }

    public synchronized int setProfile(byte profile, byte temporalLayers) {
        if (!usable() || temporalLayers < 0) {
            return -1;
        }
        this.profile = profile;
        this.temporalLayers = temporalLayers;
        return 0;
    }

    public synchronized int setVideoSize(Uvc.Size size) {
        if (!usable() || size == null || size.width <= 0 || size.height <= 0) {
            return -1;
        }
        videoSize = size;
        return 0;
    }

    public synchronized Uvc.Size getVideoSize() {
        return videoSize;
    }

    public synchronized int setFrameRate(byte fps) {
        if (!usable() || fps <= 0) {
            return -1;
        }
        frameRate = fps;
        return 0;
    }

    public synchronized int setBitRate(byte mode, byte minQp, byte maxQp, int bitRate) {
        if (!usable() || minQp > maxQp || bitRate <= 0) {
            return -1;
        }
        this.minQp = minQp;
        this.maxQp = maxQp;
        this.bitRate = bitRate;
        return 0;
    }

    /** Sets the key-frame interval in frames; 0 asks for a key frame now and keeps the interval. */
    public synchronized int setIDR(int interval) {
        if (!usable() || interval < 0) {
            return -1;
        }
        if (interval == 0) {
            idrRequested = true;
        } else {
            idrInterval = interval;
        }
        return 0;
    }

    public synchronized int setStringOSD(int show, int alpha, int x, int y, int size, int color, String text) {
        if (!usable()) {
            return -1;
        }
        osdText = show != 0 ? text : null;
        return 0;
    }

    public synchronized int setDateOSD(int show, int alpha, int format, int x, int y, int size) {
        if (!usable()) {
            return -1;
        }
        dateOsdShown = show != 0;
        return 0;
    }

    public synchronized void setInit(boolean init) {
        this.init = init;
    }

    public synchronized boolean getInit() {
        return init;
    }

    @Override
    public synchronized String toString() {
        return "EncodeStream{camera=" + cameraId + ", stream=" + streamIndex + ", type=" + encodeType
                + ", profile=" + profile + "/" + temporalLayers + ", " + videoSize.width + "x" + videoSize.height
                + "@" + frameRate + ", " + bitRate + "kbps, qp=" + minQp + "-" + maxQp + ", idr=" + idrInterval
                + (idrRequested ? " (key frame asked)" : "") + ", osd=" + osdText + (dateOsdShown ? " +date" : "") + "}";
    }
}
