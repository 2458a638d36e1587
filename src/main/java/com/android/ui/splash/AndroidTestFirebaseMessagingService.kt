/*
 * Keeps the current push token by storing each refresh in the injected Cache and in default shared
 * preferences under "refreshedToken". Incoming messages get only the base handling.
 */
package com.android.ui.splash

import android.preference.PreferenceManager
import android.util.Log

import com.android.utils.cache.Cache
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.koin.android.ext.android.inject

class AndroidTestFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Koin resolves this lazily, so the Cache is first looked up when a token arrives.
     */
    private val cache: Cache by inject()

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        cache.setFcmToken(refreshedToken)
        Log.d(TAG, "Refreshed token received")

        // apply writes asynchronously, so onNewToken returns without waiting for the disk write.
        val edit = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit()
        edit.putString("refreshedToken", refreshedToken)
        edit.apply()
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }

    companion object {
        private const val TAG = "MyAndroidFCMIIDService"
    }
}
