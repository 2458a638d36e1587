package com.teldetro.kairossdkandroid.models

import com.teldetro.kairoseventbus.KairosEventModel
import java.util.Locale

enum class KairosEnvironment { SANDBOX, PRODUCTION }

/** Event types on KairosEventBus (11 is a cancelled purchase). */
enum class KairosEvent(val value: Int) {
    PURCHASE(1), CLOSE_WEBVIEW(2), SUBSCRIBE(3), RESTORE_PURCHASE(4), INVALIDATE_PURCHASE(5),
    SUBSCRIBE_WITH_URL(6), DO_NOT_SHOW(7), PURCHASE_CANCELLED(11)
}

/** Published when Kairos has its settings and can show pages. */
val KairosEventModel.KAIROS_READY: Int get() = 20
/** Published when the server has answered on a purchase. */
val KairosEventModel.SUBSCRIPTION_VALIDATION: Int get() = 21

/** The server's answer on the last purchase. */
class SubscriptionValidation(
    val validationRequestSuccessful: Boolean,
    val purchaseValidated: Boolean,
    val expirationDate: String?
)

class KairosProduct(val code: String)

/** The app's Kairos settings, from the Kairos server. */
class KairosSettingsModel(
    val id: Int = 0,
    val adjustApplicationToken: String = "",
    val ploutosClientApiSecretKey: String = "",
    val initializationTimeout: Int = 0,
    val products: List<KairosProduct> = emptyList(),
    val locationServices: Map<String, LocationService> = emptyMap()
) {
    class LocationService(val url: String, val headers: Map<String, String> = emptyMap())
}

object Models {
    /** The page API's answer: whether to show the paywall page and its bundle. */
    class GetPageResponse(val data: Data?) {
        class Data(
            val showPage: Boolean?,
            val products: List<KairosProduct>?,
            val cdnBaseUrl: String?,
            val pageBundleData: String?,
            val testPageId: Int?
        )
    }
}

/** Language names (as the device gives them) to the codes the Kairos server takes. */
object KairosLanguage {
    fun getLanguageCodeByName(name: String): String =
        Locale.getAvailableLocales().firstOrNull { it.displayLanguage.equals(name, true) || it.language.equals(name, true) }
            ?.language ?: name.lowercase(Locale.ROOT)
}

/** Country names to ISO country codes. */
object KairosCountry {
    fun getCountryCodeByName(name: String): String =
        Locale.getAvailableLocales().firstOrNull { it.displayCountry.equals(name, true) || it.country.equals(name, true) }
            ?.country ?: name.uppercase(Locale.ROOT)
}
