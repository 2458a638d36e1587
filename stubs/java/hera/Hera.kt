// Stand-in for the company ad-mediation SDK hera (the Hera object; of hera only the MoPub adapter
// is in src/main/java). Its events travel on a small working bus (an RxJava 2 PublishSubject;
// subscribers get each event on the publishing thread). No ad network is asked: an interstitial
// fills at once (AD_LOADED); shown (AD_SHOWED), it stays on screen until the viewer closes it
// (closeInterstitialAd: AD_CLOSED). Tests play the viewer.
package hera

import android.app.Activity
import android.content.Context
import hera.models.EventModel
import hera.models.HeraUserProperties
import hera.models.MediationEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

object Hera {
    private val bus = PublishSubject.create<EventModel>().toSerialized()

    /** Off while the app must show no ad (a paywall is open). */
    var adsAllowed = true
        private set
    var userProperties: HeraUserProperties? = null
        private set
    /** The placement whose interstitial is on screen, or null. */
    var interstitialOnScreen: String? = null
        private set

    /** Starts mediation for [appKey]; HERA_READY is published once it is ready. */
    fun init(appKey: String, debug: Boolean) = publish(EventModel(MediationEvent.HERA_READY.value, "Hera ready"))

    fun subscribe(consumer: Consumer<EventModel>): Disposable = bus.subscribe(consumer)

    fun publish(event: EventModel) = bus.onNext(event)

    fun canShowAd(canShow: Boolean) {
        adsAllowed = canShow
    }

    fun setUserProperties(context: Context, properties: HeraUserProperties) {
        userProperties = properties
    }

    /** Loads the interstitial of placement [action]: it fills at once. */
    fun loadInterstitialAd(activity: Activity, action: String) = publish(EventModel(MediationEvent.AD_LOADED.value, action))

    /** Shows the interstitial of placement [action] over [activity] when ads are allowed. */
    fun showInterstitialAd(activity: Activity, action: String) {
        if (!adsAllowed) return
        interstitialOnScreen = action
        publish(EventModel(MediationEvent.AD_SHOWED.value, action))
    }

    /** The viewer closes the interstitial on screen. */
    fun closeInterstitialAd() {
        val action = interstitialOnScreen ?: return
        interstitialOnScreen = null
        publish(EventModel(MediationEvent.AD_CLOSED.value, action))
    }
}
