/*
 * Sets up Log4a so each log call goes to logcat and to two dated files under a given folder: a
 * debug-and-above log and an error-only crash log. One interceptor prefixes the tag for all three
 * outputs, and the combined logger is installed globally, so init must run before logging through
 * Log4a. getAppFilePath supplies a folder, preferring app-specific external storage.
 */
package com.melderel.ev.utils.logutils

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.pqpo.librarylog4a.Log4a
import me.pqpo.librarylog4a.appender.AndroidAppender
import me.pqpo.librarylog4a.appender.FileAppender
import me.pqpo.librarylog4a.formatter.DateFileFormatter
import me.pqpo.librarylog4a.interceptor.Interceptor
import me.pqpo.librarylog4a.logger.AppenderLogger

/**
 * @description: 初始化log4a日志
 */
object LogInit {

    fun init(context: Context, logPath: String, tagName: String = "EV-") {

        // Returning true lets every record through, and the tag becomes prefix + tag + space, so
        // "EV-" and "Main" give "EV-Main ".
        val interceptor = Interceptor { data ->
            data.tag = tagName + data.tag + " "
            true
        }

        val file = File(logPath)
        val bufferFile = file.absolutePath + File.separator + ".logCache"
        // The date is fixed when init runs, so a process that keeps running past midnight goes on
        // writing to the earlier day's file.
        val logName = "App-log-${
            SimpleDateFormat(
                "yyyy_MM_dd",
                Locale.getDefault()
            ).format(Date())
        }"
        val logPathName: String = file.absolutePath + File.separator + logName + ".log"
        val defaultAppender: FileAppender = FileAppender.Builder(context)
            .setLogFilePath(logPathName)
            .setLevel(Log.DEBUG)
            .addInterceptor(interceptor)
            .setBufferFilePath(bufferFile)
            .setFormatter(DateFileFormatter("yyyy-MM-dd HH:mm:ss.SSS"))
            .setCompress(false)
            .setBufferSize(BUFFER_SIZE)
            .create()

        // The crash log uses its own hidden buffer file, separate from the first appender's.
        val bufferFile2 = file.absolutePath + File.separator + ".logCache2"
        val logName2 = "App-crash-log-${
            SimpleDateFormat(
                "yyyy_MM_dd",
                Locale.getDefault()
            ).format(Date())
        }"
        val logPathName2: String = file.absolutePath + File.separator + logName2 + ".log"
        val appender2: FileAppender = FileAppender.Builder(context)
            .setLogFilePath(logPathName2)
            .setLevel(Log.ERROR)
            .addInterceptor(interceptor)
            .setBufferFilePath(bufferFile2)
            .setFormatter(DateFileFormatter("yyyy-MM-dd HH:mm:ss.SSS"))
            .setCompress(false)
            .setBufferSize(BUFFER_SIZE)
            .create()

        val androidAppender = AndroidAppender.Builder()
            .setLevel(Log.DEBUG)
            .addInterceptor(interceptor)
            .create()

        val logger = AppenderLogger.Builder()
            .addAppender(androidAppender)
            .addAppender(defaultAppender)
            .addAppender(appender2)
            .create()

        Log4a.setLogger(logger)
    }

    /**
     * Buffer size in bytes for both file appenders: 409600 = 400 × 1024.
     */
    private const val BUFFER_SIZE = 409600

    fun getAppFilePath(context: Context, dir: String): String {
        var path: String;
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            // The !! throws if getExternalFilesDir returns null even though storage reports
            // mounted.
            path = context.getExternalFilesDir(dir)!!.absolutePath
        } else {
            path = context.filesDir.toString() + File.separator + dir
        }
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return path
    }

}
