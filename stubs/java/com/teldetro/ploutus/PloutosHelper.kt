// Stand-in for the company receipt-verification client com.teldetro.ploutus.PloutosHelper (none of
// its files is here). Its licence server can't be reached: every receipt is refused.
package com.teldetro.ploutus

object PloutosHelper {
    fun verifyReceipt(
        purchaseData: String,
        appVersion: String,
        testPageId: Any?,
        pageId: Any?,
        deviceId: String,
        apiKey: String,
        userId: String?,
        onVerified: () -> Unit,
        onRefused: (String) -> Unit
    ) = onRefused("Receipt not verified")
}
