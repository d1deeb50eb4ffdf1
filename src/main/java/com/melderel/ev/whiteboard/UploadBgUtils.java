// PLACEHOLDER (owned by f-whiteboard)
package com.melderel.ev.whiteboard;

import android.graphics.Bitmap;

public class UploadBgUtils {
    public static String uploadAvatar(Bitmap bitmap) {
        return "failure";
    }
}
