package com.melderel.ev.view.mainpage.me

import android.net.Uri

/**
 * Holds the cropped image's uri together with the aspect ratio used for the crop.
 */
data class CropImageResult(
    var uri: Uri,
    /**
     * Aspect ratio X of cropped image.
     */
    var aspectX: Int,

    /**
     * Aspect ratio Y of cropped image.
     */
    var aspectY: Int
)
