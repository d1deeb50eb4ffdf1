/*
 * Wraps the ApiClient ACS token request for a call number in a cold Flow that runs on the IO
 * dispatcher and emits the token, or null when it fails.
 */
package com.melderel.ev.api.firstparty

import android.util.Log
import com.melderel.ev.api.firstparty.model.RestAcsToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ApiFlow {

    companion object {

        private const val TAG = "ApiFlow"

        fun getWhiteBoardUrl(callNumber: String, coroutineScope: CoroutineScope): Flow<RestAcsToken?> =
            flow {
                Log.d(TAG, "getWhiteBoardUrl: callNumber $callNumber")
                val deferred = coroutineScope.async { ApiClient.getAcsTokenFlow(callNumber) }

                val result = deferred.await()
                emit(result)
            }.catch {
                // Any upstream exception, including one rethrown by await, is swallowed here and
                // turned into a single null emission.
                emit(null)
            }.flowOn(Dispatchers.IO)
    }

}
