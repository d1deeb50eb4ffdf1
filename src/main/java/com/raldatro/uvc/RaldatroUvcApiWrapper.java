/*
 * Runs up to two UVC cameras whose on-camera encoders are set up through EncodeStream, with up to
 * three encode streams per camera. It forwards every compressed frame to native code and decodes
 * one chosen stream onto a local preview surface. startTextureRecording opens or updates a camera.
 * The camera's preview callback then clones frames of the locally viewed stream into a bounded
 * queue and passes every frame to putCompressedFrameData. A per-camera decoder thread drains that
 * queue under the lock that setPreviewSurface holds while swapping decoders. After any decoder
 * change, queue overflow or decode error, it drops frames and requests IDRs until a key frame
 * arrives. All state is held in static arrays indexed by camera id: index 1 uses the people
 * callback, queue and lock, and index 0 the HDMI callback with the content queue and lock.
 */
package com.raldatro.uvc;

import android.media.MediaFormat;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.linphone.mediastream.Log;
import org.linphone.mediastream.video.capture.hwconf.AndroidCameraConfiguration;

/**
 * The Class RaldatroUvcApiWrapper.
 */
public class RaldatroUvcApiWrapper {
    
    /** The log tag. */
    private static final String TAG = "RaldatroUvcApiWrapper";
    
    /** The is recording. */
    public static boolean	isRecording = false;
    
    /** The per-camera recording flags. */
    private static boolean[] mRecordingFlags = new boolean[2];
    
    /** The m cameras. */
    private static Uvc[] mCameras = new Uvc[2];
    
    /** The m dec threads. */
    private static Thread[] mDecThreads = new Thread[2];
    
    /** The m native ptrs. */
    private static long[] mNativePtrs = new long[2];
    
    /** The Constant MAX_VSIZE_WIDTH. */
    private static final int MAX_VSIZE_WIDTH = 1920;
    
    /** The Constant MAX_VSIZE_HEIGHT. */
    private static final int MAX_VSIZE_HEIGHT = 1080;
    
    /** The Constant MAX_BITRATE. */
    private static final int MAX_BITRATE = 8192;
    
    /** The Constant INTRA_INTERVAL. */
    private static final int INTRA_INTERVAL = 0xffff;
    /** The m encode streams. */
    private static EncodeStream[][] mEncodeStreams = new EncodeStream[2][3];
    
    /** The m local people dec q. */
    private static ArrayBlockingQueue<byte[]> mLocalPeopleDecQ = new ArrayBlockingQueue<byte[]>(8);
    
    /** The m local people dec lock. */
    private static Lock mLocalPeopleDecLock = new ReentrantLock();
    
    /** The m local content dec q. */
    private static ArrayBlockingQueue<byte[]> mLocalContentDecQ = new ArrayBlockingQueue<byte[]>(8);
    
    /** The m local content dec lock. */
    private static Lock mLocalContentDecLock = new ReentrantLock();
    
    /** The m video decoders. */
    private static MrVideoDecoder[] mVideoDecoders = new MrVideoDecoder[2];
    
    /** The m dec thread started flags. */
    private static boolean[] mDecThreadStartedFlags = new boolean[2];
    
    /** The m last enc IDR epochs. */
    private static long[] mLastEncIDRepochs = new long[2];
    
    /** The m enc wait for IDR flags. */
    private static boolean[] mEncWaitForIDRFlags = new boolean[2];
    
    /** The m local view stream indice. */
    private static int[] mLocalViewStreamIndice = new int[2];
    
    /** The m current local view stream indice. */
    private static int[] mCurrentLocalViewStreamIndice = new int[2];
    
    /** The m local dec surfaces. */
    private static Surface[] mLocalDecSurfaces = new Surface[2];
    
    /** The m exclusive mode. */
    private static boolean 	mExclusiveMode = true;
    
    /** The m local preview callback people. */
    private static Uvc.PreviewCallback mLocalPreviewCallbackPeople = new Uvc.PreviewCallback() {
        // Handles each preview frame of camera 1. The stream index is read from the low two bits
        // of byte 0, so this one callback carries the frames of all of the camera's encode
        // streams. Only frames matching the currently viewed index go to the local decoder.
        @Override
        public void onPreviewFrame(final byte[] data, final Uvc objMc) {
            if (data == null) {
                return;
            }

            // An empty main-stream slot means the camera was never set up, or its streams were
            // dropped by releaseCamera or a non-exclusive stopTextureRecording, so the frame is
            // ignored.
            if (mEncodeStreams[1][0] == null) {
                return; // maybe already closed.
            }

            byte reserved = data[0];
            byte nStreamInx = (byte) (reserved & 0x03);

            // 1. check resolution change for decoder.
            if (mLocalViewStreamIndice[1] != mCurrentLocalViewStreamIndice[1]) {
                // A new index recorded by setLocalViewStream is applied here, on the callback
                // thread, before this frame is routed. The frame is therefore already checked
                // against the new current index, and the rebuilt decoder waits for an IDR.
                reCreateVideoDecoderOnVSizeChange(1);
            }

            if (nStreamInx == mCurrentLocalViewStreamIndice[1]) {
                // 2.1 entry for local self view.
                try {
                    // A clone is queued because the decoder thread zeroes byte 0 of its copy,
                    // while this array still goes to native code below. The offer waits up to 100
                    // ms for room in the 8-slot queue. If it still fails, the backlog is discarded
                    // and the decoder skips frames until the next IDR, since the frames after a
                    // gap depend on dropped ones.
                    boolean offer = mLocalPeopleDecQ.offer(data.clone(), 100, TimeUnit.MILLISECONDS);
                    if (!offer) {
                        mLocalPeopleDecQ.clear();
                        mEncWaitForIDRFlags[1] = true;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A zero native pointer means there is no native consumer: it starts at zero and
            // stopTextureRecording clears it. The frame then only feeds the local view.
            if (0 == mNativePtrs[1]) {
                return;
            }
            data[0] = reserved;
            // Frames of every stream, not only the viewed one, reach native code, with the stream
            // index still in byte 0.
            putCompressedFrameData(mNativePtrs[1], data, data.length);
        }
    };
    
    /** The m local preview callback hdmi. */
    private static Uvc.PreviewCallback mLocalPreviewCallbackHdmi = new Uvc.PreviewCallback() {
        // Same routing as the camera 1 callback, applied to camera 0 with the content queue and
        // the camera 0 flags.
        @Override
        public void onPreviewFrame(final byte[] data, final Uvc objMc) {
            if (data == null) {
                return;
            }

            if (mEncodeStreams[0][0] == null) {
                return; // maybe already closed.
            }

            byte reserved = data[0];
            byte nStreamInx = (byte) (reserved & 0x03);

            // 1. check resolution change for decoder.
            if (mLocalViewStreamIndice[0] != mCurrentLocalViewStreamIndice[0]) {
                reCreateVideoDecoderOnVSizeChange(0);
            }

            if (nStreamInx == mCurrentLocalViewStreamIndice[0]) {
                // 2.1 entry for local self view.
                try {
                    boolean offer = mLocalContentDecQ.offer(data.clone(), 100, TimeUnit.MILLISECONDS);

                    if (!offer) {
                        mLocalContentDecQ.clear();
                        mEncWaitForIDRFlags[0] = true;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (0 == mNativePtrs[0]) {
                return;
            }
            data[0] = reserved;
            putCompressedFrameData(mNativePtrs[0], data, data.length);
        }
    };
    
    /**
     * Sets the exclusive mode. When it is false, the UVC camera is stopped and
     * released as soon as recording is over; when it is true (default), the
     * camera is kept open after recording stops.
     * 
     * @param status
     *            the new exclusive mode
     */
    public static void setExclusiveMode(boolean status) {
        Log.i(TAG, "setExclusiveMode: " + status);
        // Only stopTextureRecording reads this flag, so a change takes effect at the next stop and
        // does not close a camera that is already open.
        mExclusiveMode = status;
    }
    
    /**
     * Release decoder.
     *
     * @param nCameraId the n camera id
     */
    private static void releaseDecoder(int nCameraId) {
        // Its only caller, setPreviewSurface, holds the camera's decoder lock, so the decoder
        // thread cannot be inside decodeFrame while the decoder is released.
        final MrVideoDecoder videoDecoder = mVideoDecoders[nCameraId];
        if (videoDecoder != null) {
            videoDecoder.release();
            mVideoDecoders[nCameraId] = null;
        }
    }
    
    /**
     * Sets the preview surface.
     *
     * @param surface the surface
     * @param nCameraId the n camera id
     * @param previewSize the preview size
     */
    public static void setPreviewSurface(Surface surface, int nCameraId, Uvc.Size previewSize) {
        // The decoder thread takes this same lock for each frame, so holding it across the release
        // and the creation keeps frames off a half-built decoder.
        Lock lock = getDecoderLock(nCameraId);
        lock.lock();
        try {
            // The old decoder is released on every call, even for the same surface, so each call
            // yields a fresh decoder; a null surface only releases it.
            releaseDecoder(nCameraId);
            mLocalDecSurfaces[nCameraId] = surface;
            // previewSize is dereferenced here, before the null-surface return, so callers must
            // pass a non-null size even when clearing the surface.
            Log.i(TAG, "setPreviewSurface: caemraId: " + nCameraId + ", size: " + previewSize.width + "x" + previewSize.height + ", surface: " + surface);
            if (surface == null) {
                return;
            }

            EncodeStream encodeStream = mEncodeStreams[nCameraId][0];
            String strMime = MediaFormat.MIMETYPE_VIDEO_AVC;

            // The decoder MIME follows the main stream's encode type: type 7 is decoded as HEVC,
            // and any other type, or a missing main stream, as AVC.
            if (encodeStream != null && encodeStream.getEncodeType() == 7) {
                strMime = MediaFormat.MIMETYPE_VIDEO_HEVC;
            }
            Log.i(TAG, "setPreviewSurface: caemraId: " + nCameraId + ", encoder type " + (encodeStream == null ? -1 : encodeStream.getEncodeType()) + strMime);

            mVideoDecoders[nCameraId] = new MrVideoDecoder(nCameraId);
            final MrVideoDecoder videoDecoder = mVideoDecoders[nCameraId];

            if (videoDecoder != null) {
                videoDecoder.createDecoder(previewSize.width, previewSize.height, strMime, surface);
                // A fresh decoder can only start from a key frame, so the decoder thread drops
                // frames and requests IDRs until one arrives.
                mEncWaitForIDRFlags[nCameraId] = true; // for IDR request
            }
        } finally {
            lock.unlock();
        }
    }
    
    /**
     * Re create video decoder on v size change.
     *
     * @param nCameraId the n camera id
     */
    private static void reCreateVideoDecoderOnVSizeChange(int nCameraId) {
        // 1. create new decoder with new size.
        EncodeStream encodeStream = mEncodeStreams[nCameraId][mLocalViewStreamIndice[nCameraId]];
        Uvc.Size decorderSize;

        // The decoder is sized to the newly requested stream; if that stream slot is empty,
        // 1920x1080 is used.
        if (encodeStream != null) {
            decorderSize = encodeStream.getVideoSize();
        } else {
            // 1080P
            decorderSize = new Uvc.Size(MAX_VSIZE_WIDTH, MAX_VSIZE_HEIGHT);
        }

        Log.i(TAG, "reCreateVideoDecoderOnVSizeChange: caemraId: " + nCameraId + ", size: " + decorderSize.width + "x" + decorderSize.height + ", index: " + mCurrentLocalViewStreamIndice[nCameraId] + " -> " + mLocalViewStreamIndice[nCameraId]);

        // force re-create decoder.
        setPreviewSurface(mLocalDecSurfaces[nCameraId], nCameraId, decorderSize);

        // Committing the current index stops the callback from rebuilding again on the next frame.
        // The wait flag is set again because, after setPreviewSurface unlocked, the decoder thread
        // may have taken an IDR of the old stream from the queue and cleared it.
        Lock lock = getDecoderLock(nCameraId);
        lock.lock();
        try {
            // 2. set change state
            mEncWaitForIDRFlags[nCameraId] = true; // local
            mCurrentLocalViewStreamIndice[nCameraId] = mLocalViewStreamIndice[nCameraId];

        } finally {
            lock.unlock();
        }
    }
    
    /**
     * Gets the decoder lock.
     *
     * @param nCameraId the n camera id
     * @return the decoder lock
     */
    public static Lock getDecoderLock(int nCameraId) {
        // Camera 1 maps to the people lock, and every other id, including out-of-range ones, maps
        // to the content lock.
        return 1 == nCameraId ? mLocalPeopleDecLock : mLocalContentDecLock;
    }
    
    /**
     * Start local people decoder.
     */
    public static void startLocalPeopleDecoder() {
        // The started flag makes this idempotent, and initStream calls it for every stream it
        // opens. The thread's loop has no exit, so the thread keeps running after the camera is
        // released.
        if (mDecThreadStartedFlags[1]) {
            return;
        }

        mDecThreads[1] = new Thread(new Runnable() {
            int nCount = 0;
            @Override
            public void run() {
                while (true) {
                    byte[] data = null;
                    try {
                        do {
                            data = mLocalPeopleDecQ.poll(100, TimeUnit.MILLISECONDS);
                        } while (null == data);
                    } catch (InterruptedException e) {
                        // 恢复中断标志
                        Thread.currentThread().interrupt();
                        System.out.println("Failed to compute sum");
                    }

                    nCount++;
                    // Logs once every 128 frames, when the low seven bits of the count are zero.
                    if (0 == (nCount & 0x7f)) {
                        Log.i(TAG, "local people decoder has received " + nCount + " frames");
                    }

                    // Decoding under the lock keeps setPreviewSurface from releasing or replacing
                    // the decoder during decodeFrame.
                    mLocalPeopleDecLock.lock();
                    try {
                        processPeopleCbFrame(data, 1);
                    } finally {
                        mLocalPeopleDecLock.unlock();
                    }
                }
            }
        });

        mDecThreads[1].start();
        mDecThreadStartedFlags[1] = true;
    }
    
    /**
     * Start local content decoder.
     */
    public static void startLocalContentDecoder() {
        // Same as startLocalPeopleDecoder, for camera 0 and the content queue.
        if (mDecThreadStartedFlags[0]) {
            return;
        }

        mDecThreads[0] = new Thread(new Runnable() {
            int nCount = 0;
            @Override
            public void run() {
                while (true) {
                    byte[] data = null;
                    try {
                        do {
                            data = mLocalContentDecQ.poll(100, TimeUnit.MILLISECONDS);
                        } while (null == data);
                    } catch (InterruptedException e) {
                        // 恢复中断标志
                        Thread.currentThread().interrupt();
                        System.out.println("Failed to compute sum");
                    }

                    nCount++;
                    if (0 == (nCount & 0x7f)) {
                        Log.i(TAG, "local content decoder has received " + nCount + " frames");
                    }

                    mLocalContentDecLock.lock();
                    try {
                        processContentCbFrame(data, 0);
                    } finally {
                        mLocalContentDecLock.unlock();
                    }
                }
            }
        });

        mDecThreads[0].start();
        mDecThreadStartedFlags[0] = true;
    }
    
    /**
     * Process people cb frame.
     *
     * @param data the data
     * @param nCameraId the n camera id
     */
    private static void processPeopleCbFrame(byte[] data, int nCameraId) {
        // Runs on the decoder thread while the camera's decoder lock is held. The codec is taken
        // from the main stream's encode type, matching the MIME choice in setPreviewSurface, even
        // when another stream is being viewed.
        EncodeStream encodeStream = mEncodeStreams[nCameraId][0];
        boolean bH265Stream = encodeStream != null && encodeStream.getEncodeType() == 7;

        int length = data.length;

        byte reserved = data[0];
        byte profile = data[1];
        // Byte 0 carries the stream index rather than payload, so it is zeroed before decoding.
        // The queued array is a clone, so the copy sent to native code keeps its index.
        data[0] = 0;
        byte nStreamInx = (byte) (reserved & 0x03);
        // Byte 4 is read as a NAL unit header. For H.264, the low five bits give the type, and 7
        // (sequence parameter set) is treated as an IDR. For HEVC, the type is bits 1 to 6, and 32
        // (video parameter set) is used.
        boolean isIDR = (data[4] & 0x1f) == 0x07;
        if (bH265Stream) {
            isIDR = (((data[4] >> 1) & 0x3f) == 32);
        }
        // Any key frame ends the wait, whichever stream index it carries.
        if (isIDR) {
            mEncWaitForIDRFlags[nCameraId] = false;
            Log.i(TAG, "processPeopleCbFrame IDR coming， nStreamInx: " + nStreamInx + ", data[4]=" + data[4]);
        }
        // while waiting for an IDR, request one at most every 400 ms and drop other frames
        if (mEncWaitForIDRFlags[nCameraId]) {
            // Requests are rate limited to one per 400 ms. With the last request at 10,000 ms, a
            // frame at 10,300 ms (difference 300) requests nothing, and one at 10,500 ms (500)
            // requests again. The negative bound also fires if the clock moves back by more than
            // 400 ms, and the initial epoch of zero makes the first request immediate.
            long lTime = System.currentTimeMillis();
            if ((lTime - mLastEncIDRepochs[nCameraId]) < (-400) || (lTime - mLastEncIDRepochs[nCameraId]) > (400)) {
                Log.w(TAG, "processPeopleCbFrame requestIDR");
                // The IDR is requested for the stream index of the frame being dropped, which is
                // the stream being viewed.
                requestIDR(mCameras[nCameraId], nCameraId, nStreamInx);
                mLastEncIDRepochs[nCameraId] = lTime;
            }

            // While waiting, non-key frames are dropped; a key frame falls through and is decoded.
            if (!isIDR) {
                return;
            }
        }
        final MrVideoDecoder decoder = mVideoDecoders[nCameraId];
        // Frames are discarded when there is no decoder (no surface) or it has not started. A
        // decodeFrame result of -1 starts a new wait for an IDR.
        if (decoder != null && decoder.getStart()) {
            try {
                int nRet = decoder.decodeFrame(data, length);
                if (-1 == nRet) {
                    mEncWaitForIDRFlags[nCameraId] = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    
    
    /**
     * Process content cb frame.
     *
     * @param data the data
     * @param nCameraId the n camera id
     */
    private static void processContentCbFrame(byte[] data, int nCameraId) {
        // Same as processPeopleCbFrame, except that key frames are not logged and IDR requests are
        // limited to one per second. With the last request at 5,000 ms, a frame at 6,000 ms
        // (difference 1000) requests nothing and one at 6,001 ms requests again.
        EncodeStream encodeStream = mEncodeStreams[nCameraId][0];
        boolean bH265Stream = encodeStream != null && encodeStream.getEncodeType() == 7;
        int length = data.length;

        byte reserved = data[0];
        byte profile = data[1];
        data[0] = 0;
        byte nStreamInx = (byte) (reserved & 0x03);
        boolean isIDR = (data[4] & 0x1f) == 0x07;
        if (bH265Stream) {
            isIDR = (((data[4] >> 1) & 0x3f) == 32);
        }
        if (isIDR) {
            mEncWaitForIDRFlags[nCameraId] = false;
        }
        // while waiting for an IDR, request one at most every second and drop other frames
        if (mEncWaitForIDRFlags[nCameraId]) {
            long lTime = System.currentTimeMillis();
            if ((lTime - mLastEncIDRepochs[nCameraId]) < (-1000) || (lTime - mLastEncIDRepochs[nCameraId]) > (1000)) {
                requestIDR(mCameras[nCameraId], nCameraId, nStreamInx);
                mLastEncIDRepochs[nCameraId] = lTime;
            }

            if (!isIDR) {
                return;
            }
        }
        final MrVideoDecoder decoder = mVideoDecoders[nCameraId];
        if (decoder != null && decoder.getStart()) {
            try {
                int nRet = decoder.decodeFrame(data, length);
                if (-1 == nRet) {
                    mEncWaitForIDRFlags[nCameraId] = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detect the cameras.
     * 
     * @param ids
     *            A list of unique int identifying a camera
     * @param frontFacing
     *            Set to 1 if the camera looks the same direction as the screen, 0 otherwise
     * @param orientation
     *            Define the orientation of the sensor related to natural device orientation.
     * @return the number of detected cameras
     */
    public static int detectCameras(final int[] ids, final int[] frontFacing,
            final int[] orientation) {
        Log.d(TAG, "detectCameras\n");
        // Fills the caller's arrays in the order reinitCameras returns cameras and stops after
        // five. Each array needs room for the smaller of five and the camera count. Returns how
        // many entries were filled, zero when no camera is found.
        int idx = 0;
        AndroidCameraConfiguration.AndroidCamera[] cameras = AndroidCameraConfiguration
                .reinitCameras();
        for (AndroidCameraConfiguration.AndroidCamera c : cameras) {
            if (idx == 5) {
                Log.w(TAG,
                        "RaldatroUvc androidvideo: Returning only the 5 first cameras (increase buffer size to retrieve all)");
                break;
            }
            ids[idx] = c.id;
            frontFacing[idx] = c.frontFacing ? 1 : 0;
            orientation[idx] = c.orientation;
            Log.i(TAG,
                    "RaldatroUvc androidvideo: detectCamera idx: " + idx + ", id: " + c.id + ", isFrontFacing: " + c.frontFacing + ", orientation: " + c.orientation);
            idx++;
        }
        return idx;
    }

    /**
     * Select the nearest resolution available for the specified camera.
     * 
     * @param id
     *            the camera hardware id
     * @param requestedW
     *            the requested width
     * @param requestedH
     *            the requested height
     * @return a resolution supported by the camera nearest the arguments, null if an error
     *         occurred.
     */
    public static int[] selectNearestResolutionAvailable(int id, int requestedW, int requestedH) {
        Log.i("RaldatroUvc androidvideo: mediastreamer", " selectNearestResolutionAvailable: " + id + ", " + requestedW + "x" + requestedH);

        return selectNearestResolutionAvailableForCamera(id, requestedW, requestedH);
    }
    
    /**
     * Select nearest resolution available for camera.
     *
     * @param id the id
     * @param requestedW the requested w
     * @param requestedH the requested h
     * @return the int[]
     */
    protected static int[] selectNearestResolutionAvailableForCamera(int id, int requestedW,
            int requestedH) {
        // The request is turned into landscape so it can be compared against both orientations
        // below.
        if (requestedH > requestedW) {
            int temp = requestedH;
            requestedH = requestedW;
            requestedW = temp;
        }
        // If several cameras share the id, the last one's resolutions are used; no match returns
        // null.
        AndroidCameraConfiguration.AndroidCamera[] cameras = AndroidCameraConfiguration.retrieveCameras();
        List<AndroidCameraConfiguration.Size> resolutions = null;
        for (AndroidCameraConfiguration.AndroidCamera c : cameras) {
            if (c.id == id) {
                resolutions = c.resolutions;
            }
        }
        if (resolutions == null) {
            Log.e("RaldatroUvc androidvideo: mediastreamer",
                    " Failed to retrieve supported resolutions.");
            return null;
        }
        Log.d("androidvideo: mediastreamer ", resolutions.size() + " supported resolutions :");
        for (AndroidCameraConfiguration.Size s : resolutions) {
            Log.d("androidvideo: mediastreamer", "\t" + s.width + "x" + s.height);
        }
        int bigEdge = Math.max(requestedW, requestedH), smallEdge = Math.min(requestedW, requestedH);

        try {
            // Among the resolutions that cover the request in either orientation, the one with the
            // fewest extra pixels wins; if none covers it, the first listed resolution is
            // returned. Example: for 640x480 (307,200 pixels) with 320x240, 800x600 and 1280x720
            // listed, 320x240 is too small, 800x600 adds 172,800 and 1280x720 adds 614,400, so
            // 800x600 is chosen. An empty list throws in get(0) and ends in the null return.
            AndroidCameraConfiguration.Size bestRes = resolutions.get(0);
            int deltaPixels = bigEdge * smallEdge;
            int delta = 0, bestDelta = Integer.MAX_VALUE;
            for (AndroidCameraConfiguration.Size r : resolutions) {
                delta = -(deltaPixels - (r.width * r.height));
                if (((r.width >= bigEdge && r.height >= smallEdge) || (r.width >= smallEdge && r.height >= bigEdge)) && delta < bestDelta) {
                    bestRes = r;
                    bestDelta = delta;
                }
                // Only an exact landscape match stops the search at once, overriding any earlier
                // pick; an exact portrait match competes on delta like the others.
                if (r.width == bigEdge && r.height == smallEdge) { // resolution exactly found
                    bestRes = r;
                    break;
                }
            }

            int result[] = { bestRes.width, bestRes.height, 0 };
            Log.i(TAG, "RaldatroUvc androidvideo: mediastreamer", " resolution selection done (" + result[0] + ", " + result[1] + ", " + result[2] + ")");
            return result;
        } catch (Exception exc) {
            Log.e(TAG, "RaldatroUvc androidvideo: mediastreamer resolution selection failed", exc);
            return null;
        }
    }
    
    /**
     * Gets the support video size.
     *
     * @param nCamId the n cam id
     * @return the support video size
     */
    private static Uvc.Size getSupportVideoSize(int nCamId) {
        // Returns the supported size with the largest area, keeping the earliest one on ties, or
        // null for an empty list. initCamera uses it as the preview size and as the first decoder
        // size.
        List<Uvc.Size> sizes = mCameras[nCamId].getSupportedFrameSizes();
        Uvc.Size resolution = null;

        for (int i = 0; i < sizes.size(); i++) {
            Uvc.Size tmpSize = sizes.get(i);
            if (resolution == null) {
                resolution = tmpSize;
            }
            if (tmpSize.width * tmpSize.height > resolution.width * resolution.height) {
                resolution = tmpSize;
            }
        }
        return resolution;
    }
    
    /**
     * Gets the support video size.
     *
     * @param nCamId the n cam id
     * @param nStreamInx the n stream inx
     * @return the support video size
     */
    private static Uvc.Size getSupportVideoSize(int nCamId, byte nStreamInx) {
        // Stream 1 takes the first size with exactly 1280*720 pixels and stream 2 the first with
        // 640*360. Otherwise, and for stream 0, the largest area seen is kept. A match stops the
        // loop: for stream 2 with 1920x1080, 640x360 and 320x180 listed, the result is 640x360.
        List<Uvc.Size> sizes = mCameras[nCamId].getSupportedFrameSizes();
        Uvc.Size resolution = null;

        for (int i = 0; i < sizes.size(); i++) {
            Uvc.Size tmpSize = sizes.get(i);
            if (resolution == null) {
                resolution = tmpSize;
            }

            if (nStreamInx == 1 && tmpSize.width * tmpSize.height == 1280 * 720) {
                resolution = tmpSize;
                break;
            }

            if (nStreamInx == 2 && tmpSize.width * tmpSize.height == 640 * 360) {
                resolution = tmpSize;
                break;
            }

            if (tmpSize.width * tmpSize.height > resolution.width * resolution.height) {
                resolution = tmpSize;
            }
        }
        return resolution;
    }
    
    
    /**
     * Opens and configures one encode stream unless the slot already holds an initialized one, and
     * records the outcome with setInit. initStream stores its new EncodeStream before any step can
     * fail, so setInit(false) always has a stream to mark. Exceptions, such as a settings object
     * of another type failing its cast, are printed and reported as false.
     */
    private static boolean openCameraEncodeStream(int nCamId, byte nStreamInx, Object settings) {
        try {
            Log.i(TAG, "openCameraEncodeStream: cameraId: " + nCamId + ", streamType: " + nStreamInx);
            EncodeStream tmp_stream = mEncodeStreams[nCamId][nStreamInx];
            if (tmp_stream != null && tmp_stream.getInit()) {
                return true;
            }

            if (!initStream(nCamId, nStreamInx, settings)) {
                Log.e(TAG, "openCameraEncodeStream initStream failed. cameraId: " + nCamId + ", streamType: " + nStreamInx);
                mEncodeStreams[nCamId][nStreamInx].setInit(false);
                return false;
            } else {
                Log.e(TAG, "openCameraEncodeStream initStream succeed. cameraId: " + nCamId + ", streamType: " + nStreamInx);
                mEncodeStreams[nCamId][nStreamInx].setInit(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
    
    
    /**
     * Replaces the slot with a new EncodeStream and starts the camera's decoder thread if needed.
     * It then opens the stream and applies encode type, profile, size, frame rate, bit rate and
     * IDR interval in that order, returning false at the first nonzero result. Settings must be a
     * RaldatroEncSettings, and null selects fixed defaults. The OSD label and date overlay come
     * last, and their failures are only logged.
     */
    private static boolean initStream(int nCamId, byte nStreamInx, Object settings) {
        StringBuilder strOSD = new StringBuilder();
        mEncodeStreams[nCamId][nStreamInx] = new EncodeStream(nCamId, mCameras[nCamId], nStreamInx);
        EncodeStream tmp_stream = mEncodeStreams[nCamId][nStreamInx];

        if (1 == nCamId) {
            startLocalPeopleDecoder();
        } else {
            startLocalContentDecoder();
        }

        if (tmp_stream.open() != 0) {
            Log.e(TAG, "open stream failed");
            return false;
        }

        if (settings != null) {
            RaldatroEncSettings encSettings = (RaldatroEncSettings) settings;

            if (tmp_stream.setEncodeType((byte) encSettings.mEncoderType) != 0) {
                Log.e(TAG, "set stream encode type failed");
                return false;
            }

            // The second profile argument is the temporal layer count minus one, so a count of 1
            // passes 0.
            if (tmp_stream.setProfile((byte) encSettings.mProfile, (byte) (encSettings.mTemporalLayerCount - 1)) != 0) {
                Log.e(TAG, "set stream profile failed");
                return false;
            }

            Uvc.Size resolution = getSupportVideoSize(nCamId, nStreamInx);
            resolution = new Uvc.Size(encSettings.mWidth, encSettings.mHeight);
            if (tmp_stream.setVideoSize(resolution) != 0) {
                Log.e(TAG, "set stream video size failed");
                return false;
            }
            Log.i(TAG, "initStream: setVideoSize: " + resolution.width + "x" + resolution.height);

            if (tmp_stream.setFrameRate((byte) encSettings.mFrameRate) != 0) {
                Log.e(TAG, "set stream frame rate failed");
                return false;
            }

            if (tmp_stream.setBitRate((byte) 0, (byte) encSettings.mMinQp, (byte) encSettings.mMaxQp, encSettings.mBitrate) != 0) {
                Log.e(TAG, "set stream bit rate failed");
                return false;
            }

            if (tmp_stream.setIDR(encSettings.mIntraInterval) != 0) {
                Log.e(TAG, "set stream I Frame Interval failed");
                return false;
            }
        } else {
            // Without settings, the defaults are encode type 5, profile 2 with a second argument
            // of 0, 1920x1080, 30 fps, QP 5 to 51, MAX_BITRATE and an IDR interval of 0xffff. Type
            // 5 is not 7, so setPreviewSurface decodes it as AVC.
            if (tmp_stream.setEncodeType((byte) 5) != 0) {
                Log.e(TAG, "set stream encode type failed");
                return false;
            }

            if (tmp_stream.setProfile((byte) 2, (byte) 0) != 0) {
                Log.e(TAG, "set stream profile failed");
                return false;
            }

            Uvc.Size resolution = getSupportVideoSize(nCamId, nStreamInx);
            resolution = new Uvc.Size(MAX_VSIZE_WIDTH, MAX_VSIZE_HEIGHT);
            if (tmp_stream.setVideoSize(resolution) != 0) {
                Log.e(TAG, "set stream video size failed");
                return false;
            }

            if (tmp_stream.setFrameRate((byte) 30) != 0) {
                Log.e(TAG, "set stream frame rate failed");
                return false;
            }

            if (tmp_stream.setBitRate((byte) 0, (byte) 5, (byte) 51, MAX_BITRATE) != 0) {
                Log.e(TAG, "set stream bit rate failed");
                return false;
            }

            if (tmp_stream.setIDR(INTRA_INTERVAL) != 0) {
                Log.e(TAG, "set stream I Frame Interval failed");
                return false;
            }
        }

        // The OSD text MAIN, 2ND or 3RD names the stream index; any other index leaves it empty.
        if (nStreamInx == 0) {
            strOSD.append("MAIN");
        }

        if (nStreamInx == 1) {
            strOSD.append("2ND");
        }

        if (nStreamInx == 2) {
            strOSD.append("3RD");
        }

        int nRet = tmp_stream.setStringOSD(
                0, // show
                0xFF, // alpha
                0, // x_pos
                0, // y_pos
                0, // size
                0, // 0: normal color, 1: green, 2:red, 3:yellow
                strOSD.toString()  // text
        );

        if (0 != nRet) {
            Log.e(TAG, "set stream String OSD failed");
        }

        nRet = tmp_stream.setDateOSD(0, 0xFF, 0xFF, 0, 0, 15);

        if (0 != nRet) {
            Log.e(TAG, "set stream Date OSD failed");
        }

        return true;
    }
    
    
    /**
     * Releases a camera that initCamera opened and drops its encode streams.
     *
     * @param nCamId the n cam id
     */
    private static void releaseCamera(int nCamId) {
        // Called only from initCamera's failure paths. It releases the camera and clears all three
        // stream slots, but leaves the native pointer, the surface and the decoder thread as they
        // are.
        mCameras[nCamId].release();
        mCameras[nCamId] = null;
        for (int i = 0; i < 3; i++) {
            mEncodeStreams[nCamId][i] = null;
        }
    }
    
    /**
     * Inits the camera.
     */
    private static void initCamera(int nCamId, Surface surface, long nativePtr, Object mainEncSettings, Object subEncSettings, Object thirdEncSettings) {
        // An already open camera is reused; if Uvc.open returns null, the call ends with nothing
        // set up.
        if (mCameras[nCamId] == null) {
            mCameras[nCamId] = Uvc.open(nCamId, false);
        }

        if (mCameras[nCamId] == null) {
            Log.e(TAG, "open raldatro people camera failed\n");
            return;
        }
        int result = 0;

        // The preview runs at the camera's largest supported size, which also sizes the first
        // local decoder.
        Uvc.Size cameraSize = getSupportVideoSize(nCamId);
        Log.d(TAG, "set preview size width=" + cameraSize.width + ", height=" + cameraSize.height);
        result = mCameras[nCamId].setPreviewSize(cameraSize);
        if (result != 0) {
            Log.e(TAG, "set preview size failed");
            releaseCamera(nCamId);
            return;
        }

        // The main stream is required; sub and third streams are opened only when settings are
        // given. Any failure releases the camera and returns before the native pointer, surface,
        // callback and preview are set, so no frames are delivered.
        boolean bret = openCameraEncodeStream(nCamId, (byte) 0, mainEncSettings);
        if (!bret) {
            Log.e(TAG, "open raldatro uvc local main stream failed\n");
            releaseCamera(nCamId);
            return;
        }

        if ((subEncSettings != null) && !(bret = openCameraEncodeStream(nCamId, (byte) 1, subEncSettings))) {
            Log.e(TAG, "open raldatro uvc local second stream failed\n");
            releaseCamera(nCamId);
            return;
        }

        if ((thirdEncSettings != null) && !(bret = openCameraEncodeStream(nCamId, (byte) 2, thirdEncSettings))) {
            Log.e(TAG, "open raldatro uvc local third stream failed\n");
            releaseCamera(nCamId);
            return;
        }

        // The native pointer is stored before the callback is installed, so the first frame can
        // already be forwarded.
        mNativePtrs[nCamId] = nativePtr;

        // Creating the decoder before the callback and preview means it already exists, waiting
        // for an IDR, when the first frame arrives.
        setPreviewSurface(surface, nCamId, cameraSize);

        // Camera 1 gets the people callback and queue; every other id gets the HDMI callback and
        // the content queue.
        if (1 == nCamId) {
            mCameras[nCamId].setPreviewCallback(mLocalPreviewCallbackPeople);
        } else {
            mCameras[nCamId].setPreviewCallback(mLocalPreviewCallbackHdmi);
        }
        // Preview starts last, once the streams, native pointer, decoder and callback are all in
        // place.
        mCameras[nCamId].startPreview();
    }

    /**
     * Start raldatro recording.
     * 
     * @param nCamId
     *            the UVC camera id
     * @param nSurfaceWidth
     * @param nSurfaceHeight
     * @param camRotation
     * @param fps_unused
     * @param surface
     *            the local preview surface
     * @param nativePtr
     *            Native ptr for callback
     * @param mainEncSettings
     * @param subEncSettings
     * @param thirdEncSettings
     * @return the {@link Uvc} camera, needed to stop recording, or null on a bad camera id.
     */
    public static Object startTextureRecording(int nCamId, int nSurfaceWidth, int nSurfaceHeight, int camRotation, int fps_unused, Surface surface, long nativePtr, Object mainEncSettings, Object subEncSettings, Object thirdEncSettings) {
        Log.i(TAG, " startTextureRecording(" + nCamId + ", " + nSurfaceWidth + ", " + nSurfaceHeight + ", " + camRotation + ", " + fps_unused + ", " + nativePtr + ")");

        // check index range
        if (nCamId < 0 || nCamId > 2) {
            Log.e(TAG, "startTextureRecording error with bad camera id " + nCamId);
            return null;
        }

        // 1. reset stream index
        mLocalViewStreamIndice[nCamId] = mCurrentLocalViewStreamIndice[nCamId] = 0;
        // Both view indices were reset to 0 above, so the local view starts on the main stream
        // without a decoder rebuild. This flag feeds isRecording on stop, so stopping one camera
        // keeps isRecording true while the other still records.
        mRecordingFlags[nCamId] = true;

        // 2.1 open raldatro camera.
        if (mCameras[nCamId] == null) {
            // A new camera is configured through openCameraEncodeStream, which does not check
            // isRecording. If initCamera fails, the slot stays null and null is returned below.
            initCamera(nCamId, surface, nativePtr, mainEncSettings, subEncSettings, thirdEncSettings);
            isRecording = true;
        } else {
            // isRecording must be set before updateEncSettings, because that method returns at
            // once while it is false.
            isRecording = true;
            // 2.2 update encode streams
            updateEncSettings(mCameras[nCamId], nCamId, mainEncSettings, subEncSettings, thirdEncSettings);
            // A reused camera keeps its callback and running preview, so only the native pointer
            // and the decoder are replaced. The decoder is sized to the main stream, since the
            // view index was just reset to 0.
            mNativePtrs[nCamId] = nativePtr;

            EncodeStream encodeStream = mEncodeStreams[nCamId][mLocalViewStreamIndice[nCamId]];
            Uvc.Size decorderSize = encodeStream != null ? encodeStream.getVideoSize() : new Uvc.Size(MAX_VSIZE_WIDTH, MAX_VSIZE_HEIGHT);

            setPreviewSurface(surface, nCamId, decorderSize);
        }

        try {
            // Every initialized stream gets setIDR(0), the same call requestIDR uses, so both
            // native code and the local decoder receive a key frame soon after the start.
            for (int i = 0; i < 3; i++) {
                EncodeStream encodeStream = mEncodeStreams[nCamId][i];
                if (encodeStream != null && encodeStream.getInit()) {
                    // force IDR request.
                    encodeStream.setIDR(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i(TAG, " startTextureRecording opened raldatro camera " + nCamId + " ( " + mCameras[nCamId] + " ) with settings: " + (mainEncSettings == null ? "null" : mainEncSettings) + ", " + (subEncSettings == null ? "null" : subEncSettings) + ", " + (thirdEncSettings == null ? "null" : thirdEncSettings));
        // Returns null when initCamera failed. Callers pass the returned object to
        // stopTextureRecording, requestIDR, setLocalViewStream and updateEncSettings, which act
        // only if it is the same instance stored for that id.
        return mCameras[nCamId];
    }
    
    
    /**
     * Stop raldatro texture recording.
     * 
     * @param camera
     *            The UVC camera, obtained from
     *            {@linkplain #startTextureRecording(int, int, int, int, int, Surface, long, Object, Object, Object)}
     * @param nCamId
     *            The id of the stopped camera
     */
    public static void stopTextureRecording(Object camera, int nCamId) {
        // Cleared first once no other camera is recording, so requestIDR, setLocalViewStream and
        // updateEncSettings become no-ops during teardown.
        if (nCamId == 0 || nCamId == 1) {
            mRecordingFlags[nCamId] = false;
        }
        isRecording = mRecordingFlags[0] || mRecordingFlags[1];
        Log.i(TAG, " stopTextureRecording cam " + nCamId + " (" + camera + ")");

        // check index range
        if (nCamId < 0 || nCamId > 2) {
            Log.e(TAG, "stopTextureRecording error with bad camera id " + nCamId);
            return;
        }

        if (camera != null) {
            Uvc uvcCam = (Uvc) camera;
            // An object that is not the stored camera is ignored without any change.
            if (mCameras[nCamId] == uvcCam) {
                // A null surface releases the local decoder without creating a new one; the size
                // is only logged.
                setPreviewSurface(null, nCamId, new Uvc.Size(1280, 720));
                // Sub and third streams are dropped, but the main stream is kept, so in exclusive
                // mode the preview callback keeps running. A later start reopens the other streams
                // through updateEncSettings when settings are passed for them.
                for (int i = 1; i < 3; i++) {
                    EncodeStream encodeSream = mEncodeStreams[nCamId][i];
                    mEncodeStreams[nCamId][i] = null;
                }
                // Clearing the pointer stops the preview callback from forwarding frames to native
                // code.
                mNativePtrs[nCamId] = 0;
                Log.i(TAG, "stopped raldatro camera " + nCamId + " ( " + uvcCam + " )");
                // Outside exclusive mode, the camera is fully closed and the main stream dropped,
                // so the next startTextureRecording goes through initCamera again.
                if (!mExclusiveMode) {
                    uvcCam.stopPreview();
                    uvcCam.release();
                    mCameras[nCamId] = null;
                    mEncodeStreams[nCamId][0] = null;
                }
            }
        } else {
            Log.i(TAG, " Cannot stop recording ('camera' is null)");
        }
    }
    
    
    /**
     * Request IDR.
     * 
     * @param camera
     *            The UVC camera, obtained from startTextureRecording.
     * @param nCamId
     * @param nStreamInx
     */
    public static void requestIDR(Object camera, int nCamId, int nStreamInx) {
        // Does nothing unless some camera is recording and the object is the stored camera for
        // nCamId. setIDR(0) is the call used throughout to ask a stream for an immediate IDR.
        // Exceptions, including an out-of-range index, are printed and swallowed.
        if (!isRecording) {
            return;
        }

        try {
            Log.i(TAG, " requestIDR(" + camera + "), cameraId: " + nCamId + ", streamType: " + nStreamInx);
            Uvc uvcCam = (Uvc) camera;
            if (uvcCam != null) {
                if (mCameras[nCamId] == uvcCam) {
                    EncodeStream tmp_stream = mEncodeStreams[nCamId][nStreamInx];
                    if (tmp_stream != null) {
                        tmp_stream.setIDR(0);
                    } else {
                        Log.i(TAG, " Cannot request IDR (stream is null) caemraId: " + nCamId + ", streamType: " + nStreamInx);
                    }
                } else {
                    Log.i(TAG, " Cannot request IDR ('camera' is not the same.) caemraId: " + nCamId);
                }
            } else {
                Log.i(TAG, " Cannot request IDR ('camera' is null)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Set local screen view stream
     * @param camera
     * @param nCamId
     * @param nLocalViewWidth
     * @param nLocalViewHeight
     */
    public static void setLocalViewStream(Object camera, int nCamId, int nLocalViewWidth, int nLocalViewHeight) {
        // Only records the requested index. The preview callback sees that it differs from the
        // current index and rebuilds the decoder on its next frame. nCamId must be 0 or 1, because
        // no exception is caught here.
        if (!isRecording) {
            return;
        }
        Log.i(TAG, " setLocalViewStream(" + camera + ")，" + " cameraID: " + nCamId + ", " + nLocalViewWidth + "x" + nLocalViewHeight);

        Uvc uvcCam = (Uvc) camera;
        if (uvcCam != null) {
            if (mCameras[nCamId] == uvcCam) {
                // 1. check third stream
                EncodeStream tmp_stream = mEncodeStreams[nCamId][2];
                // Streams are checked in the order third, sub, main, and the first that covers the
                // view in both dimensions is used. Example: for a 1280x720 view with a 640x360
                // third stream and a 1280x720 sub stream, the third is too small, so the sub
                // stream is chosen.
                if (tmp_stream != null && tmp_stream.getVideoSize().width >= nLocalViewWidth && tmp_stream.getVideoSize().height >= nLocalViewHeight) {
                    mLocalViewStreamIndice[nCamId] = 2;
                    Log.i(TAG, " setLocalViewStream(" + camera + ")，" + " cameraID: " + nCamId + ", " + nLocalViewWidth + "x" + nLocalViewHeight + " to THIRD_STREAM");
                    return;
                }

                // 2. check second stream
                tmp_stream = mEncodeStreams[nCamId][1];
                if (tmp_stream != null && tmp_stream.getVideoSize().width >= nLocalViewWidth && tmp_stream.getVideoSize().height >= nLocalViewHeight) {
                    mLocalViewStreamIndice[nCamId] = 1;
                    Log.i(TAG, " setLocalViewStream(" + camera + ")，" + " cameraID: " + nCamId + ", " + nLocalViewWidth + "x" + nLocalViewHeight + " to SUB_STREAM");
                    return;
                }

                // 3. default main stream
                mLocalViewStreamIndice[nCamId] = 0;
                Log.i(TAG, " setLocalViewStream(" + camera + ")，" + " cameraID: " + nCamId + ", " + nLocalViewWidth + "x" + nLocalViewHeight + " to MAIN_STREAM");
            } else {
                Log.i(TAG, " Cannot do setLocalViewStream ('camera' is not the same.) caemraId: " + nCamId);
            }
        } else {
            Log.i(TAG, " Cannot do setLocalViewStream ('camera' is null)");
        }
    }
    
    
    /**
     * Applies only fields with a usable value. A value of -1 leaves encode type, profile and size
     * unchanged, and size needs both width and height. Frame rate must be 1 to 60, bit rate needs
     * at least 32 plus both QP bounds, and the IDR interval must be 1 to 0xFFFF. Return codes are
     * not checked, and an exception skips the remaining updates. Changing the encode type here
     * does not rebuild the local decoder, whose MIME is chosen in setPreviewSurface.
     */
    private static void updateStreamEncSettings(EncodeStream encodeStream, Object settings, int nCamId, byte nStreamInx) {
        RaldatroEncSettings encSettings = (RaldatroEncSettings) settings;
        try {
            if (-1 != encSettings.mEncoderType) {
                encodeStream.setEncodeType((byte) encSettings.mEncoderType);
            }

            if (-1 != encSettings.mProfile) {   // for temporal layer
                encodeStream.setProfile((byte) encSettings.mProfile, (byte) (encSettings.mTemporalLayerCount - 1));
                Log.i(TAG, "updateStreamEncSettings: camId: " + nCamId + ", streamType: " + nStreamInx + ", setProfile: " + (encSettings.mTemporalLayerCount - 1));
            }

            if (-1 != encSettings.mWidth && -1 != encSettings.mHeight) {
                Uvc.Size encSize = new Uvc.Size(encSettings.mWidth, encSettings.mHeight);
                encodeStream.setVideoSize(encSize);
                Log.i(TAG, "updateStreamEncSettings: setVideoSize: " + encSize.width + "x" + encSize.height);
            }

            if (0 < encSettings.mFrameRate && 60 >= encSettings.mFrameRate) {
                encodeStream.setFrameRate((byte) encSettings.mFrameRate);
                Log.i(TAG, "updateStreamEncSettings: setFrameRate: " + encSettings.mFrameRate);
            }

            if (32 <= encSettings.mBitrate && -1 != encSettings.mMinQp && -1 != encSettings.mMaxQp) {
                encodeStream.setBitRate((byte) 0, (byte) encSettings.mMinQp, (byte) encSettings.mMaxQp, encSettings.mBitrate);
                Log.i(TAG, "updateStreamEncSettings: setBitRate: mMinQp: " + encSettings.mMinQp + ", mMaxQp: " + encSettings.mMaxQp + ", mBitrate: " + encSettings.mBitrate);
            }

            if (0 < encSettings.mIntraInterval && 0xFFFF >= encSettings.mIntraInterval) {
                encodeStream.setIDR(encSettings.mIntraInterval);
                Log.i(TAG, "updateStreamEncSettings: setIDR: " + encSettings.mIntraInterval);
            }

            int nSliceSize = encSettings.mSliceSize;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Update encoding settings, opening any encoder stream that is not
     * open yet and updating the ones already open.
     * 
     * @param camera
     *            The UVC camera, obtained from startTextureRecording.
     * @param nCamId
     * @param mainEncSettings
     * @param subEncSettings
     * @param thirdEncSettings
     */
    public static void updateEncSettings(Object camera, int nCamId, Object mainEncSettings, Object subEncSettings, Object thirdEncSettings) {
        // Ignored while nothing records. For each non-null settings object, the existing stream is
        // updated in place, or opened if its slot is empty; null settings leave that stream
        // unchanged. A slot holding a stream whose init failed counts as present and is updated,
        // not reopened. A camera that is not the stored one is ignored without a log.
        if (!isRecording) {
            return;
        }
        Log.i(TAG, " updateEncSettings camera (" + camera + ") ( " + mCameras[nCamId] + " ) with settings: " + (mainEncSettings == null ? "null" : mainEncSettings) + ", " + (subEncSettings == null ? "null" : subEncSettings) + ", " + (thirdEncSettings == null ? "null" : thirdEncSettings));

        if (camera != null) {
            Uvc uvcCam = (Uvc) camera;
            if (mCameras[nCamId] == uvcCam) {
                // 1. main stream
                if (mainEncSettings != null) {
                    EncodeStream encodeStream = mEncodeStreams[nCamId][0];
                    if (encodeStream != null) {
                        updateStreamEncSettings(encodeStream, mainEncSettings, nCamId, (byte) 0);
                    } else {
                        Log.i(TAG, " updateEncSettings(" + camera + "): main stream is null. open it");
                        // Opening here runs the full initStream sequence, which uses every
                        // settings field as given, so fields set to -1 are applied rather than
                        // skipped.
                        boolean bret = openCameraEncodeStream(nCamId, (byte) 0, mainEncSettings);
                        if (!bret) {
                            Log.e(TAG, "open raldatro uvc local main stream failed\n");
                        }
                    }
                }

                // 2. sub stream
                if (subEncSettings != null) {
                    EncodeStream encodeStream = mEncodeStreams[nCamId][1];
                    if (encodeStream != null) {
                        updateStreamEncSettings(encodeStream, subEncSettings, nCamId, (byte) 1);
                    } else {
                        Log.i(TAG, " updateEncSettings(" + camera + "): sub stream is null. open it");
                        boolean bret = openCameraEncodeStream(nCamId, (byte) 1, subEncSettings);
                        if (!bret) {
                            Log.e(TAG, "open raldatro uvc local second stream failed\n");
                        }
                    }
                }

                // 3. third stream
                if (thirdEncSettings != null) {
                    EncodeStream encodeStream = mEncodeStreams[nCamId][2];
                    if (encodeStream != null) {
                        updateStreamEncSettings(encodeStream, thirdEncSettings, nCamId, (byte) 2);
                    } else {
                        Log.i(TAG, " updateEncSettings(" + camera + "): third stream is null. open it");
                        boolean bret = openCameraEncodeStream(nCamId, (byte) 2, thirdEncSettings);
                        if (!bret) {
                            Log.e(TAG, "open raldatro uvc local third stream failed\n");
                        }
                    }
                }
            }
        } else {
            Log.i(TAG, " Cannot update enc settings ('camera' is null)");
        }
    }
    
    
    

    /**
     * Send compressed frame data to native code.
     * 
     * @param nativePtr
     *            Native pointer allocated in native code
     * @param data
     *            the data as a byte array
     * @param size
     *            the size of the data
     */
    public native static void putCompressedFrameData(long nativePtr, byte[] data, int size);
}
