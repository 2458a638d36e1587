/*
 * Shows at most one native ad inside a FrameLayout that stays hidden until an ad is filled in.
 * init reads the "native" entry of the cached ad placements to choose Facebook or AdMob and the
 * unit id. It then builds both an AdMob AdLoader and a Facebook NativeAd with their callbacks.
 * loadAd starts a request on the chosen SDK. The success callbacks inflate a layout, fill it with
 * the ad's assets, replace the view's children and tell the AdLoadListener. A Facebook error whose
 * code is not 6001 switches the view to AdMob and starts an AdMob request.
 */
package com.android.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.R
import com.android.ads.InterstitialAdEngine
import com.android.utils.cache.Cache
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeAppInstallAdView

import java.util.ArrayList

import org.koin.core.KoinComponent
import org.koin.core.inject

class AdmobNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Koin resolves this lazily, on first access inside init.
     */
    private val cache: Cache by inject()

    init {
        init(context)
    }

    var nativeId: String? = null
    var facebookPlacementId: String? = null
    private var faceNativeAdImageOptionFragment: NativeAd? = null
    private var faceNativeAdTextOptionFragment: NativeAd? = null
    /**
     * Set when a Facebook request starts and cleared in onError, so loadAd does not start a second
     * request while one is pending.
     */
    var faceAdLoading = false

    private var adLoader: AdLoader? = null

    private var faceNativeAd: NativeAd? = null
    /**
     * Set only when an AdMob ad is populated. After that, loadAd returns at once.
     */
    private var adLoaded = false
    private var adLoadListener: AdLoadListener? = null
    private var adSdkType: String? = null

    fun setAdLoadListener(adLoadListener: AdLoadListener?) {
        this.adLoadListener = adLoadListener
    }

    fun init(context: Context) {
        // Stays hidden until one of the populate paths sets it VISIBLE.
        visibility = GONE

        nativeId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        facebookPlacementId = "FACEBOOK_PLACEMENT_ID"

        val nativeAdPlatform = cache.adPlatforms["native"]
        // Throws if the placements have no "native" entry, or if the matching unitid_list is null
        // or empty. Each matching entry overwrites adSdkType. For example, with both facebook and
        // admob present, both ids are set, but the entry iterated last decides the SDK.
        for (item in nativeAdPlatform!!.entries) {
            if (item.key == "facebook") {
                adSdkType = "facebook"
                facebookPlacementId = item.value.unitid_list!![0]
                InterstitialAdEngine.intervalSecond = 30
                Log.e("FacebookNativeKey : ", facebookPlacementId)
            } else if (item.key == "admob") {
                adSdkType = "admob"
                nativeId = item.value.unitid_list!![0]
                InterstitialAdEngine.intervalSecond = 30
                Log.e("AdmobNativeKey : ", nativeId)
            }
        }

        // The AdMob unit id is captured here, when the loader is built.
        adLoader = AdLoader.Builder(context, nativeId)
            .forAppInstallAd { appInstallAd ->
                if (!adLoader!!.isLoading) {
                    visibility = VISIBLE
                    val adView = LayoutInflater.from(this@AdmobNativeAdView.context)
                        .inflate(R.layout.widget_admob_ads, null) as NativeAppInstallAdView
                    populateAppInstallAdView(appInstallAd, adView)
                    // Removes earlier children so the view holds a single ad layout.
                    removeAllViews()
                    addView(adView)
                    notifyAdLoad()
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    Log.e("AdsAdmob : ", "Failed $errorCode")
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .build()
            )
            .build()

        faceNativeAd = NativeAd(context, facebookPlacementId)
        faceNativeAd!!.setAdListener(object : NativeAdListener {
            override fun onError(ad: Ad, adError: AdError) {
                Log.e("AdsFacebook : ", "Failed " + adError.errorCode)
                // The request is over, so a later loadAd may try again.
                faceAdLoading = false
                //load admob ad...
                if (adError.errorCode != 6001) {
                    adSdkType = "admob"
                    nativeId = "ca-app-pub-3940256099942544/6300978111"
                    admobLoadAd()
                }
            }

            override fun onAdLoaded(ad: Ad) {
                // Clears an earlier view registration before the new layout is registered below.
                if (faceNativeAd != null) {
                    faceNativeAd!!.unregisterView()
                }
                populateFaceNativeAdd()
            }

            override fun onAdClicked(ad: Ad) {}
            override fun onLoggingImpression(ad: Ad) {}
            override fun onMediaDownloaded(ad: Ad) {}
        })
    }

    private fun notifyAdLoad() {
        adLoadListener?.onAdLoad()
    }

    fun loadAd() {
        if (adLoaded)
            return
        if (adSdkType != null) {

            if (adSdkType == "facebook") {
                // Nothing is requested if an ad is already loaded or a request is in flight.
                if (faceNativeAd!!.isAdLoaded || faceAdLoading)
                    return
                faceAdLoading = true
                faceLoadAd()
            } else {
                admobLoadAd()
            }
        }
    }

    fun faceLoadAd() {
        faceNativeAd!!.loadAd()
    }

    fun admobLoadAd() {
        adLoader!!.loadAd(AdRequest.Builder().build())
    }

    private fun populateFaceNativeAdd() {

        visibility = VISIBLE
        val nativeAdLayout = LayoutInflater.from(context).inflate(R.layout.widget_add_1, null) as NativeAdLayout
        // Add the ad options view
        val adChoicesContainer = nativeAdLayout.findViewById<LinearLayout>(R.id.ad_choices_container)
        // The ad options view goes first in its container, which is emptied beforehand.
        val adOptionsView = AdOptionsView(context, faceNativeAd, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle = nativeAdLayout.findViewById<TextView>(R.id.appinstall_headline)
        val sponsoredLabel = nativeAdLayout.findViewById<TextView>(R.id.appinstall_sponsoredLabel)
        val nativeAdBody = nativeAdLayout.findViewById<TextView>(R.id.appinstall_body)
        val nativeAdCallToAction = nativeAdLayout.findViewById<Button>(R.id.appinstall_call_to_action)
        val nativeAdIcon = nativeAdLayout.findViewById<AdIconView>(R.id.appinstall_app_icon)

        // Set the Text.
        nativeAdTitle.text = faceNativeAd!!.advertiserName
        sponsoredLabel.text = faceNativeAd!!.sponsoredTranslation
        nativeAdBody.text = faceNativeAd!!.adBodyText
        nativeAdCallToAction.text = faceNativeAd!!.adCallToAction

        // Register the CTA button to listen for clicks.
        val clickableViews: MutableList<View?> = ArrayList()
        clickableViews.add(nativeAdCallToAction)
        removeAllViews()
        addView(nativeAdLayout)
        faceNativeAd!!.registerViewForInteraction(
            nativeAdLayout,
            null,
            nativeAdIcon as MediaView,
            clickableViews
        )
        // Listeners hear about a loaded ad only after the layout is attached and registered.
        notifyAdLoad()
    }

    /**
     * Called after an ad from either SDK has been placed in the view.
     */
    interface AdLoadListener {
        fun onAdLoad()
    }

    private fun populateAppInstallAdView(nativeAppInstallAd: NativeAppInstallAd, adView: NativeAppInstallAdView) {
        // Set before the assets are filled in, so any later loadAd call does nothing.
        adLoaded = true
        // Register the view used for each individual asset.
        adView.headlineView = adView.findViewById(R.id.appinstall_headline)
        adView.bodyView = adView.findViewById(R.id.appinstall_body)
        adView.callToActionView = adView.findViewById(R.id.appinstall_call_to_action)
        adView.iconView = adView.findViewById(R.id.appinstall_app_icon2)

        // The headline and icon are set only when present. The body and call-to-action texts are
        // assigned as given.
        if (nativeAppInstallAd.headline != null) {
            (adView.headlineView as TextView).text = nativeAppInstallAd.headline
        }
        (adView.bodyView as TextView).text = nativeAppInstallAd.body
        (adView.callToActionView as Button).text = nativeAppInstallAd.callToAction
        if (nativeAppInstallAd.icon != null && nativeAppInstallAd.icon!!.drawable != null) {
            (adView.iconView as ImageView)
                .setImageDrawable(nativeAppInstallAd.icon!!.drawable)
        }

        // Done after every asset view is registered, so the ad is bound to the filled-in views.
        adView.setNativeAd(nativeAppInstallAd)
    }
}
