package com.teldetro.desk360.helper

import android.content.Context
import android.content.Intent

/** Entry point of the support-ticket screens. */
object Desk360Constants {
    fun initDesk360(
        context: Context, fcmToken: String, targetId: String, version: String, uuid: String,
        appKey: String, language: String, isTest: Boolean
    ): Intent? = null
}
