package com.teldetro.kairossdkandroid

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.teldetro.billingmanager.BillingLibFactory
import com.teldetro.kairoseventbus.KairosEventModel

// What Kairos does on the events of its paywall page and of billing.

internal fun Kairos.hideLanding() = hideLoading()

internal fun Kairos.subscribeWithEvent(event: KairosEventModel) = subscribeWithUrl(event.id, null)

/** Buys the product [productId]; the purchase's outcome comes back on KairosBillingBus. */
internal fun Kairos.subscribeWithUrl(productId: String?, url: String?) {
    val host = activity?.get() ?: return
    productId?.let { BillingLibFactory.subscribe(host, it) }
}

internal fun Kairos.restorePurchase() = BillingLibFactory.restorePurchases()

internal fun Kairos.invalidatePurchase(event: KairosEventModel) = BillingLibFactory.consume(event.id)

internal fun Kairos.onSkuReady() = hideLoading()

internal fun Kairos.onRestoreReady(retrievedSuccessfully: Boolean) {
    if (!retrievedSuccessfully) onNothingToRestore()
}

internal fun getDpi(activity: Activity) = activity.resources.displayMetrics.densityDpi

internal fun getHighPerformingDevice(activity: Activity) =
    !(activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
