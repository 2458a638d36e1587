package com.teldetro.desk360.helper

import android.content.Context
import android.content.Intent
import com.android.BuildConfig
import com.teldetro.katana.KatanaControl
import com.teldetro.katana.activities.TicketListActivity
import com.teldetro.katana.models.KatanaModel

/**
 * Entry point of the support-ticket screens, those of com.teldetro.katana: sets up their shared
 * state from the arguments and returns the Intent of the ticket list for the caller to start. The
 * device id (uuid) owns the tickets; the other arguments go with every call as headers. The ticket
 * API is on the app's server (BuildConfig.SERVER_URL).
 */
object Desk360Constants {
    fun initDesk360(
        context: Context, fcmToken: String, targetId: String, version: String, uuid: String,
        appKey: String, language: String, isTest: Boolean
    ): Intent? {
        KatanaControl.katanaModel = KatanaModel(
            BuildConfig.SERVER_URL, 0, uuid, mapOf(
                "App-Key" to appKey, "App-Version" to version, "Language" to language,
                "Push-Token" to fcmToken, "Target-Id" to targetId, "Is-Test" to isTest.toString()
            )
        )
        KatanaControl.initRetrofit()
        return Intent(context, TicketListActivity::class.java)
    }
}
