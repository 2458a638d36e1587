// Stand-in for the company Play Billing wrapper com.teldetro.billingmanager (none of its files is
// here). This host has no Play Store: billing never connects, so no product details are found and
// there is no purchase to restore or to show a token for. Every answer is "unpaid".
package com.teldetro.billingmanager

import android.app.Activity
import android.content.Context
import com.teldetro.kairoseventbus.KairosEventBus
import com.teldetro.kairoseventbus.KairosEventModel
import com.teldetro.kairoseventbus.KairosBillingBus
import com.teldetro.kairoseventbus.KairosBillingBus.BillingCases
import manager.purchasekit.PurchaseKit

object BillingLibFactory {
    /** Told when a restore finds no purchase; here no restore gets that far (see restorePurchases). */
    fun setOnRestoreEmpty(listener: () -> Unit) {}

    fun initBillingWith(context: Context, products: List<String?>) = fetchSku(products)

    fun fetchSku(products: List<String?>) {
        PurchaseKit.skuAnswered(products.filterNotNull(), null, "Billing service unavailable")
        KairosBillingBus.publish(KairosBillingBus.BillingEvent(BillingCases.SKU_DETAILS_FETCHED, false))
    }

    /** The restore fails (billing can't connect); Kairos tells the user there is nothing to restore. */
    fun restorePurchases() {
        KairosBillingBus.publish(KairosBillingBus.BillingEvent(BillingCases.RESTORE_FETCHED, false))
    }

    /** Starts buying [sku]: billing can't connect, so the purchase ends cancelled (unpaid). */
    fun subscribe(activity: Activity, sku: String) =
        KairosEventBus.publish(KairosEventModel().apply { type = 11; id = sku })

    /** Gives up a purchase: there is none to give up. */
    fun consume(purchaseToken: String?) {}

    /** The token of the active purchase, empty when there is none. */
    fun getPurchaseToken(): String = ""
}
