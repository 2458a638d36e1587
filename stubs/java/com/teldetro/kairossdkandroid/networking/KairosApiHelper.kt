// Stand-in for the paywall-server client of the Kairos SDK, com.teldetro.kairossdkandroid.networking
// (none of its files is here). There is no paywall server: the settings are empty (no products, no
// receipt key, no location services) and no action has a page to show. Answers arrive later on the
// main thread, as a network answer would.
package com.teldetro.kairossdkandroid.networking

import android.os.Handler
import android.os.Looper
import com.teldetro.kairossdkandroid.models.KairosSettingsModel
import com.teldetro.kairossdkandroid.models.Models

object KairosApiHelper {
    private fun answer(block: () -> Unit) = Handler(Looper.getMainLooper()).post(block)

    fun initWithApiKey(apiKey: String, environment: Any) {}

    fun getSettings(onSuccess: (KairosSettingsModel) -> Unit, onError: (String) -> Unit) =
        answer { onSuccess(KairosSettingsModel()) }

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
        onSuccess: (Models.GetPageResponse) -> Unit,
        onError: (String) -> Unit
    ) = answer { onSuccess(Models.GetPageResponse(Models.GetPageResponse.Data(false, emptyList(), null, null, null))) }
}
