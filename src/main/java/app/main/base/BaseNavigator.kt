package app.main.base

/** The progress dialog of a screen. */
interface BaseNavigator {
    fun showProgressDialog()
    fun showProgressDialog(isCancelable: Boolean)
    fun closeProgressDialog()
}
