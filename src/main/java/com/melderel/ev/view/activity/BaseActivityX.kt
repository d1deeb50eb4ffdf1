/*
 * Navigation helpers for BaseActivity: starting an activity by its class with optional extras, and
 * finishing the current screen before sorting the app's own tasks. navToLauncherTask walks each
 * task from ActivityManager.appTasks. Launcher tasks and tasks rooted at GallaTraMainActivity3 are
 * brought to front, and the rest are removed.
 */
package com.melderel.ev.view.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.melderel.ev.utils.logutils.Logger

inline fun <reified T : Any> BaseActivity.startActivity(bundle: Bundle? = null) {
    // Extras are added only when bundle is non-null, and the reified T lets the Intent get its
    // class without a Class argument.
    startActivity(Intent(this, T::class.java).also { intent -> bundle?.let { intent.putExtras(it) } })
}

fun BaseActivity.finishAndNavToLauncher(){
    finish()
    navToLauncherTask()
}

/**
 * A separate JVM name is needed because this top-level function and the extension above would both
 * compile to a static method taking one BaseActivity.
 */
@JvmName("finishAndNavToLauncherOf")
fun finishAndNavToLauncher(activity: BaseActivity) = activity.finishAndNavToLauncher()

fun BaseActivity.navToLauncherTask() {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val tasks = am.appTasks
    tasks.forEach {
        Logger.info("BaseActivity", "Task Info ${it.taskInfo}")
        // baseActivity is read only from API 23 on. Below that baseActName stays null, so only the
        // launcher category can match.
        val baseActName = if (Build.VERSION.SDK_INT >= 23) it?.taskInfo?.baseActivity?.className else null
        val gallatraMain3Name = GallaTraMainActivity3::class.java.name
        if (Build.VERSION.SDK_INT >= 23) {
            Logger.info(
                "BaseActivity",
                " task: [${it}] base activity name $baseActName  GallatraMain3Name: $gallatraMain3Name"
            )
        }
        val cols = it?.taskInfo?.baseIntent!!.categories
        // Launcher-category tasks and tasks rooted at GallaTraMainActivity3 are brought to front.
        // Every other task of this app is finished and removed.
        if ((cols != null && cols.contains("android.intent.category.LAUNCHER")) || (baseActName != null && baseActName == gallatraMain3Name)) {
            Logger.info("BaseActivity", " Move task [${it}] to front :TopActName :")
            it.moveToFront()
        } else {
            Logger.info("BaseActivity", " finish And Remove Task [${it}] ")
            it.finishAndRemoveTask()
        }
    }
}
