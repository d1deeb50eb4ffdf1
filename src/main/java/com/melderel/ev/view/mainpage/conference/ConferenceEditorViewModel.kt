/*
 * Sends conference add, update, delete and terminate requests through ApiClient and reports each
 * outcome to observers as a result object posted to LiveData. Add and update results carry a
 * meeting response and go to conferenceResMeetingLiveData. Delete and terminate results carry a
 * RestResult response and share conferenceResLiveData, so observers tell them apart by the
 * ConferenceEvent field. Every callback uses postValue, so the result reaches observers on the
 * main thread whichever thread Retrofit calls back on. Each request ends in one of three outcomes:
 * HTTP success, HTTP error with a parsed message, or transport failure with no response.
 */
package com.melderel.ev.view.mainpage.conference

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melderel.ev.api.firstparty.ApiClient
import com.melderel.ev.api.firstparty.model.RestMeeting
import com.melderel.ev.api.firstparty.model.RestMeetingReq
import com.melderel.ev.api.firstparty.model.RestResult
import com.melderel.ev.utils.logutils.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConferenceEditorViewModel : ViewModel() {

    /**
     * Receives ADD and UPDATE results; the lazy delegate creates it on first access, after which
     * observers and callbacks share that one instance.
     */
    val conferenceResMeetingLiveData by lazy { MutableLiveData<ConferenceRes>() }
    /**
     * Receives both DELETE and TERMINATE results, even though its type is named DelConferenceRes.
     */
    val conferenceResLiveData by lazy { MutableLiveData<DelConferenceRes>() }
    val viewModeLiveData by lazy { MutableLiveData<ConferenceViewMode>() }
    /**
     * Defaults to SCHEDULE, one of the two ConferenceViewMode values.
     */
    var mode: ConferenceViewMode = ConferenceViewMode.SCHEDULE

    /**
     * Posts an ADD result. On success it carries the full Response and an empty msg; on an HTTP
     * error it carries the parsed error text and no response; on a transport failure it carries an
     * empty msg and no response.
     */
    fun commitAddConference(restMeeting: RestMeetingReq) {
        ApiClient.addMeeting(restMeeting, object : Callback<RestMeeting> {
            override fun onResponse(call: Call<RestMeeting>, response: Response<RestMeeting>) {
                if (response.isSuccessful) {
                    conferenceResMeetingLiveData.postValue(
                        ConferenceRes(
                            ConferenceEvent.ADD,
                            true,
                            "",
                            response
                        )
                    )
                } else {
                    val errorMsg = ApiClient.fromErrorResponse(response)
                    conferenceResMeetingLiveData.postValue(
                        ConferenceRes(
                            ConferenceEvent.ADD,
                            false,
                            errorMsg!!,
                            null
                        )
                    )
                    // Only HTTP errors are logged here; transport failures are posted without
                    // logging.
                    Logger.e(TAG, "commitAddConference failed : $errorMsg")
                }
            }

            // The Throwable is dropped, so observers see isSuccess false with an empty msg for
            // network or conversion failures.
            override fun onFailure(call: Call<RestMeeting>, e: Throwable) {
                conferenceResMeetingLiveData.postValue(
                    ConferenceRes(
                        ConferenceEvent.ADD,
                        false,
                        "",
                        null
                    )
                )
            }
        })
    }

    /**
     * Deletes by the meeting's id alone. Unlike the ADD and UPDATE paths, a failed HTTP result
     * keeps the Response, so observers can inspect the status code.
     */
    fun commitDeleteConference(restMeeting: RestMeeting) {
        ApiClient.deleteMeeting(restMeeting.id, object : Callback<RestResult> {
            override fun onResponse(call: Call<RestResult>, response: Response<RestResult>) {
                if (response.isSuccessful) {
                    conferenceResLiveData.postValue(
                        DelConferenceRes(
                            ConferenceEvent.DELETE,
                            true,
                            "",
                            response
                        )
                    )
                } else {
                    val errorMsg = ApiClient.fromErrorResponse(response)
                    conferenceResLiveData.postValue(
                        DelConferenceRes(
                            ConferenceEvent.DELETE,
                            false,
                            errorMsg!!,
                            response
                        )
                    )
                    Logger.e(TAG, "commitDeleteConference failed : $errorMsg")
                }
            }

            // The exception message is passed to observers; toString turns a null message into the
            // text "null".
            override fun onFailure(call: Call<RestResult>, t: Throwable) {
                conferenceResLiveData.postValue(
                    DelConferenceRes(
                        ConferenceEvent.DELETE,
                        false,
                        t.message.toString(),
                        null
                    )
                )
            }
        })
    }

    /**
     * Follows the same flow as delete but is tagged TERMINATE and posted to the same LiveData, so
     * one observer can handle both.
     */
    fun terminateConference(meeting: RestMeeting) {
        ApiClient.terminateMeeting(meeting.id, object : Callback<RestResult> {
            override fun onResponse(call: Call<RestResult>, response: Response<RestResult>) {
                if (response.isSuccessful) {
                    conferenceResLiveData.postValue(
                        DelConferenceRes(
                            ConferenceEvent.TERMINATE,
                            true,
                            "",
                            response
                        )
                    )
                } else {
                    val errorMsg = ApiClient.fromErrorResponse(response)
                    conferenceResLiveData.postValue(
                        DelConferenceRes(
                            ConferenceEvent.TERMINATE,
                            false,
                            errorMsg!!,
                            response
                        )
                    )
                    Logger.e(TAG, "commitDeleteConference failed : $errorMsg")
                }
            }

            override fun onFailure(call: Call<RestResult>, t: Throwable) {
                conferenceResLiveData.postValue(
                    DelConferenceRes(
                        ConferenceEvent.TERMINATE,
                        false,
                        t.message.toString(),
                        null
                    )
                )
            }
        })
    }

    /**
     * Mirrors commitAddConference with UPDATE. HTTP errors post the parsed message without the
     * response, and transport failures post an empty message.
     */
    fun updateConference(meetingReq: RestMeetingReq) {
        ApiClient.updateMeeting(meetingReq, object : Callback<RestMeeting> {
            override fun onResponse(call: Call<RestMeeting>, response: Response<RestMeeting>) {
                if (response.isSuccessful) {
                    conferenceResMeetingLiveData.postValue(
                        ConferenceRes(
                            ConferenceEvent.UPDATE,
                            true,
                            "",
                            response
                        )
                    )
                } else {
                    val errorMsg = ApiClient.fromErrorResponse(response)
                    conferenceResMeetingLiveData.postValue(
                        ConferenceRes(
                            ConferenceEvent.UPDATE,
                            false,
                            errorMsg!!,
                            null
                        )
                    )
                    Logger.e(TAG, "commitAddConference failed : $errorMsg")
                }
            }

            override fun onFailure(call: Call<RestMeeting>, e: Throwable) {
                conferenceResMeetingLiveData.postValue(
                    ConferenceRes(
                        ConferenceEvent.UPDATE,
                        false,
                        "",
                        null
                    )
                )
            }
        })
    }

    companion object {
        private const val TAG = "ConferenceEditorViewMod"
    }
    /**
     * Tags which request produced a posted result, so a shared LiveData can carry several kinds.
     */
    enum class ConferenceEvent {
        ADD,
        UPDATE,
        DELETE,
        TERMINATE
    }

    /**
     * Result for DELETE and TERMINATE; response is null only after a transport failure.
     */
    data class DelConferenceRes(
        val conferenceEvent: ConferenceEvent,
        val isSuccess: Boolean,
        val msg: String,
        val response: Response<RestResult>?
    )

    /**
     * Result for ADD and UPDATE; response is present only on HTTP success.
     */
    data class ConferenceRes(
        val conferenceEvent: ConferenceEvent,
        val isSuccess: Boolean,
        val msg: String,
        val response: Response<RestMeeting>?
    )
}
