/*
 * Records whether the app has already asked for microphone, camera, phone, storage, meeting or
 * GallaTra permissions, one Boolean flag per kind, in the private "request_permission_flag"
 * preferences file. init must run first to open the file; every getter and setter then reads or
 * writes through the shared sp field. Each flag reads false until its setter stores a value.
 */
package com.melderel.ev.utils

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

object SystemSharedPerference {

    /**
     * Key names within the file; each pairs with one getter and one setter below.
     */
    private const val REQUEST_PERMISSION_MIC_FLAG = "request_mic_flag"
    private const val REQUEST_PERMISSION_CAMERA_FLAG = "request_camera_flag"
    private const val REQUEST_PERMISSION_PHONE_FLAG = "request_phone_flag"
    private const val REQUEST_PERMISSIONS_STORAGE_FLAG = "request_storage_flag"
    private const val REQUEST_PERMISSIONS_MEETING_FLAG = "request_meeting_flag"
    private const val REQUEST_PERMISSIONS_GALLATRA_FLAG = "request_gallatra_flag"


    /**
     * Assigned only by init; any accessor called before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences("request_permission_flag", MODE_PRIVATE)
    }

    /**
     * Setters use apply, so getters see the new value at once while the disk write happens in the
     * background; the other setters below follow the same pattern.
     */
    fun setHasRequestStorage(isRequested: Boolean) {
        sp.edit().putBoolean(REQUEST_PERMISSIONS_STORAGE_FLAG, isRequested).apply()
    }

    fun getHasRequestStorage(): Boolean {
        return sp.getBoolean(REQUEST_PERMISSIONS_STORAGE_FLAG, false)
    }

    fun setHasRequestMeeting(isRequested: Boolean) {
        sp.edit().putBoolean(REQUEST_PERMISSIONS_MEETING_FLAG, isRequested).apply()
    }

    fun getHasRequestMeeting(): Boolean {
        return sp.getBoolean(REQUEST_PERMISSIONS_MEETING_FLAG, false)
    }

    fun setHasRequestGallatra(isRequested: Boolean) {
        sp.edit().putBoolean(REQUEST_PERMISSIONS_GALLATRA_FLAG, isRequested).apply()
    }

    fun getHasRequestGallatra(): Boolean {
        return sp.getBoolean(REQUEST_PERMISSIONS_GALLATRA_FLAG, false)
    }

    fun setHasRequestPhone(isRequested: Boolean) {
        sp.edit().putBoolean(REQUEST_PERMISSION_PHONE_FLAG, isRequested).apply()
    }

    fun getHasRequestPhone(): Boolean {
        return sp.getBoolean(REQUEST_PERMISSION_PHONE_FLAG, false)
    }

    fun setHasRequestCamera(isRequested: Boolean) {
        sp.edit().putBoolean(REQUEST_PERMISSION_CAMERA_FLAG, isRequested).apply()
    }

    fun getHasRequestCamera(): Boolean {
        return sp.getBoolean(REQUEST_PERMISSION_CAMERA_FLAG, false)
    }

    fun setHasRequestMic(isRequested: Boolean) {
        sp.edit().putBoolean(REQUEST_PERMISSION_MIC_FLAG, isRequested).apply()
    }

    fun getHasRequestMic(): Boolean {
        return sp.getBoolean(REQUEST_PERMISSION_MIC_FLAG, false)
    }


}
