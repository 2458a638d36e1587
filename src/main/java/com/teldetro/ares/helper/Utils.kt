/*
 * Reads and writes the SDK's per-device values in CacheManager under fixed keys, and derives a
 * device secret from the stored device id. Each read passes a default of the stored type, so a key
 * that was never written gives that default instead of throwing. The text stored by
 * storeInitResponse is what CacheManager.getStaticKey parses.
 */
package com.teldetro.ares.helper

import android.util.Base64
import com.google.gson.Gson
import java.security.MessageDigest

/** What the SDK keeps about the device and its session, in the SDK's cache. */
class Utils(private val cacheManager: CacheManager) {

    /**
     * One shared Gson instance and the SDK's version text, reachable without a Utils.
     */
    companion object {
        val gson = Gson()
        const val aresVersion = "2.0"
    }

    /** Sent with init so the server can tell this install's calls from a replay. */
    val deviceSecret: String
        get() = Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest((readDeviceUDID() + cacheManager.context.packageName).toByteArray()),
            Base64.NO_WRAP
        )

    /**
     * Same value as deviceSecret, recomputed on every call: the SHA-256 digest of the stored
     * device id followed by the package name, in Base64 without line breaks.
     */
    fun secret() = deviceSecret
    fun storeDeviceUDID(id: String) = cacheManager.write("deviceUDID", id)
    fun readDeviceUDID(): String = cacheManager.read("deviceUDID", "")
    fun readUserToken(): String = cacheManager.read("userToken", "")
    fun storeInitResponse(json: String) = cacheManager.write("initResponseString", json)
    fun readInitResponse(): String = cacheManager.read("initResponseString", "")
    fun storeIsFirst(isFirst: Boolean) = cacheManager.write("isFirst", isFirst)
    fun readIsPremium(): Boolean = cacheManager.read("isPremium", false)
    fun readAdjustId(): String = cacheManager.read("adjust_id", "")
    fun readAdjustIdfaId(): String = cacheManager.read("adjust_idfa_id", "")
    fun readAdjustAttrs(): String = cacheManager.read("adjust_attribute", "")
    fun getLangFileLastUpdate(): String = cacheManager.read("lang_file_updated_date", "")
}
