/*
 * Holds file helpers for publishing an image to the device gallery and for bundling log files into
 * one zip. zipLogFile copies each existing source log into the app's log folder under fixed names,
 * then zips that whole folder into crash/log.zip and returns that path.
 */
package com.melderel.ev.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import com.melderel.ev.GallaTraApp
import com.melderel.ev.utils.logutils.Logger

import java.io.File
import java.io.FileNotFoundException

object FileUtils {
    private const val TAG = "FileUtils"

    /**
     * insertImage copies the file into MediaStore, and the scan broadcast then asks the media
     * scanner to index the original path as well. The default name is "saveImage" followed by the
     * current millisecond count.
     */
    @Throws(FileNotFoundException::class)
    fun saveImage2Media(
        context: Context,
        file: File,
        name: String = "saveImage" + System.currentTimeMillis(),
        description: String = ""
    ) {
        MediaStore.Images.Media.insertImage(
            context.contentResolver,
            //这里也可以直接传Bitmap
            file.absolutePath,
            name,
            description
        )
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val uri = Uri.fromFile(file)
        intent.data = uri
        context.sendBroadcast(intent)
    }

    /**
     * Builds MediaStore columns for a JPEG, using the file name for title and display name and a
     * single timestamp for taken, modified and added.
     */
    private fun getImageContentValues(file: File, time: Long): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, file.name)
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN,time)
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, time)
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, time)
        values.put(MediaStore.Images.ImageColumns.SIZE, file.length())
        return values
    }

    fun zipLogFile(context: Context, file1: File, file2: File, uilog: File, fileSDK: File): String {
        // crash log
        if (file1.exists()) {
            // Missing source files are skipped, and the whole folder is zipped, so the archive
            // holds whatever files already sit in the log folder.
            Utils.copyFile(
                file1, File(
                    GallaTraApp.getAppFilePath(context, "log") +
                            "/GallaTra-_crash.log"
                )
            )
        }
        if (file2.exists()) {
            Utils.copyFile(
                file2, File(
                    GallaTraApp.getAppFilePath(context, "") +
                            "/log/GallaTra-_crash.log1"
                )
            )
        }
        if (uilog.exists()) {
            Utils.copyFile(
                uilog, File(
                    GallaTraApp.getAppFilePath(context, "") +
                            "/log/GallaTra-.log"
                )
            )
        }
        // sdk log
        if (fileSDK.exists()) {
            val tmp = File(GallaTraApp.getAppFilePath(context, "") +
                    "/log/GallaTra-_sdk.gz")
            // A failed copy writes no log entry and the zip step still runs.
            if (Utils.copyFile(fileSDK, tmp)) {
                Logger.info(
                    TAG,
                    "re_diagnosis onClick, move " + fileSDK.path + " to " + tmp.path + " succeed."
                )
            }
        }
        val sLogFile = GallaTraApp.getAppFilePath(context, "") + "/log"
        val filePath =GallaTraApp.getAppFilePath(context, "") + "/crash/log.zip"
        // Zip errors are logged and caught here, so the path is returned even when no archive was
        // written.
        try {
            Utils.ZipFolder(sLogFile, filePath)
        } catch (ex: Exception) {
            Logger.e(
                TAG,
                " logFile error : " + ex.message
            )
        }
        return filePath
    }
}
