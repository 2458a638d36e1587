package com.teldetro.ares.helper

import android.content.Context
import com.google.gson.Gson

/**
 * Key-value store of the SDK on SharedPreferences: plain values with [read]/[write], objects as
 * JSON with [readObject]/[writeObject] (keyed by their class name unless a key is given).
 */
class CacheManager(val context: Context, prefsName: String = "AresNetwork") {

    private val prefs = context.getPrefs(prefsName)

    /** The language the app runs in: the one the user chose, else the device's. */
    var language: String
        get() = read("language", java.util.Locale.getDefault().language)
        set(value) = write("language", value)

    @Suppress("UNCHECKED_CAST")
    fun <T> read(key: String, default: T): T = when (default) {
        is String -> prefs.getString(key, default)
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        is Float -> prefs.getFloat(key, default)
        else -> throw IllegalArgumentException("unexpected type for cache")
    } as T

    fun <T> write(key: String, value: T) {
        prefs.edit().apply {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> throw IllegalArgumentException("unexpected type for cache")
            }
        }.apply()
    }

    fun <T> readObject(key: String? = null, clazz: Class<T>): T? =
        prefs.getString(key ?: clazz.simpleName, null)?.let { Gson().fromJson(it, clazz) }

    fun <T : Any> writeObject(key: String? = null, obj: T) =
        write(key ?: obj.javaClass.simpleName, Gson().toJson(obj))

    /** A text of the server's static keys (the init response's updated_static_keys), else the key. */
    fun getStaticKey(key: String): String =
        Utils(this).readInitResponse().takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, InitStaticKeys::class.java)?.meta?.updated_static_keys?.get(key) }
            ?: key

    private class InitStaticKeys(val meta: Meta?) {
        class Meta(val updated_static_keys: Map<String, String>?)
    }
}
