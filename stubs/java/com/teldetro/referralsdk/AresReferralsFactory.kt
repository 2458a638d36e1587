// Stand-in for the company referral SDK com.teldetro.referralsdk (none of its files is here), which
// reads the install's attribution and publishes it as a deep-link response. No attribution service
// can be reached here: init reports an organic install (no ids, no attributions).
package com.teldetro.referralsdk

import android.app.Activity
import com.teldetro.kairoseventbus.KairosEventBus
import com.teldetro.kairoseventbus.KairosEventModel
import com.teldetro.referralsdk.model.Models

/** The KairosEventModel.type of the event published once the deep-link response is known. */
val KairosEventModel.DEEP_LINK_RESPONSE: Int get() = 300

object AresReferralsFactory {
    private var deepLinkResponse = Models.DeepLinkResponse()

    fun init(activity: Activity, adjustAppToken: String, timeoutMillis: Int, isProduction: Boolean) {
        deepLinkResponse = Models.DeepLinkResponse()
        KairosEventBus.publish(KairosEventModel().apply { type = DEEP_LINK_RESPONSE })
    }

    fun getDeepLinkResponse(): Models.DeepLinkResponse = deepLinkResponse
}
