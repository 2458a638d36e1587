package com.teldetro.ares.ad

import android.app.Activity
import hera.Hera

/** An activity that shows interstitial ads, through Hera's mediation, at named placements. */
interface InterstitialAdPublisher {
    fun loadInterstitialAd(action: String) = Hera.loadInterstitialAd(this as Activity, action)
    fun showInterstitialAd(action: String) = Hera.showInterstitialAd(this as Activity, action)
}
