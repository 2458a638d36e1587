/*
 * Manages a single AdMob rewarded video that gates opening a test's detail screen, shared through
 * a companion singleton. admobRewardAdsLoad reads the unit id from the cache, installs a listener
 * and starts loading. showLoadedAd then does one of three things: it shows the ad at once, defers
 * it until loading finishes, or, after a failed load, shows a dialog whose button retries. When a
 * video that played to completion is closed, the listener opens TestDetailActivity for the stored
 * testModel and loads the next ad. admobRewardAdsLoad must run first, since it sets the listener
 * and issues the first load.
 */
package com.android.ads

import android.content.Intent
import android.util.Log
import android.view.View
import app.main.base.BaseActivity
import app.main.model.NewTestModel
import com.android.R
import com.android.ui.testdetail.TestDetailActivity
import com.android.utils.cache.Cache
import com.android.widget.AlertDialogBuilder
import com.facebook.ads.RewardedVideoAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.teldetro.ares.network.AdPlatform
import org.koin.core.KoinComponent
import org.koin.core.inject

class RewardAds(private var context: BaseActivity<*>) : KoinComponent {

    private var admobUnitId: String? = null
    private var facebookRewardedAds: RewardedVideoAd? = null
    private var facebookPlacementId: String? = null
    /**
     * Set only by the failure callback and cleared only by the dialog button. While it is true,
     * showLoadedAd shows the warning instead of waiting.
     */
    private var failedToLoad = false
    var testModel:NewTestModel? = null
    /**
     * Holds a show request that arrived before the ad was ready; onRewardedVideoAdLoaded consumes
     * it once.
     */
    private var showWhenLoaded = false

    private val cache: Cache by inject()

    // The SDK is initialized before the rewarded video instance is requested
    init {
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000")
    }

    private val mRewardedVideoAd: com.google.android.gms.ads.reward.RewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)

    companion object {
        private var rewardAds: RewardAds? = null

        // Later calls return the first instance, which then shows its dialogs and opens tests from
        // their context.
        fun getInstance(context: BaseActivity<*>): RewardAds {
            if (rewardAds == null) {
                rewardAds = RewardAds(context)
            }
            // The context is overwritten on every call, so dialogs and the test screen use the
            // most recent caller's activity.
            rewardAds!!.context = context
            return rewardAds!!
        }
    }

    fun showLoadedAd(testModel:NewTestModel?) {
        // Stored before branching so that a deferred show still opens the right test when the ad
        // closes.
        this.testModel = testModel
        if (mRewardedVideoAd.isLoaded) {
            mRewardedVideoAd.show()
            return
        } else {
            if (failedToLoad) {
                AlertDialogBuilder(context)
                        .setTitle(context.resources.getString(R.string.STR_AGING_WARNING_TITLE))
                        .setMessage(context.resources.getString(R.string.STR_NO_SHOW_ADS))
                        .setPrimaryButton(context.resources.getString(R.string.ok_button), View.OnClickListener {
                            // The flag is cleared before reloading; if the load fails again, the
                            // callback sets it back.
                            failedToLoad = false
                            admobRewardAdsLoad()
                        })
                        .create().show()
                return
            }
            // The load is still pending, so the request is remembered and the loaded callback
            // shows the ad.
            showWhenLoaded = true
            Log.i("rewardAds", "Hata Oluştu!!!")
            return
        }
    }

    fun admobRewardAdsLoad() {
        admobUnitId = "ca-app-pub-0000000000000000/0000000000"

        // The unit id actually used comes from the cached "promotion" ad platforms
        var unitId = ""
        val admobUnit = (cache.adPlatforms.get("promotion")  as MutableMap<String, AdPlatform>?)
        // Only the first id in the admob entry's list is used. A missing promotion map or a null
        // unitid_list throws here.
        for ((key, value) in admobUnit!!) {
            if (key == "admob") {
                unitId = value.unitid_list!![0]
                Log.e("RewardedInterstilKey : ", unitId)
            }
        }

        Log.i("rewardAds",unitId)
        // The listener captures this local, so each call starts with a fresh, unrewarded flag.
        var rewarded = false
        mRewardedVideoAd.rewardedVideoAdListener = object : RewardedVideoAdListener {
            override fun onRewardedVideoAdLoaded() {
                Log.i("rewardAds", "Rewarded video loaded!!!")
                if (showWhenLoaded) {
                    showWhenLoaded = false
                    mRewardedVideoAd.show()
                }
            }

            override fun onRewardedVideoAdOpened() {
                Log.i("rewardAds", "Rewarded video opened!!!")
            }

            override fun onRewardedVideoStarted() {
                Log.i("rewardAds", "Rewarded video started!!!")
            }

            override fun onRewardedVideoAdClosed() {
                Log.i("rewardAds", "Rewarded video ad closed!")
                // The reward is judged by onRewardedVideoCompleted, not onRewarded. testModel!!
                // throws if the ad was shown with a null test.
                if (rewarded) {
                    val intent = Intent(context, TestDetailActivity::class.java)
                    intent.putExtra("test_id",testModel!!.id)
                    context.startActivity(intent)
                }
                // The same unit is reloaded right after closing so the next showLoadedAd can show
                // without waiting.
                mRewardedVideoAd.loadAd(unitId, AdRequest.Builder().build())
                rewarded = false
            }

            override fun onRewarded(rewardItem: RewardItem) {
                Log.i("rewardAds", rewardItem.type)
                Log.i("rewardAds", rewardItem.amount.toString())
            }

            override fun onRewardedVideoAdLeftApplication() {
                Log.i("rewardAds", "Rewarded video ad leftApplication!")
            }

            override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
                // Nothing retries here; a new load happens only through the dialog's button in
                // showLoadedAd.
                failedToLoad = true
                Log.i("rewardAds", "Rewarded video failed!!!")
                Log.i("rewardAds", errorCode.toString())
            }

            override fun onRewardedVideoCompleted() {
                rewarded = true
                Log.i("rewardAds", "Rewarded video completed!")
            }
        }
        mRewardedVideoAd.loadAd(unitId, AdRequest.Builder().build())
    }
}
