/*
 * Wraps a MoPubInterstitial so that each SDK callback is logged, published as a Hera mediation
 * event and forwarded to the InterstitialAdListener and the overridable callbacks. A load result,
 * success or failure, first runs onRequestDone and then onLoaded, with failed recording which one
 * it was. Dismissal tells the listener, runs onClosed and then reports that the ad has left the
 * screen. The init block must stay after platformListener so the listener is built before it is
 * registered.
 */
package hera.manager.provider.mopub

import android.app.Activity
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import hera.Hera
import hera.manager.InterstitialAd
import hera.manager.InterstitialAdListener
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.Logger

class MopubInterstitialAd(
        action: String,
        activity: Activity,
        adId: String,
        onRequestDone: () -> Unit = {},
        listener: InterstitialAdListener
) : InterstitialAd<MoPubInterstitial,
        MoPubInterstitial.InterstitialAdListener>(
        action, MoPubInterstitial(activity, adId), listener
) {

    // The getter logs on every read, and calling onLoaded() reads it, so each invocation is logged
    // too.
    override var onLoaded: () -> Unit = {}
        get() {
            Logger.log(javaClass.simpleName, "$action called onLoaded listener")
            return field
        }
        set(value) {
            field = value
            Logger.log(javaClass.simpleName, "$action set onLoaded listener")
        }

    override var onFailed: () -> Unit = {}
        get() {
            Logger.log(javaClass.simpleName, "$action called onFailed listener")
            return field
        }
        set(value) {
            field = value
            Logger.log(javaClass.simpleName, "$action set onFailed listener")
        }

    override var onClosed: () -> Unit = {}
        get() {
            Logger.log(javaClass.simpleName, "$action called afterAd listener")
            return field
        }
        set(value) {
            field = value
            Logger.log(javaClass.simpleName, "$action set onFailed listener")
        }

    // Reset to false on a successful load and set to true on a failed one. Only this class can
    // change it.
    override var failed: Boolean = false
        private set

    override val platformListener = object : MoPubInterstitial.InterstitialAdListener {

        override fun onInterstitialLoaded(interstitial: MoPubInterstitial) {
            Logger.log(this@MopubInterstitialAd.javaClass.simpleName, "On Loaded :")
            Hera.publish(
                    EventModel(
                            MediationEvent.AD_LOADED.value,
                            "On Loaded"
                    )
            )
            // Runs before failed and onLoaded, so a request-done hook sees the previous load
            // state.
            onRequestDone()
            failed = false
            onLoaded()
        }

        override fun onInterstitialShown(interstitial: MoPubInterstitial) {
            Logger.log(this@MopubInterstitialAd.javaClass.simpleName, "On Shown :")
            Hera.publish(
                    EventModel(
                            MediationEvent.AD_SHOWED.value,
                            "On Shown"
                    )
            )
            // Marks the ad as on screen. The matching false is sent on dismissal.
            listener.adOnScreen(true)
        }

        override fun onInterstitialFailed(interstitial: MoPubInterstitial, errorCode: MoPubErrorCode?) {
            Logger.log(this@MopubInterstitialAd.javaClass.simpleName, "On Failed :${errorCode?.name}")
            Hera.publish(
                    EventModel(
                            MediationEvent.AD_FAILED.value,
                            "${errorCode?.name}"
                    )
            )
            onRequestDone()
            // Set before onLoaded so the callback can read failed and tell a failure from a real
            // load.
            failed = true
            // Failure also goes through onLoaded, so callers waiting for a load result are
            // released in both cases.
            onLoaded()
        }

        override fun onInterstitialDismissed(interstitial: MoPubInterstitial) {
            Logger.log(this@MopubInterstitialAd.javaClass.simpleName, "On Dismissed :")
            Hera.publish(
                    EventModel(
                            MediationEvent.AD_CLOSED.value,
                            "Ad Closed"
                    )
            )
            // The listener hears of the dismissal before onClosed runs, and on-screen is cleared
            // last.
            listener.onDismiss()
            onClosed()
            listener.adOnScreen(false)
        }

        // Clicks are only logged and published, with no listener or callback invoked.
        override fun onInterstitialClicked(interstitial: MoPubInterstitial) {
            Logger.log(this@MopubInterstitialAd.javaClass.simpleName, "On Clicked :")
            Hera.publish(
                    EventModel(
                            MediationEvent.AD_CLICKED.value,
                            "Ad Clicked"
                    )
            )
        }
    }

    init {
        // Relies on platformListener being initialised above, because property initialisers and
        // init blocks run in source order.
        adUnit.interstitialAdListener = platformListener
    }
}
