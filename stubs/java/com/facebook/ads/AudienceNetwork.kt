// Stand-in for Facebook Audience Network (com.facebook.ads): the served AAR's classes are only a facade
// over a dex file in its assets, which a JVM cannot load. No ad is ever filled: loadAd reports
// AdError 1001 (no fill) to the listener on the main thread.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

interface Ad

class AdError(val errorCode: Int, val errorMessage: String)

interface AdListener {
    fun onError(ad: Ad, adError: AdError)
    fun onAdLoaded(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onLoggingImpression(ad: Ad)
}

interface NativeAdListener : AdListener {
    fun onMediaDownloaded(ad: Ad)
}

interface InterstitialAdListener : AdListener {
    fun onInterstitialDisplayed(ad: Ad)
    fun onInterstitialDismissed(ad: Ad)
}

object AudienceNetworkAds {
    fun initialize(context: Context) {}
}

object AdSettings {
    enum class IntegrationErrorMode { INTEGRATION_ERROR_CRASH_DEBUG_MODE, INTEGRATION_ERROR_CALLBACK_MODE }

    fun setIntegrationErrorMode(mode: IntegrationErrorMode) {}
}

private fun Ad.noFill(listener: AdListener?) {
    Handler(Looper.getMainLooper()).post { listener?.onError(this, AdError(1001, "No fill")) }
}

class InterstitialAd(context: Context, placementId: String) : Ad {
    private var listener: InterstitialAdListener? = null
    /**
     * Fixed at false in this stub, unlike Audience Network, where it turns true after a load
     * succeeds.
     */
    val isAdLoaded = false

    fun setAdListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    fun loadAd() = noFill(listener)

    /**
     * Always false in this stub, while Audience Network's show returns true when it shows a loaded
     * ad.
     */
    fun show() = false
}

class NativeAd(context: Context, placementId: String?) : Ad {
    private var listener: NativeAdListener? = null
    val isAdLoaded = false
    /**
     * These texts stay null here, whereas Audience Network fills them from the ad once it loads.
     */
    val advertiserName: String? = null
    val sponsoredTranslation: String? = null
    val adBodyText: String? = null
    val adCallToAction: String? = null

    fun setAdListener(listener: NativeAdListener) {
        this.listener = listener
    }

    fun loadAd() = noFill(listener)

    fun unregisterView() {}

    fun registerViewForInteraction(view: View, mediaView: MediaView?, adIconView: MediaView, clickableViews: List<View?>) {}
}

class RewardedVideoAd

open class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs)

class AdIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MediaView(context, attrs)

class NativeAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class AdOptionsView(context: Context, ad: NativeAd?, layout: NativeAdLayout) : LinearLayout(context)
