// Stand-in for Firebase Crashlytics: only 18.4.3 and later are served, and 18.4.3 forces
// firebase-common 20.3, firebase-installations 17, datatransport 3 and firebase-sessions (coroutines,
// DataStore) onto the 2020 Firebase set used here (firebase-iid 20.1.5 is built on firebase-common
// 19.3), and it refuses to start without the Crashlytics Gradle plugin's build id. Recorded
// exceptions go to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        Log.e("FirebaseCrashlytics", "Recorded exception", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
