/*
 * Extension functions that create notifications, start system screens, show snackbars and dialogs,
 * check packages and permissions, and open PDFs. The snackbar and dialog helpers observe a
 * LiveData so the shown text follows its value, and they remove that observer when the UI is
 * dismissed. openPDF turns a File into a FileProvider content URI, and openPdfUri then tries a
 * viewer before falling back to a share chooser, optionally granting read access to each app that
 * can handle it. Failures of showing and dismissing are caught and reported with logException
 * instead of being thrown.
 */
package app.main.utils.extension

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.View

import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.crashlytics.android.Crashlytics.logException
import com.crashlytics.android.Crashlytics.setString
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import java.io.File

/**
 * The channel id defaults to the display name, so one string serves for both when no separate id
 * is given.
 */
fun Context.createNotificationChannel(channelName: String, importanceLevel: Int, channelId: String = channelName) =
    NotificationChannel(channelId, channelName, importanceLevel).create(this)


/**
 * Runs the configuration lambda on a new builder bound to the channel and returns that builder,
 * ready for buildAndNotify.
 */
fun Context.createNotificationBuilder(channelId: String, builder: NotificationCompat.Builder.() -> Unit) =
    NotificationCompat.Builder(this, channelId).also { builder(it) }

/**
 * Posting with an id already in use replaces that notification rather than adding a second one.
 */
fun NotificationCompat.Builder.buildAndNotify(notificationId: Int, context: Context) =
    NotificationManagerCompat.from(context).notify(notificationId, build())

/**
 * If the NotificationManager service can't be obtained, the safe call skips registration and the
 * result is null.
 */
inline fun NotificationChannel.create(context: Context) =
    ContextCompat.getSystemService(context, NotificationManager::class.java)?.createNotificationChannel(this)


inline fun intent(builder: Intent.() -> Unit) = Intent().apply(builder)

fun Context.openAppSettings() {
    startActivity(Intent().apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI names this app, so the details screen opens on its own entry.
        data = Uri.fromParts("package", packageName, null)
        // NEW_TASK lets a non-Activity context start the settings screen, while NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep it out of the back stack and the recents list once the user
        // leaves it.
        flags = flags or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
    })
}

/**
 * Anchors to the activity's content view and returns the shown snackbar. It returns null if
 * building or showing threw, since the variable is assigned only after apply finishes.
 */
fun FragmentActivity.snackBar(text: LiveData<String>, duration: Int): Snackbar?{
    var snackbar : Snackbar?= null
    try {
        snackbar = Snackbar.make(findViewById<View>(android.R.id.content), text.value.toString(), duration).apply {
            show()
            // keep the shown text in sync with the LiveData until the snackbar is dismissed
            val observer = Observer<String> { setText(it) }
            text.observe(this@snackBar, observer)
            addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    // Removing here stops the LiveData from holding and updating a dismissed
                    // snackbar.
                    text.removeObserver(observer)
                }
            })
            // elevation exists only from Lollipop on, hence the version check.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                view.elevation= 30f
            }
        }
    } catch (e: Exception) {
        logException(e)
    }
    return snackbar
}

/**
 * The positive button dismisses by default. The negative button is added only when a listener is
 * passed, so without one its text is ignored.
 */
fun AppCompatActivity.dialog(message: LiveData<String>,
                             positiveButtonText: Int = android.R.string.ok,
                             positiveButtonListener: DialogInterface.() -> Unit = { dismissSafely() },
                             negativeButtonText: Int = android.R.string.cancel,
                             negativeButtonListener: (DialogInterface.() -> Unit)? = null) {
    dialogBuilder().apply {
        // Sets the current value first; later values arrive through the observer that
        // addObserverAndShow attaches.
        setMessage(message.value)
        setPositiveButton(positiveButtonText) { di, _ -> positiveButtonListener(di) }
        negativeButtonListener?.let { setNegativeButton(negativeButtonText) { di, _ -> negativeButtonListener(di) } }
    }.addObserverAndShow(this, message)
}

/**
 * A theme id of 0 leaves the dialog on the context's default alert dialog theme.
 */
inline fun Context.dialogBuilder(@StyleRes overrideThemeResId: Int = 0) =
    AlertDialog.Builder(this, overrideThemeResId)

/**
 * The string is used as a package name, and a NameNotFoundException means not installed.
 */
fun Context.isAppInstalled(uri: String): Boolean {
    return try {
        packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Returns the application's enabled flag, and false for a package that isn't found, so a missing
 * app and a disabled one look the same.
 */
fun Context.isAppEnabled(uri: String): Boolean {
    return try {
        packageManager.getApplicationInfo(uri, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * The authority is the package name plus ".provider" (a package a.b gives a.b.provider). It must
 * match the authority the FileProvider is declared under, or getUriForFile throws.
 */
fun Context.fileToUri(file: File) = FileProvider.getUriForFile(this, applicationContext?.packageName + ".provider", file)

fun Context.openPDF(pdfFile : File){
    // Always asks for explicit read grants, since the URI comes from this app's own FileProvider.
    openPdfUri(fileToUri(pdfFile),true)
}


fun Context.openPdfUri(fileUri: Uri,grantAccess :Boolean = false) {
    try {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(fileUri, "application/pdf")
            // Runs after setDataAndType so the activity query in grantReadAccessForUri matches on
            // the PDF URI and type.
            grantReadAccessForUri(grantAccess, this, fileUri)
        }
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        logException(e)
        // No app can view the PDF, so it is offered through a share chooser with the same read
        // grant; this second launch is not caught.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(Intent.EXTRA_STREAM, fileUri)
            grantReadAccessForUri(grantAccess, this, fileUri)
        }
        startActivity(Intent.createChooser(intent, null))
    }
}


/**
 * Grants read access to the package of each activity that resolves the intent as a default match.
 * With grantAccess false it does nothing, and the intent flag alone carries the permission.
 */
private fun Context.grantReadAccessForUri(grantAccess: Boolean, intent: Intent, fileUri: Uri) {
    if (grantAccess) {
        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)?.forEach {
            grantUriPermission(it.activityInfo.packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}

/**
 * Truncates rather than rounds: 10 dip at density 2.75 is 27.5 pixels and returns 27.
 */
fun Context.dipToPixels(dipValue: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, resources.displayMetrics).toInt()


fun Context.openStorePage(packageToOpen: String = "") {
    // A blank argument, including the default, means this app's own store page.
    val packageToWorkWith = if (packageToOpen.isBlank()) packageName else packageToOpen
    try {
        // Try to open the app on the Play Store
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageToWorkWith")))
    } catch (e: ActivityNotFoundException) {
        logException(e)
        // Couldn't open the Play Store app (probably not installed)
        // Open with browser instead
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageToWorkWith")))
    }
}


/**
 * Registers the observer before showing so the dialog text tracks the LiveData, and unregisters it
 * on dismiss. The dialog is returned even if show threw.
 */
inline fun AlertDialog.Builder.addObserverAndShow(
    lifecycleOwner: LifecycleOwner,
    message: LiveData<String>
): AlertDialog {
    val dialog = this.create()
    val observer = Observer<String> {
        dialog.setMessage(it)
    }
    dialog.setOnDismissListener {
        message.removeObserver(observer)
    }
    message.observe(lifecycleOwner, observer)
    try {
        dialog.show()
    } catch (e: Exception) {
        // Attaches the owner's lifecycle state to the crash report to give context for the failed
        // show.
        setString("current state of parent", lifecycleOwner.lifecycle.currentState.name)
        logException(e)
    }
    return dialog
}

fun Context.isGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * dismissAllowingStateLoss permits dismissing after the host has saved its state, and anything
 * still thrown is logged, not rethrown.
 */
fun DialogFragment.dismissSafely() {
    try {
        dismissAllowingStateLoss()
    } catch (t: Throwable) {
        logException(t)
    }
}
/**
 * Any Throwable from dismiss is logged instead of reaching the caller.
 */
fun DialogInterface.dismissSafely() {
    try {
        dismiss()
    } catch (t: Throwable) {
        logException(t)
    }
}
