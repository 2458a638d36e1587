/*
 * Keeps at most one progress dialog, built from the message and cancel setting of the last
 * setConfig call, so a setConfig after show changes only the next show.
 */
package com.teldetro.kairossdkandroid.helper

import android.app.Activity
import android.app.ProgressDialog
import java.lang.ref.WeakReference

/** The spinner shown while a paywall page loads. */
@Suppress("DEPRECATION")
class ProgressDialogModule {
    private var message: String? = null
    private var cancelable = false
    private var dialog: ProgressDialog? = null

    fun setConfig(message: String?, cancelable: Boolean) {
        this.message = message
        this.cancelable = cancelable
    }

    fun show(activity: WeakReference<Activity>) {
        dismiss()
        // If the activity has been collected, no dialog is made and a later dismiss does nothing.
        dialog = activity.get()?.let { ProgressDialog.show(it, null, message, true, cancelable) }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
