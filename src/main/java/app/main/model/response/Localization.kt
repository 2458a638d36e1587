package app.main.model.response

/**
 * The UI texts and page URLs of the init response (meta.updated_static_keys); a key the server
 * leaves out stays null.
 */
data class Localization(
    val PRIVACY_POLICY_URL: String? = null,
    val TERMS_OF_SERVICE_URL: String? = null,
    val TXT_ABOUT: String? = null,
    val RA_DESC: String? = null,
    val RE_UNLOCK_SUBSCRIPTION: String? = null,
    val RE_WATCH_VIDEO: String? = null,
    val STR_ADD_PHOTO: String? = null,
    val STR_AGING_AGAIN: String? = null,
    val STR_AGING_RESULT: String? = null,
    val STR_AGING_TITLE: String? = null,
    val STR_AGING_WARNING: String? = null,
    val STR_AGING_WARNING_TITLE: String? = null,
    val STR_CHOSE_FROM_LIB: String? = null,
    val STR_OTHER_CATEGORY_TITLE: String? = null,
    val STR_SNAP_PHOTO: String? = null,
    val about_us: String? = null,
    val contact_us: String? = null,
    val faq: String? = null,
    val make_your_choose: String? = null,
    val ok_button: String? = null,
    val privacy_policy: String? = null,
    val search_test: String? = null,
    val term_of_use: String? = null,
    val title_about: String? = null,
    val title_explore: String? = null,
    val title_other: String? = null,
    val title_privacy_policy: String? = null,
    val title_terms: String? = null,
    val title_tests: String? = null
)
