/*
 * Stores the app's state in the preferences behind the SDK's CacheManager and exposes parts of it
 * as LiveData. The private extension helpers choose a default value by type when reading and skip
 * nulls when writing an object. Cache reads the pro flag, tokens and the parsed init response
 * through these helpers. Its LiveData fields take their first values from storage at construction,
 * and the bus listener registered in init posts later maintenance and localization changes.
 */
package com.android.utils.cache

import androidx.lifecycle.LiveData
import com.android.R
import androidx.lifecycle.MutableLiveData
import app.main.model.response.ChallengeLabInitResponse
import app.main.model.response.Localization
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.getPrefs
import com.teldetro.ares.network.AdPlatform
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.aresbus.BaseAresListener

/**
 * A null value is dropped, so whatever was stored under the key before stays in place.
 */
private fun <T> CacheManager.putObject(key: String, value: T) {
    if (value == null) return
    writeObject(key, value)
}

private fun <T> CacheManager.get(key: String, clazz: Class<T>) = readObject(key, clazz)

/**
 * An absent key reads as an empty string, and Gson returns null for empty input.
 */
private fun <T> CacheManager.readObject(gson: Gson, prefsName: String, key: String, token: TypeToken<T>): T? {
    val data = context.getPrefs(prefsName).getString(key, "")
    return gson.fromJson(data, token.type)
}

/**
 * Each supported type gets its own default for a missing key: String gives "", Long gives -1L, Int
 * gives -1 and Boolean gives false. Any other type throws. For example, get<String>(TOKEN) returns
 * "" if no token was ever stored.
 */
private inline fun <reified T> CacheManager.get(key: String): T = when (T::class) {
    String::class -> read(key, "") as T
    Long::class   -> read(key, -1L) as T
    Int::class    -> read(key, -1) as T
    Boolean::class -> read(key, false) as T
    else -> throw RuntimeException("unexpected type for cache")
}

private fun <T> CacheManager.get(key: String, defaultValue: T) = read(key, defaultValue)

internal fun <T> CacheManager.set(key: String, value: T) = write(key, value)

var LANDING_REQUEST_CODE :Int = 31212

/** Whether the server is in maintenance, and what to tell the user. */
data class MaintenanceMode(val isEnabled: Boolean, val message: String = "")

/**
 * The app's cached state on top of the SDK's [CacheManager]: the pro state, the user token, the
 * init response and what comes from it (texts, ad placements), maintenance and the FCM token.
 */
class Cache(private val cacheManager: CacheManager) : BaseAresListener {

    /**
     * The JVM getter is renamed so it does not clash with the isPro() function below.
     */
    @get:JvmName("proState")
    val isPro = MutableLiveData(cacheManager.get(PrefKeys.IS_PRO, false))
    fun isPro() = isPro
    /**
     * Storage is written before the LiveData. postValue can be called from any thread and reaches
     * observers on the main thread.
     */
    fun setPro(pro: Boolean) {
        cacheManager.set(PrefKeys.IS_PRO, pro)
        isPro.postValue(pro)
    }

    /**
     * A null token is stored as "", so the getter returns "" rather than null when no token is
     * saved.
     */
    var token: String?
        get() = cacheManager.get<String>(PrefKeys.TOKEN)
        set(value) = cacheManager.set(PrefKeys.TOKEN, value ?: "")

    /**
     * This goes back to the cache manager on every access instead of keeping the result in a
     * field.
     */
    val initResponse: ChallengeLabInitResponse?
        get() = cacheManager.get(PrefKeys.INIT_RESPONSE, ChallengeLabInitResponse::class.java)

    /**
     * The value is seeded once from the stored init response, then refreshed by listener when an
     * InitResponse event arrives.
     */
    @get:JvmName("localizationData")
    val localization = MutableLiveData<Localization>(initResponse?.meta?.updated_static_keys)
    fun getLocalization() = localization

    /**
     * Falls back to an empty map when there is no stored init response or it has no placements.
     */
    val adPlatforms: Map<String, Map<String, AdPlatform>>
        get() = initResponse?.meta?.ad_placements ?: emptyMap()

    var isAgingControl = false

    private val _maintenanceMode = MutableLiveData(MaintenanceMode(false))
    val maintenanceMode: LiveData<MaintenanceMode> get() = _maintenanceMode

    fun getFcmToken(): String = cacheManager.get(PrefKeys.FCM_TOKEN)
    fun setFcmToken(token: String?) = cacheManager.set(PrefKeys.FCM_TOKEN, token ?: "")

    init {
        disposableListener("CACHE")
    }

    override fun listener(event: Any) {
        when {
            // The server answers 503 while it is in maintenance.
            event is AresApiCallException && event.code == 503 -> _maintenanceMode.postValue(
                MaintenanceMode(true, cacheManager.context.getString(R.string.Maintenance_Description))
            )
            // Reads the init response back from storage, so the localization posted here is
            // whatever was last written under INIT_RESPONSE.
            event is AresModelWrapper && event.name == "InitResponse" ->
                localization.postValue(initResponse?.meta?.updated_static_keys)
        }
    }
}
