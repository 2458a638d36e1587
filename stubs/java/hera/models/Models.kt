// Stand-in for the models of the company ad-mediation SDK hera (hera.models; none is here).
package hera.models

class EventModel(val type: Int, val message: String)

enum class MediationEvent(val value: Int) { HERA_READY(0), AD_LOADED(1), AD_SHOWED(2), AD_FAILED(3), AD_CLOSED(4), AD_CLICKED(5) }

class HeraUserProperties(
    val deviceId: String,
    val countryCode: String,
    val language: String,
    val attributions: String?,
    val params: Map<String, Any>
)
