/*
 * Reads device, locale, telephony and package facts from the held context and returns each one as
 * a string. The carrier getters catch failures, log them to Crashlytics and return an empty
 * string. The version getter does the same.
 */
package app.main.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.crashlytics.android.Crashlytics
import java.util.Locale
import java.util.TimeZone

class DeviceUtils(private val context: Context) {

    /**
     * Looked up on every access; when the service is unavailable it is null, and the telephony
     * getters then return "".
     */
    private val telephoneManager: TelephonyManager?
        get() = ContextCompat.getSystemService(context, TelephonyManager::class.java)

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun getDeviceName(): String = Build.DEVICE

    fun getUtcId(): String = TimeZone.getDefault().id

    fun getPackageName(): String = context.packageName

    fun getUuid(): String = Settings.Secure.getString(
        context.contentResolver, Settings.Secure.ANDROID_ID
    )

    fun getAppVersion(): String {
        var version = ""
        try {
            val pInfo = context.packageManager.getPackageInfo(
                context.packageName,
                0
            )
            version = version + pInfo.versionName
            // An empty versionName becomes "undefined", while any exception from the lookup yields
            // "".
            if (version == "") version = "undefined"
            // Cuts at the last hyphen, so "3.2.0-beta-1" becomes "3.2.0-beta".
            val loc = version.lastIndexOf("-")
            if (loc != -1) {
                version = version.substring(0, loc)
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
            version = ""
        }

        return version
    }

    fun getLocal(): String {
        val locale = getLocale()
        val language = locale.language
        // Locale.language can report the legacy codes "iw" and "in"; these are mapped to "he" and
        // "id", and other codes pass through.
        return when (language) {
            "iw" -> "he"
            "in" -> "id"
            else -> language
        }
    }

    fun getLocale(): Locale {
        // From API 24 the configuration holds a locale list whose first entry is the primary one;
        // older releases expose only the single locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
    }

    fun getCarrierName(): String {
        var carrierName = ""
        try {
            carrierName = telephoneManager?.networkOperatorName ?: ""
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }

        return carrierName
    }

    fun getCarrierId(): String {
        var carrierId = ""
        try {
            // simOperator is the SIM's MCC plus MNC digits, or empty when no SIM is ready.
            carrierId = telephoneManager?.simOperator ?: ""
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
        return carrierId
    }

    fun getLocaleCountry() = getLocale().country

    fun getSimCountry(): String {
        // The country code is upper-cased locale-independently, so "de" becomes "DE" (and "it"
        // "IT" under a Turkish locale too). Missing telephony gives "".
        return telephoneManager?.simCountryIso?.uppercase(Locale.ROOT) ?: ""
    }

    fun getNetworkCountry(): String {
        return telephoneManager?.networkCountryIso?.uppercase(Locale.ROOT) ?: ""
    }

    fun getOsName(): String {
        return "android"
    }

    fun getTtsPackageName(): String {
        return "com.google.android.tts"
    }
}
