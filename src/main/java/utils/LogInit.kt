/*
 * Builds the app's Log4a output. Every record passes through a tag-prefixing interceptor and then
 * goes to logcat, a daily log file and a daily crash file, and the combined logger is installed
 * globally with Log4a.setLogger. getAppFilePath chooses external or internal app storage for the
 * folder and creates it. Calling init again builds and installs a fresh set of appenders.
 */
package utils

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.pqpo.librarylog4a.appender.AndroidAppender
import me.pqpo.librarylog4a.appender.FileAppender
import me.pqpo.librarylog4a.formatter.DateFileFormatter
import me.pqpo.librarylog4a.interceptor.Interceptor
import me.pqpo.librarylog4a.logger.AppenderLogger
import me.pqpo.librarylog4a.Log4a

/**
 * @Des         文件log输出持久化初始化
 */
object LogInit {
    /**
     * Buffer size given to each of the two file appenders: 400 × 1024 = 409600 bytes.
     */
    private const val BUFFER_SIZE = 400 * 1024

    /**
     * 初始化
     */
    fun init(context: Context, logPath: String) {
        // Rewrites the tag in place, so the tag Net becomes "/ConfApp-Net ", and returns true so
        // the record goes on to the appender.
        val interceptor = Interceptor { logData ->
            logData.tag = "/ConfApp-" + logData.tag + " "
            true
        }
        val dir = File(logPath)
        // Each file appender has its own hidden buffer file in the log folder: .logCache here and
        // .logCache2 below.
        val bufferPath = dir.absolutePath + File.separator + ".logCache"
        // The date is fixed when init runs, so a process that keeps running past midnight goes on
        // writing to the file named for the earlier day.
        val date = "App-log-" + SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date()) // 日志文件名字
        val logFile = dir.absolutePath + File.separator + date + ".txt"
        val appenderLog = FileAppender.Builder(context)
            .setLogFilePath(logFile)
            .setLevel(Log.DEBUG)
            .addInterceptor(interceptor)
            .setBufferFilePath(bufferPath)
            .setFormatter(DateFileFormatter("yyyy-MM-dd HH:mm:ss.SSS"))
            .setCompress(false)
            .setBufferSize(BUFFER_SIZE)
            .create()

        val bufferPath2 = dir.absolutePath + File.separator + ".logCache2"
        val date2 = "App-crash-log-" + SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date()) // Crash 日志文件名字
        val logFile2 = dir.absolutePath + File.separator + date2 + ".txt"
        // Set to ERROR, so only error records land here. Those records also reach the DEBUG file
        // and logcat, while debug, info and warn records go only to those two.
        val appenderCrash = FileAppender.Builder(context)
            .setLogFilePath(logFile2)
            .setLevel(Log.ERROR)
            .addInterceptor(interceptor)
            .setBufferFilePath(bufferPath2)
            .setFormatter(DateFileFormatter("yyyy-MM-dd HH:mm:ss.SSS"))
            .setCompress(false)
            .setBufferSize(BUFFER_SIZE)
            .create()

        //设置输出类型为：logCat+文件
        val appenderAndroid = AndroidAppender.Builder()
            .setLevel(Log.DEBUG)
            .addInterceptor(interceptor)
            .create()

        // Replaces whatever logger Log4a held before. Verbose calls are dropped by all three
        // appenders, since each starts at DEBUG or higher.
        Log4a.setLogger(
            AppenderLogger.Builder()
                .addAppender(appenderAndroid)
                .addAppender(appenderLog)
                .addAppender(appenderCrash)
                .create()
        )
    }

    /**
     * 文件保存的路径集中处理
     * mounted：sd卡包含有数据的路径
     * @param context   Context
     * @return dir的path
     */
    fun getAppFilePath(context: Context, dir : String ): String {
        var path : String
        // When external storage is mounted, the folder is the app-specific external directory; the
        // !! throws if getExternalFilesDir returns null.
        path = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ){
            //外置存储路径
            context.getExternalFilesDir(dir)!!.absolutePath

        } else {
            //获取系统文件路径
            context.filesDir.toString() + File.separator + dir;
        }
        val file = File(path)

        // 判断文件是否存在若不存在则创建文件夹
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders, and the path is returned whatever
            // its result.
            file.mkdirs()
        }
        return path;
    }
}
