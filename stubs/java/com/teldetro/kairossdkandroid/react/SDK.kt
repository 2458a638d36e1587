// Stand-in for the React Native host of the Kairos SDK, com.teldetro.kairossdkandroid.react (none of
// its files is here). No JavaScript engine runs here: startReactApp opens nothing.
package com.teldetro.kairossdkandroid.react

import android.app.Activity
import android.util.Log

class SDK private constructor() {
    fun startReactApp(activity: Activity, bundlePath: String, moduleName: String, requestCode: Int) {
        Log.w("SDK", "No React Native host: $moduleName ($bundlePath) not started")
    }

    companion object {
        private val instance = SDK()

        @JvmStatic
        fun getInstance() = instance
    }
}
