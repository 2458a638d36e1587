// Stand-in for the native-ad formats of Google Mobile Ads (com.google.android.gms.ads.formats; see
// MobileAds.kt): the ad a native load fills with, and the view that shows it.
package com.google.android.gms.ads.formats

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdOptions private constructor() {
    class Builder {
        fun build() = NativeAdOptions()
    }
}

abstract class NativeAppInstallAd {
    abstract val headline: CharSequence?
    abstract val body: CharSequence?
    abstract val callToAction: CharSequence?
    abstract val icon: Image?

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnAppInstallAdLoadedListener {
        fun onAppInstallAdLoaded(ad: NativeAppInstallAd)
    }
}

class NativeAppInstallAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null

    fun setNativeAd(ad: NativeAppInstallAd) {}
}
