/*
 * Bundles flags, numeric delays and counts, date strings, a language list and a nested
 * ad-placement map into one immutable value object with no behaviour of its own, so callers read
 * it property by property.
 */
package app.main.model.response

import com.teldetro.ares.network.AdPlatform

/**
 * As a data class, equality, hashCode, toString, copy and positional destructuring all cover every
 * constructor property, so reordering parameters shifts destructuring positions. No parameter is
 * nullable or has a default, so every value must be supplied. Date fields stay plain Strings,
 * leaving parsing and comparison to callers. Reaching an AdPlatform in ad_placements takes two
 * lookups, outer key then inner key, as in ad_placements["x"]?.get("y"), and either step can
 * return null.
 */
data class Meta(
    val api_token: String,
    val force_update: Boolean,
    val soft_update: Boolean,
    val current_subscription_expiration_date: String,
    val current_subscription_expiry_date: String,
    val update_link: String,
    val clean_cache_date: String,
    val clean_price_cache_date: String,
    val show_ads: Boolean,
    val rate_us_status: Boolean,
    val show_landing_page: Boolean,
    val show_landing_page_at_startup: Boolean,
    val show_landing_page_at_startup_for_deeplink: Int,
    val landing_page_close_button_delay: Int,
    val landing_page_not_now_button_delay: Int,
    val landing_page_show_first_page: Boolean,
    val landing_page_show_line_over_price: Boolean,
    val show_rate_popup_for_premium_gift: Boolean,
    val premium_gift_days: Int,
    val remarketing_premium_gift_days: Int,
    val languages: List<Languages>,
    val lang_file_updated_date: String,
    val user_language: User_language,
    val updated_static_keys: Localization,
    val google_dev_token: String,
    val google_link_id: String,
    val client_ip: String,
    val native_ad_provider: String,
    val interstitial_ad_provider: String,
    val android_ad_interval: Int,
    val ios_ad_interval: Int,
    val close_native_ads: Boolean,
    val close_interstitial_ads: Boolean,
    val close_rewarded_ads: Boolean,
    val force_ad_after_landing: Boolean,
    val force_ad_after_landing_deeplink: Boolean,
    val start_delay_on_interstitial_ads: Int,
    val start_delay_on_interstitial_ads_deeplink: Int,
    val enable_referral_banner: Boolean,
    val in_app_purchase_enable: Boolean,
    val enable_login: Boolean,
    val adjust_enabled: Boolean,
    val adjust_syncronization_enabled: Boolean,
    val ad_interval: Int,
    val default_product_code: String,
    val default_static_default_static_key: String,
    val timestamp: Int,
    val show_pop_alert_before_landing: Boolean,
    val free_trial_days: Int,
    val enable_ads: Boolean,
    val enable_interstitial_ads: Boolean,
    val enable_rewarded_ads: Boolean,
    val enable_native_ads: Boolean,
    val interstitial_ads_interval: Int,
    val use_getdeeplinkconfig: Boolean,
    val ploutos_enabled: Boolean,
    val ad_placements: Map<String, Map<String, AdPlatform>>,
    val kairos_enabled: Boolean
)
