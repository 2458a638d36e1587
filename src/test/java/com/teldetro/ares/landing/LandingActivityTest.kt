/*
 * Tests the paywall LandingActivity reached from a paid test on the Tests tab. openPaywall finds
 * the row showing PAID, climbs to its nearest clickable ancestor and taps it, returning the
 * Dashboard and the landing. The tests then check closing, a purchase attempt followed by back,
 * and a published subscription validation. Each is checked through the landing's result code, the
 * Hera.adsAllowed flag and the cache's pro value.
 */
package com.teldetro.ares.landing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.main.AppTest
import com.android.R
import com.android.ui.dashboard.DashboardActivity
import com.android.ui.testdetail.TestDetailActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teldetro.kairoseventbus.KairosEventBus
import com.teldetro.kairoseventbus.KairosEventModel
import com.teldetro.kairossdkandroid.Kairos
import com.teldetro.kairossdkandroid.models.SUBSCRIPTION_VALIDATION
import com.teldetro.kairossdkandroid.models.SubscriptionValidation
import hera.Hera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LandingActivityTest : AppTest() {

    /**
     * Depth-first search for the first TextView whose text equals text, or null; it does not check
     * whether the view is shown.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** A non-pro user taps the paid test [PAID] on the Tests tab. */
    private fun openPaywall(): Pair<DashboardActivity, LandingActivity> {
        start()
        val dashboard = run { it is DashboardActivity } as DashboardActivity
        dashboard.findViewById<BottomNavigationView>(R.id.bnvDashboardActivity).selectedItemId = R.id.navigation_tests
        run { find(it.window.decorView, PAID) != null }
        var row = find(dashboard.window.decorView, PAID)!!
        // The title's TextView has no click listener of its own, so the search climbs parents
        // until it reaches the clickable row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        return dashboard to run { it is LandingActivity } as LandingActivity
    }

    private fun tap(landing: LandingActivity, id: Int) = landing.findViewById<View>(id).performClick()

    @Test
    fun paidTestOpensThePaywallWithTheServersTextsAndItsCloseReturnsToTheList() {
        val (dashboard, landing) = openPaywall()
        val texts = texts(landing.window.decorView)
        assertTrue(texts.containsAll(listOf("Unlock every test", "Open every paid test", "No ads", "Continue")))
        // The landing count in the cache is 1 after this first opening.
        assertEquals(1, dashboard.cacheManager.read<Int>("landingCount", 0))
        // Ads are off while the paywall shows and are back on once it closes.
        assertFalse(Hera.adsAllowed)

        tap(landing, com.teldetro.ares.landing.R.id.ivCancel)
        assertTrue(landing.isFinishing)
        // Closing with ivCancel gives CLOSED as the result.
        assertEquals(LANDINGSTATUS.CLOSED.resultCode, shadowOf(landing).resultCode)
        assertTrue(Hera.adsAllowed)
        assertTrue(find(dashboard.window.decorView, PAID)!!.isShown)
        assertFalse(dashboard.cache.isPro().value!!)
    }

    @Test
    fun aPurchaseEndsUnpaidAndTheCloseThenGivesCanceled() {
        val (dashboard, landing) = openPaywall()
        tap(landing, com.teldetro.ares.landing.R.id.tvActionButtonTitle)
        // One round lets the purchase attempt settle; the landing stays open and the account stays
        // non-pro.
        run(1) { false }
        assertFalse(landing.isFinishing)
        assertFalse(dashboard.cache.isPro().value!!)

        // Back after the unpaid purchase gives CANCELED, not CLOSED.
        landing.onBackPressed()
        assertEquals(LANDINGSTATUS.CANCELED.resultCode, shadowOf(landing).resultCode)
        assertTrue(Hera.adsAllowed)
    }

    @Test
    fun aPaidPurchaseGivesBoughtAndOpensThePaidTest() {
        val (dashboard, landing) = openPaywall()
        // What the paywall SDK publishes once billing has a paid purchase and the receipt is valid
        // (the stand-ins never get that far).
        Kairos.subscriptionValidation = SubscriptionValidation(true, true, "2099-01-01")
        // Publishing SUBSCRIPTION_VALIDATION, with the validation set just above, leads the
        // landing to finish with BOUGHT and the account to turn pro.
        KairosEventBus.publish(KairosEventModel().apply { type = SUBSCRIPTION_VALIDATION })
        run(1) { false }

        assertEquals(LANDINGSTATUS.BOUGHT.resultCode, shadowOf(landing).resultCode)
        assertTrue(landing.isFinishing)
        assertTrue(dashboard.cache.isPro().value!!)
        assertFalse(Hera.adsAllowed)
        val next = run { it is TestDetailActivity }
        // After the purchase, the paid test itself opens with id 1204.
        assertEquals("1204", next.intent.getStringExtra("test_id"))
    }

    companion object {
        /**
         * Title of the paid test that every test here taps on the Tests tab.
         */
        const val PAID = "What is your travel style?"
    }
}
