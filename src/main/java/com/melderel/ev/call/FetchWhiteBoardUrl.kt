/*
 * Builds the whiteboard page URL for the current peer by fetching an ACS token and appending it as
 * a jwt query parameter. It returns an empty string when no token comes back or any step throws.
 */
package com.melderel.ev.call

import com.melderel.ev.api.firstparty.ApiClient
import com.melderel.ev.cache.SystemCache
import com.melderel.ev.login.LoginSetting
import com.melderel.ev.utils.logutils.Logger

fun ConversationVideo.fetchWhiteBoardUrl(): String {
    try {
        val acsTokenFlow = ApiClient.getAcsTokenFlow(peer.number)
        Logger.d("ConversationVideo", ":  getActToken Success")
        Logger.d("ConversationVideo", ":  getActToken Success $acsTokenFlow")

        return if (acsTokenFlow.acsJsonWebToken != null) {
            // Uses https with the token's internal edge IP when the registration info says to use
            // the internal server, and otherwise the configured full web URL; if that URL is null
            // the !! throws and the catch returns an empty string.
            val url =
                if (SystemCache.getInstance().registerInfo != null && SystemCache.getInstance().registerInfo.isUseInternalServer) {
                    "https://" + acsTokenFlow.getInternalEdgeIp()
                } else {
                    LoginSetting.getInstance().serverFullWebURL!!
                }

            val whiteBroadUrl = "$url/acs/index.html?jwt=${acsTokenFlow.acsJsonWebToken}"

            // the token is left out of the log
            Logger.d("ConversationVideo", " whiteBroadUrl: $url/acs/index.html")
            whiteBroadUrl
        } else {
            ""
        }
    } catch (e: Exception) {
        Logger.e("ConversationVideo", " get whiteBroadUrl error : $e")
        return ""
    }
}
