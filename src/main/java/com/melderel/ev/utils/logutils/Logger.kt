/*
 * Wraps Log4a behind static calls usable from Kotlin and Java. init stores the application context
 * and passes the folder path to LogInit, which installs the actual logger; the level methods then
 * forward tag and message straight to Log4a. init must run first, or logAppInfo has no context to
 * read the package from. flush and release pass through to Log4a unchanged.
 */
package com.melderel.ev.utils.logutils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import me.pqpo.librarylog4a.Log4a

/**
 * @Des         封装 Log4a 便于使用
 */
class Logger {
    companion object {

        /**
         * Holds the application context rather than the one passed in, so keeping it in a static
         * field does not keep an Activity alive.
         */
        @SuppressLint("StaticFieldLeak")
        private var appContext: Context? = null

        /**
         * 初始化
         * @param mContext Context
         * @param logPath String 日志文件输出地址
         */
        @JvmStatic
        fun init(mContext: Context, logPath : String = LogInit.getAppFilePath(mContext, "log")) {
            // When no path is given, the default is worked out before this line runs, and
            // getAppFilePath has already created that folder.
            appContext = mContext.applicationContext
            LogInit.init(mContext, logPath)
        }

        /**
         * Unlike the other level methods, this one has no JvmStatic and takes non-null strings.
         * Verbose records fall below the DEBUG level that LogInit sets on every appender.
         */
        fun v(tag : String = "Logger", msg : String) {
            Log4a.v(tag,msg)
        }

        @JvmStatic
        fun d(tag : String? = "Logger", msg : String?) {
            Log4a.d(tag,msg)
        }

        @JvmStatic
        fun i(tag : String? = "Logger", msg : String?) {
            Log4a.i(tag,msg)
        }

        /**
         * The app's usual call; logs at info level.
         */
        @JvmStatic
        fun info(tag : String? = "Logger", msg : String?) {
            Log4a.i(tag,msg)
        }

        @JvmStatic
        fun e(tag : String? = "Logger", msg : String?) {
            Log4a.e(tag,msg)
        }

        @JvmStatic
        fun w(tag : String? = "Logger", msg : String?) {
            Log4a.w(tag,msg)
        }

        /**
         * Writes the app and device description at the head of a new log, after init.
         */
        @JvmStatic
        fun logAppInfo() {
            // Copied to a local so that the null check and the reads below see the same value.
            val context = appContext
            // Stays empty when init has not run, so the line below then reads "package: null,
            // version: ".
            var version = ""
            if (context != null) {
                try {
                    val info = context.packageManager.getPackageInfo(context.packageName, 0)
                    version = "${info.versionName} (${info.longVersionCode})"
                } catch (e: Exception) {
                    // Any failure of the package lookup is written as unknown instead of being
                    // thrown to the caller.
                    version = "unknown"
                }
            }
            Log4a.i("AppInfo", "package: ${context?.packageName}, version: $version")
            Log4a.i("AppInfo", "device: ${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
        }

        @JvmStatic
        fun flush(){
            Log4a.flush()
        }

        @JvmStatic
        fun release(){
            Log4a.release()
        }
    }
}
