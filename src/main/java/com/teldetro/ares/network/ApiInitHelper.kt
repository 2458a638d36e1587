package com.teldetro.ares.network

import android.content.Context
import okhttp3.Response

/**
 * The init handshake: sends the device to the server's init endpoint and, on success, keeps the
 * response before handing its text on (the app keeps its user token from there).
 */
class ApiInitHelper(
    context: Context,
    private val networkFactory: NetworkFactory,
    deviceId: String?,
    private val listener: AresNetworkResponseListener
) {

    private var onInitResponse: (String?) -> Unit = {}

    init {
        deviceId?.let { networkFactory.utils.storeDeviceUDID(it) }
    }

    fun setOnInitResponseListener(onInitResponse: (String?) -> Unit) {
        this.onInitResponse = onInitResponse
        networkFactory.callInit("init", object : AresNetworkResponseListener {
            override fun OnSuccess(response: Response) {
                val body = response.body?.string()
                body?.let { networkFactory.utils.storeInitResponse(it) }
                listener.OnSuccess(response)
                onInitResponse(body)
            }

            override fun OnFail(aresApiCallException: AresApiCallException) = listener.OnFail(aresApiCallException)

            override fun OnNetworkError() = listener.OnNetworkError()
        })
    }
}
