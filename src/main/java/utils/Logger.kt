package utils

import android.content.Context
import me.pqpo.librarylog4a.Log4a

/**
 * @Des         封装 Log4a 便于使用
 */
class Logger {
    companion object {

        /**
         * 初始化
         * @param mContext Context
         * @param logPath String 日志文件输出地址
         */
        fun init(mContext: Context, logPath : String = LogInit.getAppFilePath(mContext, "log")) {
            LogInit.init(mContext, logPath)
        }

        fun v(tag : String = "Logger", msg : String) {
            Log4a.v(tag,msg)
        }

        fun d(tag : String = "Logger", msg : String) {
            Log4a.d(tag,msg)
        }

        fun i(tag : String = "Logger", msg : String) {
            Log4a.i(tag,msg)
        }

        fun e(tag : String = "Logger", msg : String) {
            Log4a.e(tag,msg)
        }

        fun w(tag : String = "Logger", msg : String) {
            Log4a.w(tag,msg)
        }

        /**
         * Pushes buffered records into the log files, e.g. before the process may be killed.
         */
        fun flush(){
            Log4a.flush()
        }

        fun release(){
            Log4a.release()
        }
    }
}
