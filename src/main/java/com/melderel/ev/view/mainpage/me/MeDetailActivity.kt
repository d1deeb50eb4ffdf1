package com.melderel.ev.view.mainpage.me

import android.content.Intent
import com.melderel.ev.ActivityCollector
import com.melderel.ev.GallaTraApp
import com.melderel.ev.RuntimeData
import com.melderel.ev.api.firstparty.ApiClient
import com.melderel.ev.service.network.NetworkStateService
import com.melderel.ev.type.DatabaseHelper
import com.melderel.ev.utils.AvatarLoader
import com.melderel.ev.utils.CallRecordManager
import com.melderel.ev.utils.NetworkUtil

/**
 * Ends the session: stops background tasks, finishes every activity, resets database, call
 * records, API, network and avatar state, then stops the network-state service.
 */
fun MeDetailActivity.setCleanLogOut() {
    GallaTraApp.stopServiceTask()
    ActivityCollector.getInstance().finishAll()
    DatabaseHelper.close()
    CallRecordManager.reset()
    ApiClient.reset()
    NetworkUtil.shutdown()
    AvatarLoader.close()
    RuntimeData.reset()
    stopService(Intent(GallaTraApp.getInstance().context, NetworkStateService::class.java))
}
