package app.main.utils

/** Told when a dialog is dismissed. */
interface DismissListener<T> {
    fun onDismiss(dialog: T)
}
