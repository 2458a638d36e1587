package com.android.utils.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.getPrefs

private fun <T> CacheManager.putObject(key: String, value: T) {
    // Null values are dropped without a write, so the key keeps whatever it held before.
    if (value == null) return
    writeObject(key, value)
}

private fun <T> CacheManager.get(key: String, clazz: Class<T>) = readObject(key, clazz)

private fun <T> CacheManager.readObject(gson: Gson, prefsName: String, key: String, token: TypeToken<T>): T? {
    val data = context.getPrefs(prefsName).getString(key, "")
    return gson.fromJson(data, token.type)
}

/**
 * Keys that were never stored read as "", -1, -1 or false, so a stored -1 looks the same as a
 * missing one. Any other type throws.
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
