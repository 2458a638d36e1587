/*
 * Shows full-screen interstitial ads from either Facebook Audience Network or AdMob through one
 * process-wide instance, choosing the network from the cached "interstitial" ad platform config.
 * start or getInstance must run first: it creates the AdMob object and loads each network the
 * config names. If both are listed, both are set up and adSdkType ends on whichever key the loop
 * visits last. Closing an ad calls setNextAdDate and requests the next ad, and showAd does nothing
 * until nextAdTime passes, while showAddInstantly ignores that wait.
 */
package com.android.ads

import android.content.Context
import android.util.Log
import com.android.utils.cache.Cache
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd as AdInterstitial
import com.facebook.ads.InterstitialAdListener as AdInterstitialListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.Calendar
import java.util.Date

class InterstitialAdEngine : KoinComponent {
    internal var interstitialAd: InterstitialAd? = null
    private var facebookInterstitialAd: AdInterstitial? = null
    /**
     * Holds "facebook" or "admob" once set up; while it is null, both show methods do nothing.
     */
    private var adSdkType: String? = null
    /**
     * Null until the first ad closes, so the first showAd is never held back by the cooldown.
     */
    private var nextAdTime: Date? = null
    private val cache:  Cache by inject()

    companion object {
        // Starts at 15; each init path sets it to 30 when the config holds a unit for its network,
        // and the value is shared by the whole class.
        var intervalSecond = 15
    internal val ourInstance =
                InterstitialAdEngine()

        fun getInstance(context: Context): InterstitialAdEngine {
            start(context)
            return ourInstance
        }

        fun start(context: Context) {
            // initAdObject assigns interstitialAd first, so setup runs once and later start calls
            // do nothing. The process-wide instance keeps the application context, not an activity.
            if (ourInstance.interstitialAd == null) {
                ourInstance.initAdObject(context.applicationContext)
            }
        }
    }

    private fun initAdObject(context: Context) {
        ourInstance.interstitialAd = InterstitialAd(context)
        // The !! below throws if the cache has no "interstitial" entry; keys other than "facebook"
        // and "admob" are skipped.
        val adPlatforms = cache.adPlatforms["interstitial"]
        for(map in adPlatforms!!) {
            if (map.key == "facebook") {
                adSdkType = "facebook"
                initFacebookAd(context)
            } else if (map.key == "admob") {
                adSdkType = "admob"
                initAdmobAd()
            }
        }
    }



    private fun initFacebookAd(context: Context) {
        val adPlatforms = cache.adPlatforms["interstitial"]
        var adUnit = ""
        for(map in adPlatforms!!) {

            if (map.key == "facebook") {
                // Only the first unit id in the list is used, and an empty list throws here.
                adUnit = map.value.unitid_list!![0]
                intervalSecond = 30
                Log.e("FacebookInterstilKey : ", adUnit)
            }
        }
        facebookInterstitialAd = AdInterstitial(
                context,
                adUnit
        )
        // On dismissal the cooldown starts and a new ad is requested at once, so one can be
        // loading while the wait runs.
        facebookInterstitialAd!!.setAdListener(object : AdInterstitialListener {
            override fun onInterstitialDismissed(ad: Ad) {
                setNextAdDate()
                facebookInterstitialAd!!.loadAd()
            }

            override fun onAdLoaded(ad: Ad) {
            }

            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }

            override fun onInterstitialDisplayed(ad: Ad) {
            }

            // On a Facebook error the engine switches to AdMob for all later show calls, when the
            // config has an AdMob unit to switch to.
            override fun onError(ad: Ad, adError: AdError) {
                Log.e("IntersitialFacebookEror", adError.errorCode.toString())
                if (cache.adPlatforms["interstitial"]?.containsKey("admob") != true) return
                adSdkType = "admob"
                initAdmobAd()
            }

        })

        facebookInterstitialAd!!.loadAd()
    }

    private fun initAdmobAd() {
        val adPlatforms = cache.adPlatforms["interstitial"]
        var adUnit = ""
        for(map in adPlatforms!!) {

            if (map.key == "admob") {
                adUnit = map.value.unitid_list!![0]
                intervalSecond = 30
                Log.e("AdmobIntersitialKey : ", adUnit)
            }
        }

        @Suppress("SENSELESS_COMPARISON")
        try {
            // The AdMob object is configured only once: if a unit id is already set, for example
            // when onError calls this after AdMob was already set up, the method returns without
            // reloading or replacing the listener. The suppression is needed because the compiler
            // treats adUnitId as never null.
            if (ourInstance.interstitialAd!!.adUnitId != null)
                return
            ourInstance.interstitialAd!!.adUnitId = adUnit
            ourInstance.interstitialAd!!.loadAd(AdRequest.Builder().build())
            ourInstance.interstitialAd!!.adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    ourInstance.setNextAdDate()
                    ourInstance.interstitialAd!!.loadAd(AdRequest.Builder().build())
                }

            }

        } catch (e: IllegalStateException
        ) {
            // Only this exception type is caught and logged; adSdkType keeps the value it already
            // had.
            Log.e("IntersitialAdmobEror", e.message)

        }

    }

    /**
     * With the cooldown passed, the active network's loaded ad is shown. If AdMob has nothing
     * loaded and nothing loading, a load starts and nothing is shown on this call, while an
     * unloaded Facebook ad is just skipped with no new request.
     */
    fun showAd() {
        // check interstitial ad time to not show the ad
        if (nextAdTime != null) {
            val now = Calendar.getInstance()
            // Example: an ad closed at time t with intervalSecond 30 gives nextAdTime t+30s, so
            // every call before then returns here.
            if (now.time.before(nextAdTime)) {
                return
            }
        }
        if(adSdkType !=null) {
            if (adSdkType == "admob") {
                //admob interstitial
                if (interstitialAd!!.isLoaded) {
                    interstitialAd!!.show()
                } else if (!interstitialAd!!.isLoading) {
                    interstitialAd!!.loadAd(AdRequest.Builder().build())
                }
            } else if (adSdkType == "facebook") {
                //facebook interstitial
                if (facebookInterstitialAd != null)
                    if (facebookInterstitialAd!!.isAdLoaded) {
                        facebookInterstitialAd!!.show()
                    }
            }
        }

    }

    /**
     * Uses the same show-or-load logic as showAd but never checks nextAdTime.
     */
    fun showAddInstantly() {
        if(adSdkType !=null) {
            if (adSdkType == "admob") {
                if (interstitialAd == null)
                    initAdmobAd()
                //admob interstitial
                if (interstitialAd!!.isLoaded) {
                    interstitialAd!!.show()
                } else if (!interstitialAd!!.isLoading) {
                    interstitialAd!!.loadAd(AdRequest.Builder().build())
                }
            } else if (adSdkType == "facebook") {
                //facebook interstitial
                if (facebookInterstitialAd != null)
                    if(facebookInterstitialAd!!.isAdLoaded) {
                        facebookInterstitialAd!!.show()
                    }


            }
        }

    }
    /**
     * Both networks' close callbacks call this; the next allowed show time is now plus
     * intervalSecond, read at the moment of the call.
     */
    fun setNextAdDate() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, intervalSecond)
        nextAdTime = calendar.time
    }


}
