package com.teldetro.ares.helper

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import android.widget.Toast
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import java.util.Locale

/** Base class of the app's init response, which the SDK parses with the app's class. */
open class AresInitResponse

fun Context.getPrefs(name: String): SharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE)

/** Cancels the work started under this job and keeps the job usable. */
fun Job.clear() = cancelChildren()

fun Activity.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/** The country of the SIM's network, else of the device's locale, upper-case. */
fun Activity.mobileCountryCode(): String = mobileCountryCode(this)

fun mobileCountryCode(context: Context): String {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    return (telephony?.networkCountryIso?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country)
        .uppercase(Locale.ROOT)
}
