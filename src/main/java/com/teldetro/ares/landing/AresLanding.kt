/*
 * Coordinates a paywall ("landing") screen that is either shown by the Kairos SDK or built from a
 * config fetched from the Ploutos "landing" endpoint and displayed in LandingActivity. The usual
 * call order is init, then configure, then showLanding. showLanding picks the path: with Kairos it
 * shows at once or parks the call in onKairosReady until the SDK is ready; otherwise it fetches
 * the config, caches it, starts the billing library with its product codes, preloads media and
 * opens the activity. The instance holds the state its methods share, such as landingConfig, the
 * ready and open flags and the callbacks. Results reach the app as AresBus publications.
 */
package com.teldetro.ares.landing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.teldetro.ares.data.model.AresException
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.clear
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.ares.network.AresNetworkResponseListener
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.aresbus.AresBus
import com.teldetro.billingmanager.BillingLibFactory
import com.teldetro.kairoseventbus.KairosEventBus
import com.teldetro.kairoseventbus.KairosEventModel
import com.teldetro.kairossdkandroid.Kairos
import com.teldetro.kairossdkandroid.models.KairosEnvironment
import com.teldetro.kairossdkandroid.models.KairosEvent
import com.teldetro.kairossdkandroid.models.KAIROS_READY
import com.teldetro.kairossdkandroid.models.SUBSCRIPTION_VALIDATION
import com.teldetro.logger.LoggerAres
import com.teldetro.logger.model.AresFirebaseEvents
import com.teldetro.logger.model.LandingPassReason
import com.teldetro.ploutus.helper.PloutusServerManager

import io.reactivex.functions.Consumer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.Request
import okhttp3.Response

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.dsl.module

/**
 * kairosApiKey may be left null at construction, but configure throws when it is still null.
 * paymentInitEventToken is the Adjust event token sent on each Kairos PURCHASE event.
 */
class AresLanding(
    private val application : Application,
    val cacheManager : CacheManager,
    private val kairosApiKey: String? = null,
    private val debuggable: Boolean,
    val paymentInitEventToken: String
) : KoinComponent, LifecycleObserver {

    /**
     * Both lateinit values are set only by showLanding and configure, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var action : String
    lateinit var deviceId : String
    var kairosEnabled = false
    var ploutosEnable = false
    /**
     * Set true by startActivity so a second request does not open a second LandingActivity;
     * closeLanding publishes CLOSED only while it is true.
     */
    var isLandingOpen = false
    /**
     * Written only by the purchase-event subscriber in the init block, and only while Kairos is
     * disabled.
     */
    var isPurchaseCancelled = false

    lateinit var videoCacheProvider: VideoCacheProvider
    /**
     * Filled from the cache at construction, or by getLandingFromServer or parseLandingConfig;
     * startCaching and showAresLanding check isInitialized before using it.
     */
    lateinit var landingConfig: LandingWrapper

    var onErrorFunction: (String?) -> Unit = {}
    var onLandingReadyFunction: () -> Unit = {}

    private val coroutineJob = Job()

    /**
     * The scope has no dispatcher, so coroutines launched in it run on Dispatchers.Default; the
     * media caching below relies on this to do blocking work off the main thread.
     */
    private val bgScope = CoroutineScope(coroutineJob)

    private val logger : LoggerAres by inject()

    private var kairosReady = false
    /**
     * The default only flags readiness. When showLanding finds Kairos not ready, it swaps in a
     * lambda that shows the landing, and configure's ready callback runs whichever lambda is
     * current.
     */
    private var onKairosReady = {
        kairosReady = true
    }

    /**
     * Forwarded from Kairos through onSkuNotFound once init has run with Kairos enabled; the
     * default ignores the SKU and error.
     */
    var skuErrorListener: (String, String?) -> Unit = { _, _ -> }

    /**
     * The default shows a short toast whose text is read from the cache under a static key; apps
     * may replace it before Kairos reports that nothing was restored.
     */
    var onRestoreEmpty: () -> Unit = {
        Toast.makeText(application, cacheManager.getStaticKey("APPSTORE_NOTHING_TO_RESTORE_ERROR_DESCRIPTION"), Toast.LENGTH_SHORT).show()
    }

    /**
     * Koin module that offers this very instance as a single, so whatever loads the module injects
     * the same AresLanding.
     */
    val landingModule = module {
        single { this@AresLanding }
    }

    init {

        // Run first so that PloutusServerManager knows the debug mode before any request this
        // class makes.
        PloutusServerManager.setDebuggable(debuggable)

        // if found cached landing config
        val cachedConfig = cacheManager.readObject(clazz = LandingWrapper::class.java)
        // A cached config counts only if it has an action button; otherwise landingConfig stays
        // uninitialized until a server response arrives.
        if (cachedConfig?.landing?.action_button != null) {
            Log.i(javaClass.simpleName, "Found cached landing config...")
            landingConfig = cachedConfig
        }

        // cache images and videos in background
        bgScope.launch {
            // The cache is read again off the main thread; startCaching still returns at once if
            // the earlier check left landingConfig unset.
            cacheManager.readObject(clazz = LandingWrapper::class.java)?.let {
                startCaching(application)
            }
        }

        // Listen to purchase events so we can detect if the user cancelled the purchase
        KairosEventBus.subscribe(Consumer<KairosEventModel> { event ->
            // If Kairos is enabled, don't listen to this event
            if (kairosEnabled) return@Consumer
            // Event type 11 marks a cancelled purchase
            if (event.type == 11) isPurchaseCancelled = true
        })

        // Notify when there is nothing to restore
        Kairos.onNothingToRestore = {
            onRestoreEmpty.invoke()
        }

        // The debug flag and Adjust token are stored in the cache manager next to the landing
        // config.
        cacheManager.write("debuggable", debuggable)
        cacheManager.write("paymentInitEventToken", paymentInitEventToken)
    }

    fun configure(
        activity: Activity,
        language : String,
        country: String,
        deviceId: String
    ) {
        this.deviceId = deviceId

        // Checked before Kairos is touched, so a missing key leaves deviceId set but the SDK
        // uninitialized.
        if (kairosApiKey == null) throw Exception("Kairos api key is mandatory")

        Kairos.initKairosWith(
            application,
            activity,
            kairosApiKey,
            if (debuggable) KairosEnvironment.SANDBOX else KairosEnvironment.PRODUCTION,
            deviceId,
            country,
            language,
            {
                kairosReady = true
                // Runs the current onKairosReady, which may be a landing call that showLanding
                // deferred, so a landing requested before readiness appears once the SDK is up.
                onKairosReady()
            },
            { error -> logger.e("landing", error) })

        // Another subscriber is added on each call of configure, next to the one from the init
        // block.
        KairosEventBus.subscribe(Consumer<KairosEventModel> {
            when (it.type) {
                KairosEvent.PURCHASE.value -> {
                    Adjust.trackEvent(AdjustEvent(paymentInitEventToken))
                }

                it.KAIROS_READY -> {
                    AresBus.publish(AresModelWrapper("LandingReady", "LandingReady"))
                }

                it.SUBSCRIPTION_VALIDATION -> {
                    // Publish the subscription validation result
                    val purchase = BackendSubscriptionResult(
                        backendRequestSuccessful = Kairos.subscriptionValidation.validationRequestSuccessful,
                        purchaseValidated =  Kairos.subscriptionValidation.purchaseValidated,
                        expirationDate = Kairos.subscriptionValidation.expirationDate
                    )
                    // The validation result is published before the BOUGHT LandingResult, so
                    // listeners see the backend outcome first.
                    AresBus.publish(AresModelWrapper(BackendSubscriptionResult::class.java.simpleName, purchase))
                    AresBus.publish(AresModelWrapper(LandingResult::class.java.simpleName, LandingResult(LANDINGSTATUS.BOUGHT)))
                }
            }
        })
    }

    fun init(kairosEnabled: Boolean, ploutosEnable: Boolean) {
        this.kairosEnabled = kairosEnabled
        // The flag is saved to the cache as well as to this field.
        cacheManager.write("ploutusEnable", ploutosEnable)
        // PloutusEnable initialize
        this.ploutosEnable = ploutosEnable

        // Error and SKU listeners are set on Kairos only in this branch; with Kairos disabled, SKU
        // errors never reach skuErrorListener.
        if (kairosEnabled) {
            // Initialize Kairos event listener
            Kairos.kairosEventListener = {
                FirebaseAnalytics.getInstance(application).logEvent("kairos_generic_error", bundleOf("error" to it))
            }

            Kairos.skuErrorListener = this::onSkuNotFound

            // Log Kairos events
            KairosEventBus.subscribe(Consumer<KairosEventModel> { event ->
                Log.d("AresLanding", "Kairos event: ${event.type}")
            })
        }
    }

    fun onSkuNotFound(sku: String, error: String?) {
        skuErrorListener(sku, error)
    }

    fun updateUserData(language: String, country: String) {

        // Kairos user properties are updated only when ploutosEnable is true.
        if (!ploutosEnable)
            return

        // Update user properties in Kairos
        Kairos.updateUserProperties(
                country,
                language
        )
    }

    fun showLanding(
        action : String,
        activity: AppCompatActivity, requestCode: Int,
        onErrorFunction: (String?) -> Unit) {

        // Registers this object on the activity's lifecycle so onDestroy runs when that activity
        // is destroyed.
        activity.lifecycle.addObserver(this)

        rateUsLayoutId = -1

        // Saved for the Ploutos path, where the server callback runs it once the config has
        // arrived.
        onLandingReadyFunction = {
            showAresLanding(activity, requestCode)
        }

        this.onErrorFunction = onErrorFunction
        this.action = action
        try {

            val showError =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application)
                    .run {
                        // Missing, disabled or invalid Play Services lead to
                        // onErrorFunction(null). A device that needs a Play Services update or is
                        // updating them still continues.
                        return@run this != ConnectionResult.SUCCESS
                                && this != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                                && this != ConnectionResult.SERVICE_UPDATING
                    }

            if (showError) {
                // Rest of the function won't be executed
                onErrorFunction(null)
                return
            }

            // Kairos is used only when it is enabled and a key was given; in every other case the
            // config comes from the server.
            if (kairosEnabled && kairosApiKey != null) {
                // Kairos is enabled, Ploutos is not being used
                if (kairosReady) {
                    // The action string goes to Kairos as keys through the toActionKeys extension.
                    Kairos.showLanding(activity, requestCode, action.toActionKeys(), onErrorFunction)
                } else {
                    // Wait for KAIROS to initialize
                    onKairosReady = {
                        Kairos.showLanding(activity, requestCode, action.toActionKeys(), onErrorFunction)
                    }
                }

            } else {
                // Request landing from Ploutos
                getLandingFromServer(action)
            }

        } catch (e: Exception) {
            // Any exception thrown before the landing is handed off ends up here as the same null
            // error the Play Services check sends.
            onErrorFunction(null)
        }
    }


    /** The app's form of [showLanding]: [result] (by default [callback]) is told of an error; the landing type and animation are not used here. */
    fun showLanding(
        arrayKey: String, landingType: LandingType, activity: AppCompatActivity, resultCode: Int,
        animation: Int?, callback: (String?) -> Unit = {}, result: (String?) -> Unit = callback
    ) = showLanding(arrayKey, activity, resultCode, result)

    /** Closes the landing that is on its way or showing: Kairos' spinner, and the landing screen (CLOSED). */
    fun closeLanding() {
        // Hides the Kairos loading spinner even if no landing was open.
        Kairos.hideLoading()
        if (isLandingOpen) AresBus.publish(AresModelWrapper(LandingResult::class.java.simpleName, LandingResult(LANDINGSTATUS.CLOSED)))
    }

    /**
     * If the app is using Ploutos, AresLandin will initialize the billing library,
     * with the products received using [getLandingFromServer].
     * @param action - [String] used in case an empty products list is received
     * */
    fun startBillingClientConnection(action: String) {

        // mapNotNull drops products without a code. For example, codes "a", null and "b" give
        // ["a", "b"], and a null products list gives null.
        val productIdList = landingConfig.landing.products?.mapNotNull {
            it.code
        }

        if (!productIdList.isNullOrEmpty())
            BillingLibFactory.initBillingWith(application, productIdList)
        else {
            // The analytics event tells the startup landing apart from other purchase entry points
            // by whether action equals "STARTUP".
            logger.sendAresEventToFirebaseAnalytics(application,
                if (action == "STARTUP")
                    AresFirebaseEvents.aresLandingCannotOpenEmpty()
                else
                    AresFirebaseEvents.aresPurchaseCannotOpenEmpty()
            )
            AresBus.publish(AresException(
                LandingError.NOT_HAVE_ANY_PRODUCTS.ERROR_CODE,
                "Products is null, Please add product in getLanding endpoint"
            ))
        }
    }

    /**
     * Calls Ploutos getLanding endpoint
     * If successful it calls startBillingClientConnection and onLandingReadyFunction() (shows the landing).
     * Message contains [LandingWrapper] json object.
     * */
    private fun getLandingFromServer(action: String) {

        // The NetworkFactory is taken from Koin's root scope on each call, not injected into a
        // field.
        val networkFactory = getKoin().rootScope.get<NetworkFactory>()

        networkFactory.call("landing",
            NetworkFactory.RequestType.POST,
            bodyParams = hashMapOf(
                "screenWidth" to "1080",
                "screenHeight" to "1920",
                "action" to action),
            callBack = object : AresNetworkResponseListener {

                override fun OnSuccess(response: Response) {
                    super.OnSuccess(response)

                    response.body?.let {

                        // The body can be read only once, so it is turned into a string a single
                        // time here.
                        landingConfig = Gson().fromJson(it.string(), LandingWrapper::class.java)

                        cacheManager.writeObject(obj = landingConfig)

                        // With show false, nothing is cached for display and no activity opens;
                        // the app only gets DO_NOT_OPEN.
                        if (landingConfig.show) {
                            // if should show landing, init billing lib
                            // and try to show landing
                            startBillingClientConnection(action)
                            // Billing starts before the landing opens, so the products are loading
                            // while LandingActivity starts.
                            startCaching(cacheManager.context)
                            onLandingReadyFunction()
                        } else {
                            // should not show landing,
                            val result = LandingResult(LANDINGSTATUS.DO_NOT_OPEN)
                            AresBus.publish(AresModelWrapper(LandingResult::class.java.simpleName, result))
                        }

                    } ?: run {
                        // if response message body is null
                        sendErrorLog(AresApiCallException(LandingError.GET_LANDING_IS_NULL.ERROR_CODE, "GET LANDING IS NULL"))
                    }
                }

                override fun OnNetworkError() {
                    super.OnNetworkError()
                    // Network errors are logged with no message, unlike API failures, which pass
                    // their exception's message.
                    sendErrorLog(null)
                }

                override fun OnFail(aresApiCallException: AresApiCallException) {
                    super.OnFail(aresApiCallException)
                    sendErrorLog(aresApiCallException)
                }

                fun sendErrorLog(exception: AresApiCallException?) {
                    logger.sendAresEventToFirebaseAnalytics(application,
                        AresFirebaseEvents.landingNotOpened(
                            LandingPassReason.SERVER_ERROR,
                            exception?.message
                        )
                    )
                }
            })
    }

    /**
     * Parses [LandingWrapper] of [responseBodyString]
     * Caches the parsed [LandingWrapper] and executes [afterSuccess] after cache.
     * */
    fun parseLandingConfig(responseBodyString: String,
                           afterSuccess: () -> Unit = {}) {

        // Does the same parsing and caching as the server path, for a body obtained elsewhere; it
        // does not start billing or open the landing.
        landingConfig = Gson().fromJson(responseBodyString, LandingWrapper::class.java)
        cacheManager.writeObject(obj = landingConfig)

        startCaching(cacheManager.context)
        afterSuccess()
    }

    fun startCaching(context : Context?) {

        // Check if landingConfig has valued initialized
        if (!this::landingConfig.isInitialized)
            return

        context?.let {
            bgScope.launch {

                // The preview type is matched without regard to case. For a "Video" preview only
                // the first URL is cached as a video; for any other type every preview URL is
                // cached as an image.
                if (landingConfig.preview_type.equals("video", ignoreCase = true)) {
                    landingConfig.preview?.let {
                        cacheVideo(it.firstOrNull())
                    }
                } else {
                    landingConfig.preview?.forEach {
                        cacheImage(it)
                    }
                }

                landingConfig.description?.forEach {
                    cacheImage(it)
                }

                // Null or blank URLs such as a missing background image fall through cacheImage
                // untouched, so no null checks are needed here.
                cacheImage(landingConfig.backgroundImage)

                landingConfig.customActionButton?.let {
                    cacheImage(it.icon)
                }

                // Timer images are preloaded only for the "landing.timer" and "reminder.timer"
                // button types.
                if (landingConfig.customActionButton?.type == "landing.timer" ||
                    landingConfig.customActionButton?.type == "reminder.timer") {
                    landingConfig.customActionButton?.timerImages?.forEach {
                        cacheImage(it.imageUrl)
                    }
                }

                with(landingConfig) {
                    arrayOf(premiumForeverImage, premiumMonthlyImage, premiumWeeklyImage, premiumYearlyImage).forEach {
                        cacheImage(it)
                    }
                }
            }
        }

    }

    fun cacheImage(url: String?) {
        url?.let {
            if (url.isNotBlank())
                // submit() starts a Glide load in the background, and DiskCacheStrategy.ALL keeps
                // the result in the disk cache so the landing can show it without a network fetch.
                Glide.with(application).load(it).diskCacheStrategy(DiskCacheStrategy.ALL).submit()
        }
    }

    /**
     * Requests the video through the [VideoCacheProvider] proxy so that it gets cached.
     * */
    fun cacheVideo(url: String?) {

        if (url.isNullOrBlank()) return

        try {

            // Fetching through the proxy URL makes VideoCacheProvider download and store the
            // video. If that provider was never assigned, the lateinit access throws and the catch
            // below logs it.
            val request = Request.Builder()
                .url(videoCacheProvider.getProxyUrl(url))
                .build()

            // execute() blocks the calling thread, which is why this runs inside bgScope. A null
            // client gives a null response and only a log line.
            val response = getKoin().rootScope.get<NetworkFactory>().okHttpClient?.newCall(request)?.execute()

            if (response != null) {
                // The body is never read; closing the response releases the connection while the
                // proxy still caches the video.
                response.close()
                Log.i(javaClass.simpleName, "pingVideoProxy success")
            } else {
                Log.i(javaClass.simpleName, "pingVideoProxy fail: response null")
            }

        } catch (e: Exception) {
            Log.i(javaClass.simpleName, "pingVideoProxy exception: ${e.message}")
        }
    }

    private fun showAresLanding(activity: AppCompatActivity, requestCode: Int? = null) {

        // With no config there is nothing to render, so the user gets a generic Play Services
        // error toast naming the app.
        if (!this::landingConfig.isInitialized) {

            val errorMessage = application.resources.getString(
                R.string.common_google_play_services_unknown_issue,
                getApplicationName(application)
            )

            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
            return
        }

        startActivity(activity, requestCode)
    }

    private fun getApplicationName(context: Context): String {

        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // A labelRes of 0 means the app label is a plain string, so nonLocalizedLabel is used
        // instead of a resource lookup.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
            stringId
        )
    }

    private fun startActivity(activity: AppCompatActivity, requestCode: Int? = null) {

        if (isLandingOpen) return

        isLandingOpen = true
        val intent = Intent(activity, LandingActivity::class.java)

        // When no request code is given, 123 is used.
        activity.startActivityForResult(
            intent,
            requestCode ?: 123
        )

    }

    /**
     * Reset to -1 by every showLanding call.
     */
    var rateUsLayoutId = -1

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.i("AresLanding", "OnLifecycleEvent, onDestroy()")
        // Runs the helper's clear extension on the Job shared by every coroutine in bgScope, so it
        // covers all caching work in progress.
        coroutineJob.clear()
    }
}
