package com.teldetro.ares.landing

import java.util.Locale

/** How a landing (paywall) ended; resultCode is what the landing screen returns. */
enum class LANDINGSTATUS(val resultCode: Int) {
    CLOSED(100), DO_NOT_OPEN(101), CANCELED(102), BOUGHT(103)
}

/** Published on AresBus, named after this class, when a landing ends. */
data class LandingResult(val status: LANDINGSTATUS)

/** Where a landing is shown from. */
enum class LandingType { STARTUP, OTHER }

enum class LandingError(val ERROR_CODE: Int) { NOT_HAVE_ANY_PRODUCTS(2001), GET_LANDING_IS_NULL(2002) }

/** Gives the local address through which a video is fetched, so that fetching it caches it. */
interface VideoCacheProvider {
    fun getProxyUrl(url: String): String
}

/** The paywall's action name in the form the Kairos page API takes. */
fun String.toActionKeys(): String = trim().uppercase(Locale.ROOT)

/** The landing server's answer: whether to show the paywall, its config and its media. */
class LandingWrapper(
    val show: Boolean = false,
    val landing: LandingConfig = LandingConfig(),
    val preview_type: String? = null,
    val preview: List<String>? = null,
    val description: List<String>? = null,
    val backgroundImage: String? = null,
    val customActionButton: CustomActionButton? = null,
    val premiumForeverImage: String? = null,
    val premiumMonthlyImage: String? = null,
    val premiumWeeklyImage: String? = null,
    val premiumYearlyImage: String? = null
) {
    class CustomActionButton(val icon: String?, val type: String?, val timerImages: List<TimerImage>?)
    class TimerImage(val imageUrl: String?)
}
