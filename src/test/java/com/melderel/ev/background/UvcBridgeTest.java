/*
 * Registers two CameraInfo entries with Robolectric's camera shadow, then calls the static bridge
 * as the media engine does. detectCameras fills arrays the caller supplies and returns the count,
 * startTextureRecording returns a camera object, and stopTextureRecording releases it. The static
 * isRecording flag and the object's toString text show each state.
 */
package com.melderel.ev.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import com.raldatro.uvc.RaldatroUvcApiWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/**
 * The USB camera bridge as the media engine calls it: lists the cameras, starts and stops the
 * recording of the people camera (driver stand-in: com.raldatro.uvc.Uvc).
 */
@RunWith(RobolectricTestRunner.class)
public class UvcBridgeTest {

    @Test
    public void listsCamerasAndStartsAndStopsRecording() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Camera id 0 faces back, and id 1 faces front with orientation 270.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);

        // Arrays of 5 leave room beyond the two cameras, and index i holds camera i, so
        // frontFacing[1] is 1 for the front camera.
        int[] ids = new int[5], frontFacing = new int[5], orientation = new int[5];
        assertEquals(2, RaldatroUvcApiWrapper.detectCameras(ids, frontFacing, orientation));
        assertEquals(1, frontFacing[1]);
        assertEquals(270, orientation[1]);

        // Exclusive mode is switched off before the recording starts.
        RaldatroUvcApiWrapper.setExclusiveMode(false);
        // Starts camera 1 at 1280 by 720 with a rate of 30; the remaining arguments are passed as
        // 0 or null.
        Object camera = RaldatroUvcApiWrapper.startTextureRecording(1, 1280, 720, 0, 30, null, 0L, null, null, null);
        assertNotNull(camera);
        assertTrue(RaldatroUvcApiWrapper.isRecording);
        assertTrue(camera.toString().contains("previewing"));

        // Stops it with the same object and camera id that started it.
        RaldatroUvcApiWrapper.stopTextureRecording(camera, 1);
        assertFalse(RaldatroUvcApiWrapper.isRecording);
        assertTrue(camera.toString().contains("released"));
    }
}
