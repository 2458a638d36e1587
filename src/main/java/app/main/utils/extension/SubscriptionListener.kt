package app.main.utils.extension

/** The states of a request that a screen's view model shows. */
interface SubscriptionListener {
    fun onRequestStart()
    fun onRequestFinish()
    fun onRequestError()
    fun onRequestError(errorString: String)
    fun onRequestError(throwable: Throwable?)
    fun restartActivity()
}
