/*
 * Shows four tab pages in a ViewPager and keeps them in step with a bottom navigation bar, while
 * setting up ads and analytics. Tapping a bar item calls onNavigationItemSelected, which moves the
 * pager. Swiping the pager calls onPageSelected, which selects the matching bar item, logs a
 * "pageChanged" event and may show an interstitial. Both directions share the TAB_* indices, which
 * the adapter also uses to build pages. A Hera event subscription and a view model observer run on
 * top of this: one reacts to mediation events, the other reveals the bar and jumps to the tests
 * tab.
 */
package com.android.ui.dashboard

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.main.base.BaseActivity
import app.main.ui.main.MainViewModel
import com.android.R
import com.android.ads.RewardAds
import com.android.databinding.ActivityDashboardBinding
import com.android.ui.dashboard.editorchoice.RandomImageTestFragment
import com.android.ui.dashboard.explore.ExploreFragment
import com.android.ui.dashboard.other.OtherFragment
import com.android.ui.dashboard.testlist.TestsFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.teldetro.ares.ad.InterstitialAdPublisher
import com.teldetro.ares.landing.AresLanding
import hera.Hera
import hera.models.MediationEvent
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardActivity : BaseActivity<ActivityDashboardBinding>(),
    BottomNavigationView.OnNavigationItemSelectedListener,
    InterstitialAdPublisher {

    override fun getLayoutResId() = R.layout.activity_dashboard
    override lateinit var view: View

    /**
     * Page indices 0 to 3, shared by the adapter, the pager listener and the navigation handler.
     * The last three can only be reassigned inside this class.
     */
    companion object {
        val TAB_EDITOR_CHOICE = 0
        var TAB_TESTS = 1
            private set
        var TAB_EXPLORE = 2
            private set
        var TAB_OTHER = 3
            private set
    }

    private val mainViewModel by viewModel<MainViewModel>()

    private val aresLanding by inject<AresLanding>()

    private var adapterViewPager: DashboardViewPager? = null
    private var editorChoiceFragment: RandomImageTestFragment? = null
    private var testsFragment: TestsFragment? = null
    private var exploreFragment: ExploreFragment? = null
    private var otherFragment: OtherFragment? = null
    private var lastIndexOfPage = 0


    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var disposableEvent: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Exposes the inflated binding root through the overridden view property.
        view = binding.root

        initAds()

        // The listener is attached before the pager is built, so a tab tap is routed to the pager
        // as soon as the pager exists.
        binding.bnvDashboardActivity?.setOnNavigationItemSelectedListener(this)
        setViewPager()

// Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        initializeObservers()

        // The subscription is kept so onDestroy can dispose it. Event types other than the two
        // handled ones are ignored.
        disposableEvent = Hera.subscribe {
            when (it.type) {
                MediationEvent.HERA_READY.value -> {
                    aresLanding.closeLanding()
                }
                MediationEvent.AD_CLOSED.value -> {
                    // After an ad is closed, the next interstitial for the same "inAppTransition"
                    // placement is loaded, so one is ready for a later transition.
                    loadInterstitialAd("inAppTransition")
                }
                else -> {
                }
            }
        }
    }

    private fun initializeObservers() {
        // Only a true value acts. It shows the bar, moves to page 1 (TAB_TESTS) and clears
        // cache.isAgingControl. An interstitial follows unless isPro() holds true; a null value
        // counts as not pro.
        mainViewModel.isHideAgingCloseButton.observe(this, Observer {
            if (it) {
                binding.bnvDashboardActivity?.visibility = View.VISIBLE
                binding.vpDashboardActivity?.currentItem = TAB_TESTS
                cache.isAgingControl = false
                if (cache.isPro().value != true) {
                    showInterstitialAd("inAppTransition")
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposableEvent?.dispose()
    }


    private fun initAds() {
        MobileAds.initialize(applicationContext, "ca-app-pub-0000000000000000~0000000000")
        // The safe call skips the reward ad load when getInstance yields null.
        RewardAds.getInstance(this)?.admobRewardAdsLoad()
    }


    private fun setViewPager() {
        adapterViewPager = DashboardViewPager(supportFragmentManager)
        binding.vpDashboardActivity?.adapter = adapterViewPager
        // A limit of 4 with only four pages keeps every page alive once it is created, so
        // switching tabs does not rebuild them.
        binding.vpDashboardActivity?.offscreenPageLimit = 4
        binding.vpDashboardActivity?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Each branch updates the bar only when it shows a different item than the page.
                // This stops the bar update from re-selecting a page that is already current. The
                // analytics event is logged only in that case.
                if (position == TAB_EDITOR_CHOICE) {
                    if (binding.bnvDashboardActivity?.selectedItemId != R.id.navigation_editors_choice) {
                        binding.bnvDashboardActivity?.selectedItemId = R.id.navigation_editors_choice
                        val bundle = Bundle()
                        bundle.putString("pageName", "EditorChoice")
                        mFirebaseAnalytics!!.logEvent("pageChanged", bundle)
                    }
                } else if (position == TAB_TESTS) {
                    if (binding.bnvDashboardActivity!!.selectedItemId != R.id.navigation_tests) {
                        binding.bnvDashboardActivity!!.selectedItemId = R.id.navigation_tests
                        val bundle = Bundle()
                        bundle.putString("pageName", "Tests")
                        mFirebaseAnalytics!!.logEvent("pageChanged", bundle)
                        binding.bnvDashboardActivity!!.visibility = View.VISIBLE
                    }
                } else if (position == TAB_EXPLORE) {
                    if (binding.bnvDashboardActivity?.selectedItemId != R.id.navigation_explore) {
                        binding.bnvDashboardActivity?.selectedItemId = R.id.navigation_explore
                        // Only the Explore tab shows an interstitial on a page change, and only
                        // for users who are not pro.
                        if (cache.isPro().value != true) {
                            showInterstitialAd("inAppTransition")
                        }
                        val bundle = Bundle()
                        bundle.putString("pageName", "Explore")
                        mFirebaseAnalytics?.logEvent("pageChanged", bundle)
                        binding.bnvDashboardActivity?.visibility = View.VISIBLE
                    }
                } else if (position == TAB_OTHER) {
                    if (binding.bnvDashboardActivity?.selectedItemId != R.id.navigation_other) {
                        binding.bnvDashboardActivity?.selectedItemId = R.id.navigation_other
                        val bundle = Bundle()
                        bundle.putString("pageName", "Other")
                        mFirebaseAnalytics?.logEvent("pageChanged", bundle)
                        binding.bnvDashboardActivity?.visibility = View.VISIBLE
                    }
                }

                // Records the page just selected, on every call, whether or not the bar was
                // updated.
                lastIndexOfPage = position
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Returning true for the four known ids lets the bar mark the tapped item as selected; any
     * other id returns false and leaves the selection unchanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.navigation_tests -> {
                binding.vpDashboardActivity?.currentItem = TAB_TESTS
                return true
            }
            R.id.navigation_editors_choice -> {
                binding.vpDashboardActivity?.currentItem = TAB_EDITOR_CHOICE
                return true
            }
            R.id.navigation_other -> {
                binding.vpDashboardActivity?.currentItem = TAB_OTHER
                return true
            }
            R.id.navigation_explore -> {
                binding.vpDashboardActivity?.currentItem = TAB_EXPLORE
                return true
            }
            else -> false
        }
    }

    /**
     * Inner class, so getItem can store each created page in the activity's fragment fields.
     */
    inner class DashboardViewPager(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        /**
         * Must equal the number of TAB_* indices; getItem throws for any position outside 0 to 3.
         */
        private val NUM_ITEMS = 4

        override fun getCount(): Int {
            return NUM_ITEMS
        }

        // Returns the fragment to display for that page
        override fun getItem(position: Int): Fragment {
            return when (position) {
                TAB_EDITOR_CHOICE -> {
                    editorChoiceFragment = RandomImageTestFragment.newInstance()
                    editorChoiceFragment!!
                }
                TAB_TESTS -> {
                    testsFragment = TestsFragment.newInstance()
                    testsFragment!!
                }
                TAB_EXPLORE -> {
                    exploreFragment = ExploreFragment.newInstance()
                    exploreFragment!!
                }
                TAB_OTHER -> {
                    otherFragment = OtherFragment.newInstance()
                    otherFragment!!
                }
                else -> throw IllegalStateException("position $position is invalid for this viewpager")
            }
        }
    }
}
