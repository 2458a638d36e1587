package com.teldetro.ares.network.model

/** The attribution text of a referral. */
data class Attributions(val attributions: String)

/** What the referrals endpoint is told about the install's attribution. */
data class ReferralsRequest(val adjust_id: String?, val gps_adid: String?, val attributions: Attributions)

/** The channel that the server assigns to the install. */
data class ReferralsResponse(val channel: String?)
