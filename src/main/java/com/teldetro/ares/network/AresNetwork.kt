package com.teldetro.ares.network

import com.google.gson.JsonObject

/** A failed API call: the HTTP status (or an SDK code) and the message. */
class AresApiCallException(val code: Int, message: String) : Exception(message)

/** Published on AresBus when a call could not reach the server. */
class NoConnectionError

/** Callbacks of an API call; each does nothing unless overridden. */
interface AresNetworkResponseListener {
    fun OnSuccess(response: okhttp3.Response) {}
    fun OnFail(aresApiCallException: AresApiCallException) {}
    fun OnNetworkError() {}
}

/** The SDK's view of the init response: the app parses the same JSON with its own class. */
class InitResponse(val data: JsonObject?, val meta: Meta) {
    class Meta(val api_token: String?, val enable_ads: Boolean, val adjust_enabled: Boolean)
}

/** One ad network's units for one placement of the init response's ad_placements. */
data class AdPlatform(val unitid_list: List<String> = emptyList())

/** The deep link that brought the user, as the referral service reports it. */
data class DeepLinkResponse(val attributions: String?)
