/*
 * Holds the string names under which values are kept in preference storage. The strings themselves
 * are the stored keys, so renaming one leaves earlier saved values unreachable.
 */
package com.android.utils.cache

object PrefKeys {
    const val INTENT_TARGET = "intent_target"
    const val INTENT_TARGET_ID = "intent_target_id"
    const val LAST_AD_TIME = "last_ad_time"
    const val IS_ORGANIC = "isOrganic"
    const val IS_AUTO_TALK_ACTIVE = "isAutoTalkActive"
    /**
     * The constant's name and its stored string differ. Only the string "isPremium" matters for
     * data that is already saved.
     */
    const val IS_PRO = "isPremium"
    const val IS_INTRO_SHOWN = "isIntroShown"
    const val LANGUAGES = "languages"
    const val RECENT_LANGUAGES = "recent_languages"
    const val LAST_TRANSLATION_SOURCE = "last_translation_source"
    const val LAST_TRANSLATION_TARGET = "last_translation_target"
    const val DEVICE_LANGUAGE = "device_language"

    /**
     * Holds the init response as a JSON string, which Cache parses on read.
     */
    const val INIT_RESPONSE = "initResponseString"
    const val TOKEN = "userToken"
    const val FCM_TOKEN = "fcm_token"

    const val LOCALIZATION = "Localization"
    const val SAAI = "saai"
    const val SABI = "sabi"
    const val SGRU = "sgru"
    const val SLFA = "slfa"

    const val STORAGE_REJECTED = "storage_permission_rejected"
}
