// Stand-in for linphone's org.linphone.mediastream.video.capture.hwconf.AndroidCameraConfiguration
// (not served by Maven Central): lists the device's cameras through android.hardware.Camera, with
// each camera's facing, sensor orientation and preview sizes.
package org.linphone.mediastream.video.capture.hwconf;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class AndroidCameraConfiguration {

    private static AndroidCamera[] cameras;

    /** The cameras found by the last probe; probes once if none was made yet. */
    public static synchronized AndroidCamera[] retrieveCameras() {
        // Unlike linphone's own class, which probes again while its cached list is still empty,
        // this stub keeps an empty result from its first probe until reinitCameras is called.
        if (cameras == null) {
            cameras = probeCameras();
        }
        return cameras;
    }

    /** Probes the cameras again. */
    public static synchronized AndroidCamera[] reinitCameras() {
        cameras = probeCameras();
        return cameras;
    }

    private static AndroidCamera[] probeCameras() {
        List<AndroidCamera> found = new ArrayList<>();
        int count = Camera.getNumberOfCameras();
        for (int id = 0; id < count; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            List<Size> resolutions = new ArrayList<>();
            Camera camera = null;
            try {
                camera = Camera.open(id);
                for (Camera.Size s : camera.getParameters().getSupportedPreviewSizes()) {
                    resolutions.add(new Size(s.width, s.height));
                }
            } catch (RuntimeException e) {
                // camera busy or gone: listed without sizes
            } finally {
                if (camera != null) {
                    camera.release();
                }
            }
            found.add(new AndroidCamera(id, info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT,
                    info.orientation, resolutions));
        }
        return found.toArray(new AndroidCamera[0]);
    }

    public static class AndroidCamera {
        public final int id;
        public final boolean frontFacing;
        public final int orientation;
        public final List<Size> resolutions;

        public AndroidCamera(int id, boolean frontFacing, int orientation, List<Size> resolutions) {
            this.id = id;
            this.frontFacing = frontFacing;
            this.orientation = orientation;
            this.resolutions = resolutions;
        }
    }

    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
