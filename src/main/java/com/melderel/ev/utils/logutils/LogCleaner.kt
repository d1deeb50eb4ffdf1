/*
 * Deletes files in a log folder that are at least a given number of days old, or that are dated in
 * the future.
 */
package com.melderel.ev.utils.logutils

import android.util.Log
import java.io.File

class LogCleaner {

    companion object {

        private const val TAG = "LogCleaner"

        /**
         * 清除N天前的日志
         */
        fun cleanOldLog(ago: Int = 30, logPath: String) {
            val file: File = File(logPath)
            // A missing path, a plain file or an unreadable folder does nothing, and only the
            // folder's direct children are checked.
            if (!file.exists()) return
            if (file.isFile) return
            // 文件夹
            var files = file.listFiles()?.toList()
            files?.forEach {
                val timeStamp = it.lastModified() / 1000
                Log.d(TAG, "cleanOldLog: File: ${it.name} LastModify time : ${timeStamp}  CurrTime:${System.currentTimeMillis() / 1000}")
                // With ago = 30 the limit is 2,592,000 s, so a file aged 2,591,999 s is kept,
                // while an older file or one with a negative age goes on to delete.
                if (System.currentTimeMillis() / 1000 - timeStamp < ago * 60 * 60 * 24L && System.currentTimeMillis() / 1000 - timeStamp >= 0) {
                    return@forEach
                }
                Log.d(TAG, "cleanOldLog: File: ${it.name} is to old . Clean it")
                it.delete()
            }
        }
    }
}
