package app.main.base

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import app.main.utils.DismissListener

/** A dialog fragment that tells a [DismissListener] when it is dismissed. */
abstract class BaseDialog : DialogFragment() {
    private var dismissListener: DismissListener<BaseDialog>? = null

    fun setDismissListener(listener: DismissListener<BaseDialog>) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(this)
    }
}
