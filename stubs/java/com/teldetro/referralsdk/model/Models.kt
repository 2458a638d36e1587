// Stand-in for the models of the company referral SDK com.teldetro.referralsdk (none is here).
package com.teldetro.referralsdk.model

object Models {
    class DeepLinkResponse(val adjust_id: String? = null, val gps_adid: String? = null, val attributions: String? = null)
}
