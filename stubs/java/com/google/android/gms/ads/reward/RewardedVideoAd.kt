// Stand-in for the rewarded video of Google Mobile Ads (com.google.android.gms.ads.reward; see
// MobileAds.kt). No video can be played here: loadAd fills at once (onRewardedVideoAdLoaded on the
// main thread); show opens and starts the video, which then plays until the viewer ends it
// (finishVideo: watched to the end, or closed early). Tests play the viewer.
package com.google.android.gms.ads.reward

import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest

class RewardedVideoAd internal constructor() {
    var rewardedVideoAdListener: RewardedVideoAdListener? = null
    var isLoaded = false
        private set
    /** A video is on screen. */
    var isPlaying = false
        private set

    fun loadAd(adUnitId: String, request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            isLoaded = true
            rewardedVideoAdListener?.onRewardedVideoAdLoaded()
        }
    }

    fun show() {
        if (!isLoaded) return
        isLoaded = false
        isPlaying = true
        rewardedVideoAdListener?.onRewardedVideoAdOpened()
        rewardedVideoAdListener?.onRewardedVideoStarted()
    }

    /** Ends the playing video: [watchedToEnd] completes it and gives the reward; else it is closed early. */
    fun finishVideo(watchedToEnd: Boolean) {
        if (!isPlaying) return
        isPlaying = false
        if (watchedToEnd) {
            rewardedVideoAdListener?.onRewardedVideoCompleted()
            rewardedVideoAdListener?.onRewarded(RewardItem("reward", 1))
        }
        rewardedVideoAdListener?.onRewardedVideoAdClosed()
    }

    companion object {
        /** The process's one rewarded video (MobileAds.getRewardedVideoAdInstance). */
        internal val instance = RewardedVideoAd()
    }
}

interface RewardedVideoAdListener {
    fun onRewardedVideoAdLoaded()
    fun onRewardedVideoAdOpened()
    fun onRewardedVideoStarted()
    fun onRewardedVideoAdClosed()
    fun onRewarded(rewardItem: RewardItem)
    fun onRewardedVideoAdLeftApplication()
    fun onRewardedVideoAdFailedToLoad(errorCode: Int)
    fun onRewardedVideoCompleted()
}

class RewardItem(val type: String, val amount: Int)
