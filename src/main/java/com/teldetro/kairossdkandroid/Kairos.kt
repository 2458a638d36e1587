/*
 * Kairos is a process-wide singleton that configures the subscription SDK, loads a landing page
 * and hands purchases on. initKairosWith fetches remote settings, and handleSettings then
 * initialises referrals, billing and location lookups. After that, handleSettings runs any
 * callbacks that setUserProperties queued before registration. showLanding either sends an
 * existing purchase token for verification or asks for a page. It writes the returned script
 * bundle to the cache and starts a React screen from it. Event-bus subscriptions made at first
 * access route webview, subscription, restore and billing events back into this object.
 */
package com.teldetro.kairossdkandroid

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.annotation.VisibleForTesting
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.teldetro.billingmanager.BillingLibFactory
import com.teldetro.kairoseventbus.KairosBillingBus
import com.teldetro.kairoseventbus.KairosEventBus
import com.teldetro.kairoseventbus.KairosEventModel
import com.teldetro.kairossdkandroid.helper.ProgressDialogModule
import com.teldetro.kairossdkandroid.models.KairosCountry
import com.teldetro.kairossdkandroid.models.KairosEnvironment
import com.teldetro.kairossdkandroid.models.KairosEvent
import com.teldetro.kairossdkandroid.models.KairosLanguage
import com.teldetro.kairossdkandroid.models.KAIROS_READY
import com.teldetro.kairossdkandroid.models.KairosSettingsModel
import com.teldetro.kairossdkandroid.models.Models
import com.teldetro.kairossdkandroid.models.SubscriptionValidation
import com.teldetro.kairossdkandroid.networking.KairosApiHelper
import com.teldetro.kairossdkandroid.react.SDK
import com.teldetro.ploutus.PloutosHelper
import com.teldetro.ploutus.helper.PloutusServerManager
import com.teldetro.referralsdk.AresReferralsFactory
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.LinkedList
import java.util.Locale
import kotlin.jvm.JvmStatic
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
object Kairos {

    /**
     * Holds every bus subscription made in subscribeEventListeners; nothing in this object
     * disposes it.
     */
    private val compositeDisposable = CompositeDisposable()
    internal lateinit var appVersion: String
        @VisibleForTesting
        set
    internal lateinit var deviceId: String
        @VisibleForTesting
        set

    /**
     * Filled from the device locale when the object first loads, and replaced by mapped codes in
     * initKairosWith or updateUserProperties.
     */
    internal var countryCode = Locale.getDefault().country
    internal var languageCode = Locale.getDefault().language

    /**
     * Passed to the React screen; the default of 100 stays until showLanding supplies another.
     */
    private var requestCode: Int = 100
    private lateinit var onKairosReadyFunc: () -> Unit
    private lateinit var onKairosErrorFunc: (String) -> Unit
    private var kairosSettingsModel: KairosSettingsModel? = null

    internal var advertisementAttributions: String? = null
    internal var didRegisterPloutos: Boolean = false
    internal var activity: WeakReference<Activity>? = null
    internal var getPageResponse: Models.GetPageResponse? = null

    // ADJUST
    lateinit var adjustToken: String
    @JvmStatic
    lateinit var cdnBaseUrl: String
    lateinit var subscriptionValidation: SubscriptionValidation
    internal var adjustId: String? = null
    internal var gpsAdId: String? = null

    //PLOUTOS
    lateinit var ploutosApiKey: String
    internal var isPloutosEnabled: Boolean = false


    @JvmStatic
    lateinit var environment: KairosEnvironment
    private lateinit var kairosApiKey: String

    private lateinit var productList: List<String>

    @VisibleForTesting
    private lateinit var progressBar: ProgressDialogModule

    /**
     * Stays empty until every configured location service has answered; see findLocation.
     */
    internal var locations: Map<String, Map<String, String>> = emptyMap()

    /**
     * LinkedList.push adds at the head and pop takes from the head, so queued callbacks run newest
     * first.
     */
    private val callbacksAfterRegister = LinkedList<() -> Unit>()
    private var registered: Boolean = false

    /**
     * Runs on first access to the object, so the bus listeners exist before initKairosWith is
     * called.
     */
    init {
        subscribeEventListeners()
        BillingLibFactory.setOnRestoreEmpty {
            // Reads the property at restore time, so a handler assigned later still takes effect.
            onNothingToRestore.invoke()
        }
    }

    fun initKairosWith(
        application: Application,
        activity: Activity,
        apiKey: String,
        environment: KairosEnvironment,
        deviceId: String,
        countryCode: String,
        languageCode: String,
        onKairosReadyFunc: () -> Unit,
        onKairosErrorFunc: (String) -> Unit
    ) {
        kairosApiKey = apiKey
        this.environment = environment
        this.onKairosErrorFunc = onKairosErrorFunc
        this.onKairosReadyFunc = onKairosReadyFunc
        this.deviceId = deviceId
        // A null versionName becomes an empty string.
        this.appVersion =
            application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""

        this.languageCode = KairosLanguage.getLanguageCodeByName(languageCode)
        this.countryCode = KairosCountry.getCountryCodeByName(countryCode)

        this.didRegisterPloutos = false

        // Debug logging is on only in SANDBOX.
        PloutusServerManager.setDebuggable(environment == KairosEnvironment.SANDBOX)

        KairosApiHelper.initWithApiKey(kairosApiKey, this.environment)
        // readiness is reported, and KAIROS_READY published, only after handleSettings returns; a
        // settings failure goes straight to the caller's error callback.
        KairosApiHelper.getSettings(
            { settingsModel: KairosSettingsModel ->
                handleSettings(settingsModel, application, activity)
                this.onKairosReadyFunc()
                KairosEventBus.publish(KairosEventModel().apply { type = KAIROS_READY })
            },
            { onKairosErrorFunc(it) }
        )

        progressBar = ProgressDialogModule()
        progressBar.setConfig(null, false)
    }

    @VisibleForTesting
    internal fun handleSettings(
        settingsModel: KairosSettingsModel,
        application: Application,
        activity: Activity,
    ) {
        // Kept for sendReceiptToPloutos, which reads its id as the page id.
        kairosSettingsModel = settingsModel
        adjustToken = settingsModel.adjustApplicationToken
        ploutosApiKey = settingsModel.ploutosClientApiSecretKey
        // Ploutos counts as enabled whenever a secret key was supplied, so an empty key disables
        // it.
        isPloutosEnabled = settingsModel.ploutosClientApiSecretKey.isNotEmpty()
        findLocation(settingsModel.locationServices)

        AresReferralsFactory.init(
            activity,
            settingsModel.adjustApplicationToken,
            settingsModel.initializationTimeout * 1000,
            environment == KairosEnvironment.PRODUCTION
        )


        // Any exception while reading product codes falls back to an empty list. An empty list,
        // from this or from no products, emits event code "10203" but billing is still
        // initialised.
        productList = try {
            settingsModel.products.map { it.code }
        } catch (e: Exception) {
            emptyList()
        }
        if (productList.isEmpty()) {
            kairosEventListener("10203")
        }

        BillingLibFactory.initBillingWith(application, productList)

        // From here on setUserProperties runs its work at once instead of queueing it.
        registered = true
        while (true) {
            try {
                // pop throws NoSuchElementException on an empty list, which ends the drain. An
                // exception thrown by a callback also ends the loop, and any remaining callbacks
                // stay queued.
                callbacksAfterRegister.pop().invoke()
            } catch (e: Exception) {
                break
            }
        }
    }


    /**
     * Sends one asynchronous GET per location service with that service's headers. Each JSON reply
     * is flattened into string values under the service key. With services A and B, locations is
     * replaced only when the second reply lands. If any request fails or its body is not a JSON
     * object, the count is never reached and locations keeps its old value.
     */
    private fun findLocation(locationServices: Map<String, KairosSettingsModel.LocationService>) {

        val client = OkHttpClient.Builder().build()
        val locationMap = mutableMapOf<String, Map<String, String>>()

        for ((key, value) in locationServices) {

            val dataConfigMap = mutableMapOf<String, String>()

            val requestBuilder = Request.Builder().url(value.url)

            for ((headerKey, headerValue) in value.headers) {
                requestBuilder.addHeader(headerKey, headerValue)
            }

            FirebasePerfOkHttpClient.enqueue(
                client.newCall(requestBuilder.build()),
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        e.printStackTrace()
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            try {
                                // peekBody reads the whole body without consuming it; optString
                                // turns nested values into their string form.
                                val json = JSONObject(it.peekBody(Long.MAX_VALUE).string())
                                json.keys().forEach { name -> dataConfigMap[name] = json.optString(name) }
                                // Callbacks arrive on OkHttp threads, so the size check and the
                                // publish share one lock.
                                synchronized(locationMap) {
                                    locationMap[key] = dataConfigMap
                                    // publish once every location service has answered
                                    if (locationMap.size == locationServices.size) {
                                        locations = locationMap
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Two subscriptions on KairosEventBus and one on KairosBillingBus; event types not listed here
     * are ignored.
     */
    private fun subscribeEventListeners() {
        compositeDisposable.add(KairosEventBus.subscribe {
            when (it.type) {
                KairosEvent.CLOSE_WEBVIEW.value -> hideLanding()
                KairosEvent.SUBSCRIBE.value -> subscribeWithEvent(it)
                KairosEvent.RESTORE_PURCHASE.value -> restorePurchase()
                KairosEvent.INVALIDATE_PURCHASE.value -> invalidatePurchase(it)
            }
        })
        compositeDisposable.add(KairosBillingBus.subscribe {
            when (it.type) {
                KairosBillingBus.BillingCases.SKU_DETAILS_FETCHED -> onSkuReady()
                KairosBillingBus.BillingCases.RESTORE_FETCHED -> onRestoreReady(it.retrievedSuccessfully)
                else -> {
                    // no-op
                }
            }
        })
        compositeDisposable.add(KairosEventBus.subscribe {
            if (it.type == KairosEvent.SUBSCRIBE_WITH_URL.value) {
                subscribeWithUrl(it.id, null)
            }
        })
    }

    /**
     * The same work either runs now or waits in callbacksAfterRegister until handleSettings marks
     * registration. Ploutos counts as registered only if it is enabled.
     */
    internal fun setUserProperties(successFunc: () -> Unit = {}) {
        val registerPloutos = {
            didRegisterPloutos = isPloutosEnabled
            successFunc()
        }
        if (registered) {
            registerPloutos()
        } else {
            callbacksAfterRegister.push(registerPloutos)
        }
    }

    /**
     * Takes names, not codes, and maps them like initKairosWith before re-running
     * setUserProperties.
     */
    fun updateUserProperties(countryCode: String, languageCode: String) {
        this.languageCode = KairosLanguage.getLanguageCodeByName(languageCode)
        this.countryCode = KairosCountry.getCountryCodeByName(countryCode)
        setUserProperties()
    }

    fun showLanding(
        activity: Activity,
        requestCode: Int,
        action: String,
        errorFunc: ((String) -> Unit) = {}
    ) {
        this.requestCode = requestCode
        this.activity = WeakReference(activity)

        // A stored purchase token short-circuits the page request. The receipt is sent for
        // verification and no loading dialog or landing screen appears.
        if (BillingLibFactory.getPurchaseToken().isNotEmpty()) {
            val purchaseData = BillingLibFactory.getPurchaseToken()
            sendReceiptToPloutos(purchaseData)
            return
        }
        showLoading(activity)
        // The attribution is sent as a list of zero or one element.
        val advertisementAttributions = advertisementAttributions?.let { listOf(it) } ?: emptyList()

        KairosApiHelper.callPageApi(
            action,
            deviceId,
            adjustId,
            appVersion,
            countryCode,
            languageCode,
            advertisementAttributions,
            getDpi(activity),
            !getHighPerformingDevice(activity),
            locations,
            {
                getPageResponse = it
                handleGetPageResponse(it, activity)
            },
            {
                // On a page error the loading dialog is dismissed before the caller's errorFunc
                // sees the message.
                hideLoading()
                errorFunc(it)
            }
        )
    }

    @VisibleForTesting
    internal fun handleGetPageResponse(getPageResponse: Models.GetPageResponse, activity: Activity) {
        val products = getPageResponse.data?.products
        // A missing or empty product list emits "10102". Sku fetching below still runs whenever
        // the list is non-null, even if empty.
        if (products.isNullOrEmpty()) {
            kairosEventListener("10102")
        }
        getPageResponse.data?.products?.let { BillingLibFactory.fetchSku(it.map { it.code }) }


        // Only an explicit true shows the page; false or missing data publishes DO_NOT_SHOW
        // instead.
        if (getPageResponse.data?.showPage == true) {
            cdnBaseUrl = getPageResponse.data.cdnBaseUrl ?: ""
            getPageResponse.data.pageBundleData?.let { data ->
                saveBundleData(data, activity)
            }
        } else {
            KairosEventBus.publish(KairosEventModel().apply { type = KairosEvent.DO_NOT_SHOW.value })
        }
    }

    @VisibleForTesting
    private fun saveBundleData(bundleResponse: String, activity: Activity) {
        try {
            val cleanBundle = bundleResponse.toByteArray(StandardCharsets.UTF_8)
                .toString(StandardCharsets.UTF_8)

            val file = File(activity.applicationContext?.cacheDir, "index.bundle")
            if (file.exists()) {
                file.delete()
            }
            file.outputStream().bufferedWriter().use {
                it.write(cleanBundle)
            }
            openReactActivityByPath(file.absolutePath, activity)
        } catch (e: Exception) {
            hideLoading()
            onKairosErrorFunc(e.message.toString())
        }
    }

    @VisibleForTesting
    private fun openReactActivityByPath(filePath: String, activity: Activity) {
        hideLoading()
        SDK.getInstance().startReactApp(activity, filePath, "Landing", requestCode)
    }

    @VisibleForTesting
    internal fun sendReceiptToPloutos(data: String) {
        // testId is null until a page response has been stored, and pageId falls back to 0 before
        // settings load. The verification result callbacks are empty.
        val testId = getPageResponse?.data?.testPageId
        val pageId = kairosSettingsModel?.id ?: 0

        PloutosHelper.verifyReceipt(
            data,
            appVersion,
            testId,
            pageId,
            deviceId,
            ploutosApiKey,
            null,
            {},
            {}
        )
    }


    /**
     * progressBar is lateinit, so before initKairosWith this throws and the exception is only
     * printed.
     */
    private fun showLoading(activity: Activity) {
        try {
            progressBar.show(WeakReference(activity))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @VisibleForTesting
    internal fun hideLoading() {
        try {
            progressBar.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the numeric event codes emitted in this object: "10203", "10102" and "10204".
     */
    var kairosEventListener: (String) -> Unit = {}

    var skuErrorListener: (String, String?) -> Unit = { _, _ -> }

    var onNothingToRestore: () -> Unit = {}

    @JvmStatic
    fun onSkuNotFound(skuList: String, skuError: String?) {
        kairosEventListener("10204")
        skuErrorListener(skuList, skuError)
    }

}
