/*
 * Polls the participant list of one call every two seconds while the observed lifecycle is
 * resumed. Each successful result is published on the default EventBus as a ParticipantCountEvent.
 * Registering in init ties polling to lifecycle callbacks: onResume creates a fresh single-thread
 * scheduler, onPause shuts it down, and onDestroy detaches the observer.
 */
package com.melderel.ev.call

import android.util.Log
import androidx.lifecycle.Lifecycle
import com.melderel.ev.api.firstparty.ApiClient
import com.melderel.ev.api.firstparty.model.RestParticipant
import com.melderel.ev.lifecycle.IMyObserver
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ParticipantCountScanner(private val numericId: String, private val lifecycle: Lifecycle) : IMyObserver {
    private lateinit var threadPool: ScheduledExecutorService
    data class ParticipantCountEvent(
        val restParticipant: List<RestParticipant>,
    )

    companion object {
        private const val TAG = "ParticipantCountScanner"
        /**
         * Period between polls, in seconds. DEBUG_TIME is the delay before the first poll.
         */
        private const val QUERY_TIME: Long = 2
        private const val DEBUG_TIME: Long = 1
    }

    init {
        lifecycle.addObserver(this)
    }

    override fun onResume() {
        startScanSchedule()
    }

    override fun onPause() {
        shutDown()
    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        lifecycle.removeObserver(this)
    }

    private fun startScanSchedule() {
        // A new executor is built on every resume because one that has been shut down cannot run
        // tasks again.
        threadPool = Executors.newSingleThreadScheduledExecutor()
        // Query the participant list periodically
        threadPool.scheduleAtFixedRate({
            getParticipant()
        }, DEBUG_TIME, QUERY_TIME, TimeUnit.SECONDS)
    }

    private fun shutDown() {
        threadPool.shutdownNow()
    }

    private fun getParticipant(){
        // Keeps only the text before the first "*", so "1234*99" becomes "1234". This prefix must
        // parse as an Int for the request.
        val sipNumberWithoutPassword = if (numericId.contains("*")) {
            numericId.split("*")[0]
        } else {
            numericId
        }
        Log.d(TAG, "getParticipant: sipNumberWithoutPassword -> $sipNumberWithoutPassword")
        // An exception thrown in this method, such as from toInt, ends the current run, and
        // scheduleAtFixedRate then cancels all later runs.
        ApiClient.getParticipants(sipNumberWithoutPassword.toInt(), object : Callback<List<RestParticipant>> {
            override fun onResponse(call: Call<List<RestParticipant>>, response: Response<List<RestParticipant>>) {
                Log.d(TAG, "getParticipant onResponse: ${response.code()}")
                // Non-successful responses and failures are only logged, so subscribers hear
                // nothing until a later poll succeeds.
                if(response.isSuccessful){
                    val body = response.body()
                    Log.d(TAG, "getParticipant: $body")
                    Log.d(TAG, "getParticipant count: ${body?.size}")
                    EventBus.getDefault().post(ParticipantCountEvent(body!!))
                }
            }

            override fun onFailure(call: Call<List<RestParticipant>>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t.message}")
            }
        })
    }
}
