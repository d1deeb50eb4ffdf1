// Stand-in for the USB camera driver's com.raldatro.uvc.EncodeStream (a vendor library, not served
// by Maven Central): one of a camera's three hardware encoder streams (0 main, 1 sub, 2 third).
// Every call returns 0 on success and -1 when the stream is not open (or its camera was released)
// or a value is out of range. It keeps the encoder type and video size, which the bridge reads
// back; no frames are encoded, so the other settings have nothing to act on.
package com.raldatro.uvc;

public class EncodeStream {

    private final Uvc camera;
    private final byte streamIndex;
    private boolean opened;
    private boolean init;
    private int encodeType;
    private Uvc.Size videoSize = new Uvc.Size(1920, 1080);

    public EncodeStream(int cameraId, Uvc camera, byte streamIndex) {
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
        return usable() && temporalLayers >= 0 ? 0 : -1;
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
        return usable() && fps > 0 ? 0 : -1;
    }

    public synchronized int setBitRate(byte mode, byte minQp, byte maxQp, int bitRate) {
        return usable() && minQp <= maxQp && bitRate > 0 ? 0 : -1;
    }

    /** Sets the key-frame interval in frames; 0 asks for a key frame now. */
    public synchronized int setIDR(int interval) {
        return usable() && interval >= 0 ? 0 : -1;
    }

    public synchronized int setStringOSD(int show, int alpha, int x, int y, int size, int color, String text) {
        return usable() ? 0 : -1;
    }

    public synchronized int setDateOSD(int show, int alpha, int format, int x, int y, int size) {
        return usable() ? 0 : -1;
    }

    public synchronized void setInit(boolean init) {
        this.init = init;
    }

    public synchronized boolean getInit() {
        return init;
    }
}
