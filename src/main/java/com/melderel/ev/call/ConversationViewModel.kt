/*
 * For CCM-type app servers only, asks the server whether the current meeting can be managed and
 * publishes the answer as a Boolean in mControllableLiveData for observers. The request is
 * asynchronous through Retrofit; failures and unsuccessful responses are only logged, so the
 * LiveData keeps its previous value.
 */
package com.melderel.ev.call

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melderel.ev.RuntimeData
import com.melderel.ev.api.firstparty.ApiClient
import com.melderel.ev.api.firstparty.model.RestConfManage
import com.melderel.ev.cache.SystemCache
import com.melderel.ev.utils.logutils.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConversationViewModel : ViewModel() {

    /**
     * Stays unset until the first successful response; it is written with postValue, which may be
     * called from any thread.
     */
    val mControllableLiveData = MutableLiveData<Boolean>()

    fun meetingManagement() {
        if (RuntimeData.getAppServerType().contains("CCM")) {
            Logger.info(TAG, "meetingManagement in CCM")
            Logger.info(TAG, "meetingManagement api number : ${RuntimeData.getCallNumber()}")

            // The !! throws if the cached call number is null.
            var number = SystemCache.getInstance().getCallNumber()!!

            // Keeps only the part before the first '*', so "1234*5678" becomes "1234"; the regex
            // escapes '*' because it is a quantifier.
            if (number.contains("*")) {
                number = number.split("\\*".toRegex())[0]
            }
            Logger.info(TAG, "meetingManagement api number : ${SystemCache.getInstance().getCallNumber()},split : ${number}")
            ApiClient.getConfManageWindow(
                number,
                SystemCache.getInstance().getLoginResponse().token,
                object : Callback<RestConfManage?> {
                    override fun onResponse(call: Call<RestConfManage?>, response: Response<RestConfManage?>) {
                        if (response.isSuccessful()) {
                            // A successful response is expected to carry a body; !! throws
                            // otherwise.
                            val controllable = response.body()!!.isControllable()
                            mControllableLiveData.postValue(controllable)
                            Logger.info(TAG, "meetingManagement result ${controllable}")
                        }
                    }

                    override fun onFailure(call: Call<RestConfManage?>, throwable: Throwable) {
                        Logger.e(
                            TAG,
                            "meetingManagement failure ${throwable.message} "
                        )
                    }
                })
        }
    }

    companion object {
        private const val TAG = "ConversationViewModel"
    }
}
