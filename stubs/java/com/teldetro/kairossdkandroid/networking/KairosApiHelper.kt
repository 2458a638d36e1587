// Stand-in for the paywall-server client of the Kairos SDK, com.teldetro.kairossdkandroid.networking
// (none of its files is here). The paywall server can't be reached: it has no settings and no page
// for any action, so each call answers through its error callback (the success callbacks take
// Nothing: they are never called).
package com.teldetro.kairossdkandroid.networking

object KairosApiHelper {
    fun initWithApiKey(apiKey: String, environment: Any) {}

    fun getSettings(onSuccess: (Nothing) -> Unit, onError: (String) -> Unit) = onError("No paywall settings")

    fun callPageApi(
        action: String,
        deviceId: String,
        adjustId: String?,
        appVersion: String,
        countryCode: String,
        languageCode: String,
        attributions: List<String>,
        dpi: Int,
        lowPerformanceDevice: Boolean,
        locations: Map<String, Map<String, String>>,
        onSuccess: (Nothing) -> Unit,
        onError: (String) -> Unit
    ) = onError("No paywall page")
}
