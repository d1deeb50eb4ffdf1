package com.melderel.ev.view.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melderel.ev.GallaTraApp
import com.melderel.ev.api.firstparty.ApiClient
import com.melderel.ev.api.firstparty.model.RestContact
import com.melderel.ev.utils.logutils.Logger
import com.melderel.ev.view.mainpage.conference.WeChat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * State the main screen shares with its tabs: whether the bottom tabs are hidden (the server's web
 * pages ask for it), the contacts by call number, and sharing to WeChat from those pages.
 */
class GallaTraMainViewModel : ViewModel() {

    /**
     * true: hide the bottom tabs. Set from the web pages' JavaScript thread, so posted.
     */
    val hideTabLiveData = MutableLiveData<Boolean>()

    fun hideTabs(hide: Boolean) {
        hideTabLiveData.postValue(hide)
    }

    /**
     * Loads the contacts from the server into GallaTraApp's call-number map, so that calls show
     * the contact's name before the contact tab was ever opened.
     */
    fun initContactList() {
        ApiClient.getContacts(object : Callback<List<RestContact>> {
            override fun onResponse(call: Call<List<RestContact>>, response: Response<List<RestContact>>) {
                val contacts = response.body()
                if (!response.isSuccessful || contacts == null) {
                    Logger.e(TAG, "initContactList: ${ApiClient.fromErrorResponse(response)}")
                    return
                }
                GallaTraApp.clearContacts()
                contacts.forEach { contact ->
                    contact.callNumber?.let { GallaTraApp.addContact(it, contact) }
                }
                Logger.info(TAG, "initContactList: ${contacts.size} contacts")
            }

            override fun onFailure(call: Call<List<RestContact>>, t: Throwable) {
                Logger.e(TAG, "initContactList: ${t.message}")
            }
        })
    }

    /**
     * Shares the meeting room with this call number to WeChat from the activity on top.
     */
    fun shareToWechat(callNumber: String?) {
        val activity = GallaTraApp.getTopActivity()
        if (activity == null) {
            Logger.e(TAG, "shareToWechat: no activity")
            return
        }
        activity.runOnUiThread { WeChat.share(activity, callNumber) }
    }

    companion object {
        private const val TAG = "GallaTraMainViewModel"
    }
}
