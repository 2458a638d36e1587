// Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads 19.x): the SDK hands
// its work to Google Play services, which this host lacks. Interstitial loads report no fill
// (AdRequest.ERROR_CODE_NO_FILL) and native loads fill with a plain app-install ad (headline
// "Test ad", nothing else), both on the main thread; the rewarded video: reward.RewardedVideoAd.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.reward.RewardedVideoAd

object MobileAds {
    fun initialize(context: Context, applicationId: String) {}

    fun getRewardedVideoAdInstance(context: Context): RewardedVideoAd = RewardedVideoAd.instance
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

abstract class AdListener {
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdClosed() {}
}

private fun noFill(listener: AdListener?) {
    Handler(Looper.getMainLooper()).post { listener?.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL) }
}

class AdLoader private constructor(private val onLoaded: NativeAppInstallAd.OnAppInstallAdLoadedListener?) {
    val isLoading = false

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { onLoaded?.onAppInstallAdLoaded(TestAd) }
    }

    private object TestAd : NativeAppInstallAd() {
        override val headline = "Test ad"
        override val body: CharSequence? = null
        override val callToAction: CharSequence? = null
        override val icon: Image? = null
    }

    class Builder(context: Context, adUnitId: String?) {
        private var onLoaded: NativeAppInstallAd.OnAppInstallAdLoadedListener? = null

        fun forAppInstallAd(onLoaded: NativeAppInstallAd.OnAppInstallAdLoadedListener) = apply { this.onLoaded = onLoaded }

        fun withAdListener(listener: AdListener) = this

        fun withNativeAdOptions(options: NativeAdOptions) = this

        fun build() = AdLoader(onLoaded)
    }
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    val isLoaded = false
    val isLoading = false

    fun loadAd(request: AdRequest) = noFill(adListener)

    fun show() {}
}
