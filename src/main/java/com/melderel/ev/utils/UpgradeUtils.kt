/*
 * Checks the server for a newer app build and, when one exists, shows a non-cancelable dialog that
 * offers an immediate download or a one-week postponement. checkUpgrade picks the CCM or UCM
 * version endpoint by server type; each callback compares the reported version with the installed
 * one and calls showVerstionInput when compareVersion returns 1. Both dialog buttons, and a check
 * that finds the same version, go through promptOneWeekLater. It stores the postponement time and
 * hint flag per UCM server in ApiClient's preferences and refreshes the main activity's upgrade
 * hint.
 */
package com.melderel.ev.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.melderel.ev.GallaTraApp
import com.melderel.ev.R
import com.melderel.ev.RuntimeData
import com.melderel.ev.api.firstparty.ApiClient
import com.melderel.ev.api.firstparty.model.RestAppVersionInfo
import com.melderel.ev.cache.SystemCache
import com.melderel.ev.login.LoginSetting
import com.melderel.ev.service.UpgradeService
import com.melderel.ev.utils.logutils.Logger
import com.melderel.ev.view.activity.GallaTraMainActivity
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpgradeUtils {

    companion object {
        private const val TAG = "UpgradeUtils"

        /**
         * Writes the current time and true when postponing, or 0 and false when clearing, so both
         * keys match after each call; the main activity hint is updated only if an instance is
         * present.
         */
        fun promptOneWeekLater(toPrompt: Boolean) {
            ApiClient.getSp().edit().putLong(getPropNameStart(), if (toPrompt) java.lang.System.currentTimeMillis() else 0L)
                .apply()
            ApiClient.getSp().edit().putBoolean(getPropNameMetab(), toPrompt).apply()
            if (GallaTraMainActivity.getInstance() != null) {
                GallaTraMainActivity.getInstance().showUpgradeHint(toPrompt)
            }
        }

        /**
         * Suffixing keys with the UCM server keeps a separate postponement per server; for
         * example, server value S gives the key start_of_one_week_S.
         */
        private fun getPropNameStart(): String {
            return "start_of_one_week_${RuntimeData.getUcmServer()}"
        }

        private fun getPropNameMetab(): String {
            return "me_tab_upgrade_hint_${RuntimeData.getUcmServer()}"
        }
    }

    /**
     * Any server type other than exactly "CCM", including null, takes the UCM path; showToast
     * controls whether the user sees up-to-date or unreachable messages.
     */
    fun checkUpgrade(mCtx: Context, showToast: Boolean = false) {
        if ("CCM" == RuntimeData.getAppServerType()) {
            checkCCMVersion(mCtx, showToast)
        } else {
            checkUcmVersion(mCtx, showToast)
        }
    }

    private fun checkCCMVersion(mCtx: Context, showToast: Boolean) {
        ApiClient.getAppVersion("android", object : Callback<RestAppVersionInfo?> {
            override fun onResponse(
                call: Call<RestAppVersionInfo?>?,
                response: Response<RestAppVersionInfo?>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null && body.version != null) {
                        val versionFound = body.version
                        Logger.info(
                            TAG,
                            "versionFound : $versionFound, appVersion : ${Utils.getPackageVersion()},Version compare result : ${
                                Utils.compareVersion(
                                    versionFound, Utils.getPackageVersion()
                                )
                            }"
                        )
                        // Only results 0 and 1 are handled; any other result shows nothing and
                        // leaves the stored postponement untouched.
                        when (Utils.compareVersion(versionFound, Utils.getPackageVersion())) {
                            0 -> {
                                if (showToast) {
                                    ToastUtils.showTextToast(mCtx, mCtx.getString(R.string.current_is_the_latest))
                                }
                                Logger.info(TAG, "appVersion the same versionFound ")
                                promptOneWeekLater(false)
                            }

                            1 -> {
                                showVerstionInput(mCtx, body!!)
                                // Cleared right after the dialog is created and shown.
                                SystemCache.getInstance().isShowVersionDialog = false
                            }
                        }
                    } else {
                        // A missing body or version is treated as up to date, but unlike the UCM
                        // path the postponement is not reset.
                        if (showToast) {
                            ToastUtils.showTextToast(mCtx, mCtx.getString(R.string.current_is_the_latest))
                        }
                    }
                } else {
                    // HTTP errors are only logged, never toasted, even when showToast is true.
                    Logger.e(TAG, ApiClient.fromErrorResponse(response))
                }
            }

            override fun onFailure(call: Call<RestAppVersionInfo?>?, throwable: Throwable?) {
                Logger.e(TAG, "getAppVersion failed: ${throwable?.message}")
                // Network failures reach the user only when showToast is set.
                if (showToast) {
                    ToastUtils.showTextToast(mCtx, mCtx.getString(R.string.server_unavailable))
                }
            }
        })
    }

    private fun checkUcmVersion(mCtx: Context, showToast: Boolean) {
        // Sends the platform name and the default locale string, such as en_US.
        ApiClient.getLatestAppVersion(
            "Android",
            Locale.getDefault().toString(),
            object : Callback<RestAppVersionInfo?> {
                override fun onResponse(
                    call: Call<RestAppVersionInfo?>?,
                    response: Response<RestAppVersionInfo?>
                ) {
                    Logger.info(TAG, "getLatestAppVersion :" + response?.isSuccessful)
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null && body.version != null) {
                            val androidVersion = body.version
                            Logger.info(TAG, "androidVersion :$androidVersion")
                            when (Utils.compareVersion(androidVersion, Utils.getPackageVersion())) {
                                0 -> {
                                    if (showToast) {
                                        ToastUtils.showTextToast(
                                            mCtx, mCtx.getString(R.string.current_is_the_latest)
                                        )
                                    }
                                }

                                1 -> {
                                    showVerstionInput(mCtx, body!!)
                                    // Returning here skips the postponement reset below, so a
                                    // newer version leaves any earlier one-week choice in place
                                    // until a dialog button is pressed.
                                    return
                                }
                            }
                        } else {
                            if (showToast) {
                                ToastUtils.showTextToast(mCtx, mCtx.getString(R.string.current_is_the_latest))
                            }
                        }
                        Logger.info(TAG, "getLatestAppVersion :${RuntimeData.getUcmVersion()}")
                        // Reached for an equal version, any other compare result, and a missing
                        // body or version; all of these clear the postponement.
                        promptOneWeekLater(false)
                    } else {
                        Logger.e(TAG, ApiClient.fromErrorResponse(response))
                    }
                }

                override fun onFailure(call: Call<RestAppVersionInfo?>?, e: Throwable?) {
                    Logger.e(TAG, "getLatestAppVersion failed: ${e?.message}")
                    if (showToast) {
                        ToastUtils.showTextToast(mCtx, mCtx.getString(R.string.server_unavailable))
                    }
                }
            })
    }

    private fun showVerstionInput(context: Context, getversion: RestAppVersionInfo) {
        // Only a finishing Activity stops the dialog; any other context, including a non-Activity
        // one, goes on to build it.
        if ((context as? Activity)?.isFinishing == true) {
            return
        }
        val view = LayoutInflater.from(context).inflate(R.layout.alertdialog_verstion, null)
        val alertDialog = AlertDialog.Builder(context).setView(view).create()
        // Not cancelable, so the user must press one of the visible buttons to close it.
        alertDialog?.setCancelable(false)
        alertDialog?.show()
        val sbBuilder = java.lang.StringBuilder()
        Logger.info(TAG, "getVersion :${getversion.version}")
        Logger.info(TAG, "getDownLoadUrl :${getversion.downloadUrl}")
        // Falls back to the package name when no version string is present.
        if (getversion.version != null) {
            sbBuilder.append(context.getString(R.string.version))
            sbBuilder.append(" ${getversion.version}")
            sbBuilder.append("\n")
        } else {
            sbBuilder.append(context?.getString(R.string.version))
            sbBuilder.append(" ${getversion.packageName}")
            sbBuilder.append("\n")
        }
        sbBuilder.append(context.getString(R.string.publish_time))
        // publishTime is shown as year-month-day with no time part.
        sbBuilder.append(" ${SimpleDateFormat("yyyy-MM-dd").format(getversion.publishTime)}")
        sbBuilder.append("\n")
        // The description line is added for any description that is not exactly empty.
        if (getversion.description != "") {
            sbBuilder.append(context.getString(R.string.package_description))
            sbBuilder.append(" ${getversion.description}")
            sbBuilder.append("\n")
        }
        view.findViewById<TextView>(R.id.content).text = sbBuilder.toString()
        view.findViewById<Button>(R.id.upgrade_now).apply {
            // The English build uses smaller button text, 13 versus 15 in the scaled units
            // textSize takes.
            textSize = if (GallaTraApp.isEnVersion()) 13f else 15f
            setOnClickListener {
                // Relative download paths are resolved against the server's web URL
                val downloadUrl = getversion.downloadUrl.let {
                    // The scheme check matches anywhere in the string, not only as a prefix;
                    // otherwise the server's web URL is prepended, so /a.apk becomes that URL
                    // followed by /a.apk.
                    if (it != null && (it.contains("http://") || it.contains("https://"))) {
                        it
                    } else {
                        LoginSetting.getInstance()
                            .serverFullWebURL + getversion.downloadUrl
                    }
                }
                Logger.info(TAG, "getDownLoad : $downloadUrl")
                val intent = Intent(context, UpgradeService::class.java)
                intent.putExtra("APK_URL", downloadUrl)
                // From Android O the platform requires startForegroundService for this start, and
                // the started service must then call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
                Utils.showToast(context, R.string.new_version)
                // Starting a download clears the postponement and the hint.
                promptOneWeekLater(false)
                alertDialog.dismiss()
            }
        }
        view.findViewById<Button>(R.id.one_week_later).apply {
            textSize = if (GallaTraApp.isEnVersion()) 13f else 15f
            // Urgent upgrades hide the postpone button, which leaves download as the only way out
            // of the non-cancelable dialog.
            if (getversion.isUrgentUpgrade()) {
                visibility = View.GONE
            }
            setOnClickListener {
                // Records the current time as the start of the postponement and turns the hint on.
                promptOneWeekLater(true)
                alertDialog.dismiss()
            }
        }
    }


}
