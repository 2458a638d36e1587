/*
 * View and bitmap helpers: JPEG Base64 encoding, OK-action Snackbars, a Snackbar whose text
 * follows a LiveData until dismissed, a one-second click guard and bitmap rotation.
 */
package app.main.utils.extension

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.os.Handler
import android.util.Base64
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.android.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.io.ByteArrayOutputStream

fun Bitmap.toBase64String(): String = let {
    // Encodes as JPEG at quality 100, so any transparency is lost; NO_WRAP keeps the Base64 text
    // on one line.
    ByteArrayOutputStream().let { stream ->
        compress(Bitmap.CompressFormat.JPEG, 100, stream)
        Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    }
}

/**
 * init runs before setAction, so an action set inside init is replaced by the OK action, whose
 * click is passed to onClickListener when it is not null.
 */
inline fun View.snackBar(text: String,
                         duration: Int = Snackbar.LENGTH_SHORT,
                         onClickListener: View.OnClickListener?,
                         noinline init: Snackbar.() -> Unit = {}) =
        Snackbar.make(this, text, duration)
                .apply(init)
                .setAction(R.string.Alert_Action_OK) { view -> onClickListener?.onClick(view) }
                .apply {
                    show()
                    // Elevation is set only on API 21 and above, where View.elevation exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        view.elevation = 30f
                    }
                }

inline fun FragmentActivity.snackBar(text: String,
                                     duration: Int = Snackbar.LENGTH_SHORT,
                                     onClickListener: View.OnClickListener?,
                                     noinline init: Snackbar.() -> Unit = {}) =
        Snackbar.make(findViewById(android.R.id.content), text, duration)
                .apply(init)
                .setAction(R.string.Alert_Action_OK) { view -> onClickListener?.onClick(view) }
                .apply {
                    show()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        view.elevation = 30f
                    }
                }

/**
 * A null current value shows the text "null", since toString is called on the nullable value.
 */
inline fun FragmentActivity.snackBar(
        text: LiveData<String>,
        duration: Int = Snackbar.LENGTH_SHORT,
        noinline init: Snackbar.() -> Unit = {}) =
        Snackbar.make(findViewById(android.R.id.content), text.value.toString(), duration)
                .apply(init)
                .apply {
                    show()
                    val observer = Observer<String> { value ->
                        setText(value)
                    }
                    // With the activity as owner, updates arrive only while it is at least
                    // started.
                    text.observe(this@snackBar, observer)

                    addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            super.onDismissed(transientBottomBar, event)
                            // Removing the observer on dismissal stops later values from reaching
                            // a Snackbar that is gone.
                            text.removeObserver(observer)
                        }
                    })

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        view.elevation = 30f
                    }
                }

fun View.disableForOneSecond() {
    isEnabled = false
    // Handler() binds to the calling thread's Looper, so this must be called on a thread that has
    // one, normally the main thread.
    Handler().postDelayed({
        isEnabled = true
    }, 1000)
}

fun Bitmap.rotate(degrees: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(degrees) }
    // The new bitmap takes the rotated bounds, e.g. 200x100 rotated by 90 becomes 100x200.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
