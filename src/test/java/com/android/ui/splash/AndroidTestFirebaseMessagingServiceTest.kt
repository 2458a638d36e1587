/*
 * Tests AndroidTestFirebaseMessagingService for a notification message arriving while the app is
 * in the background, and for a new token. The first test sets a cached process importance and
 * broadcasts an FCM receive intent. It then waits for the service start this causes, runs that
 * service by hand and waits for the posted notification. The second test calls onNewToken and
 * reads the Cache from Koin.
 */
package com.android.ui.splash

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.Process
import app.main.AppTest
import com.android.utils.cache.Cache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AndroidTestFirebaseMessagingServiceTest : AppTest() {

    /** Runs the main looper until [get] gives a value: FCM hands a message on through its threads. */
    private fun <T : Any> await(get: () -> T?): T {
        // At most 200 rounds with a 25 ms sleep each, about five seconds plus looper time, before
        // failing with "timed out".
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aMessageWhileTheAppIsInTheBackgroundShowsItsNotification() {
        // The app is in the background: there FCM shows a notification message itself.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            RunningAppProcessInfo().apply { pid = Process.myPid(); importance = RunningAppProcessInfo.IMPORTANCE_CACHED }))
        // FCM delivers a high-priority notification message as a foreground broadcast.
        app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("gcm.n.e", "1")
            .putExtra("gcm.notification.title", "New test").putExtra("gcm.notification.body", "Which season are you?"))
        val started = await {
            // Reads the started-service queue until a MESSAGING_EVENT start is found; other starts
            // read on the way are taken off the queue.
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == "com.google.firebase.MESSAGING_EVENT" }
        }
        assertEquals(AndroidTestFirebaseMessagingService::class.java.name, started.component!!.className)
        // The service start is only recorded, so the service is built and given its start command
        // here.
        Robolectric.buildService(AndroidTestFirebaseMessagingService::class.java, started).create().startCommand(0, 1)
        // The first posted notification is taken as the one the message produced.
        val shown = await { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }
        assertEquals("New test", shown.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
        assertEquals("Which season are you?", shown.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
    }

    @Test
    fun aNewTokenReachesTheCache() {
        Robolectric.buildService(AndroidTestFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        // The token passed to onNewToken is stored where Cache.getFcmToken reads it.
        assertEquals("fcm-token-1", app.getKoin().get<Cache>().getFcmToken())
    }
}
