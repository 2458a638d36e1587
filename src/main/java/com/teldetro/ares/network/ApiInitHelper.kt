package com.teldetro.ares.network

import android.content.Context
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.Utils
import okhttp3.Response
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The init handshake: sends the device to the server's init endpoint and, on success, keeps the
 * response and its user token before handing the response text on.
 */
class ApiInitHelper(
    context: Context,
    private val networkFactory: NetworkFactory,
    deviceId: String?,
    private val listener: AresNetworkResponseListener
) : KoinComponent {

    private val cacheManager by inject<CacheManager>()
    private var onInitResponse: (String?) -> Unit = {}

    init {
        deviceId?.let { networkFactory.utils.storeDeviceUDID(it) }
    }

    fun setOnInitResponseListener(onInitResponse: (String?) -> Unit) {
        this.onInitResponse = onInitResponse
        networkFactory.callInit("init", object : AresNetworkResponseListener {
            override fun OnSuccess(response: Response) {
                val body = response.body?.string()
                body?.let {
                    networkFactory.utils.storeInitResponse(it)
                    Utils.gson.fromJson(it, InitResponse::class.java)?.meta?.api_token?.let { token ->
                        cacheManager.write("userToken", token)
                    }
                }
                listener.OnSuccess(response)
                onInitResponse(body)
            }

            override fun OnFail(aresApiCallException: AresApiCallException) = listener.OnFail(aresApiCallException)

            override fun OnNetworkError() = listener.OnNetworkError()
        })
    }
}
