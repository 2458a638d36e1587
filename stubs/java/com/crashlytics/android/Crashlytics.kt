// Stand-in for Fabric Crashlytics (com.crashlytics.android; not served: it was published on Fabric's
// own repository). Reports go to the log.
package com.crashlytics.android

import android.util.Log

object Crashlytics {
    private const val TAG = "Crashlytics"

    @JvmStatic
    fun logException(throwable: Throwable?) {
        Log.e(TAG, "Logged exception", throwable)
    }

    @JvmStatic
    fun setString(key: String, value: String?) {
        Log.i(TAG, "$key = $value")
    }
}
