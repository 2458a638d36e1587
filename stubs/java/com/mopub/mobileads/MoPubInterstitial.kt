// Stand-in for MoPub's interstitial (com.mopub.mobileads): its ads come from MoPub's servers, and the
// served 5.10.0 POM names two artifacts that are not served. Only what hera's MoPub adapter uses:
// the interstitial holds the adapter's listener; nothing loads.
package com.mopub.mobileads

import android.app.Activity

class MoPubInterstitial(activity: Activity, adUnitId: String) {
    var interstitialAdListener: InterstitialAdListener? = null

    interface InterstitialAdListener {
        fun onInterstitialLoaded(interstitial: MoPubInterstitial)
        fun onInterstitialFailed(interstitial: MoPubInterstitial, errorCode: MoPubErrorCode?)
        fun onInterstitialShown(interstitial: MoPubInterstitial)
        fun onInterstitialClicked(interstitial: MoPubInterstitial)
        fun onInterstitialDismissed(interstitial: MoPubInterstitial)
    }
}

enum class MoPubErrorCode { NO_FILL }
