package com.teldetro.logger

import android.content.Context
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.teldetro.logger.model.AresFirebaseEvents

/** The SDK's log: logcat when [aresLogs] is on, Firebase Analytics events when [firebaseLogs] is on. */
class LoggerAres(private val aresLogs: Boolean, private val firebaseLogs: Boolean) {

    fun e(tag: String, message: String) {
        if (aresLogs) Log.e(tag, message)
    }

    fun sendAresEventToFirebaseAnalytics(context: Context, event: AresFirebaseEvents) {
        e("AresEvent", event.name)
        if (firebaseLogs) FirebaseAnalytics.getInstance(context).logEvent(event.name, event.params)
    }
}
