/*
 * Builds and sends HTTP requests against one base URL through a shared OkHttp client, and reports
 * each outcome both to a per-call listener and to the AresBus event stream. On construction it
 * registers a Koin module exposing its Utils instance, builds the client with logging and optional
 * Stetho interceptors, and subscribes to locale-change and deep-link events. Both call overloads
 * build a GET, POST, PUT or DELETE request into the shared request field and pass it to
 * callRequest, which enqueues it and sorts the reply by status code. Referral reporting waits for
 * both the init response and the deep-link event; whichever arrives second triggers it once.
 */
package com.teldetro.ares.network

import android.content.Context
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.teldetro.ares.base.AresApplication
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.network.model.Attributions
import com.teldetro.ares.network.model.ReferralsRequest
import com.teldetro.ares.network.model.ReferralsResponse
import com.teldetro.aresbus.AresBus
import com.teldetro.aresbus.BaseAresListener
import com.teldetro.kairoseventbus.KairosEventBus
import com.teldetro.kairoseventbus.KairosEventModel
import com.teldetro.logger.LoggerAres
import com.teldetro.referralsdk.AresReferralsFactory
import com.teldetro.referralsdk.DEEP_LINK_RESPONSE
import com.teldetro.referralsdk.model.Models
import io.reactivex.functions.Consumer
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okhttp3.internal.platform.Platform
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.get
import org.koin.core.inject
import org.koin.core.module.Module
import org.koin.dsl.module
import java.io.File
import java.io.IOException
import java.io.Serializable

/**
 * Serves as the network entry point: it holds the client, the last built request and the parsed
 * init response, and it also implements BaseAresListener.
 */
class NetworkFactory(val baseApiURL: String, val applicationContext: Context, var isItProdURL: Boolean) : Serializable, KoinComponent, BaseAresListener {

    val logger by inject<LoggerAres>()
    val utils = Utils(get())
    private val cacheManager by inject<CacheManager>()

    /**
     * These three flags gate sendToReferrals: the init response sets initDone, the deep-link event
     * sets deeplinkDone, and sendToReferrals sets referralsSent so the report goes out only once.
     */
    private var initDone: Boolean = false
    private var deeplinkDone: Boolean = false
    private var referralsSent: Boolean = false
    /**
     * Read only after deeplinkDone is true, because the deep-link subscriber assigns it just
     * before setting that flag.
     */
    private lateinit var referrals: Models.DeepLinkResponse
    var okHttpClient: OkHttpClient? = null
    /**
     * Overwritten by every call, so it holds whichever request was built most recently, not a
     * per-call value.
     */
    var request: Request? = null
    var initResponse: InitResponse? = null

    private val utilsModule: Module = module {
        single { utils }
    }

    init {
        // Register koin modules
        loadKoinModules(
            listOf(utilsModule))

        // Logs full request and response bodies under the two tags, and only when the server is
        // not the production one.
        val loggingInterceptor: Interceptor = LoggingInterceptor
            .Builder()
            .loggable(!isItProdURL)
            .setLevel(Level.BODY)
            .log(Platform.INFO)
            .request("ARES_REQUEST")
            .response("ARES_RESPONSE")
            .build()
        val okHttpClientBuilder = OkHttpClient.Builder()
        try {
            // The cast throws if the application context is not an AresApplication; the catch logs
            // it, and the client is then built without Stetho.
            if ((applicationContext as AresApplication<*, *>).aresLogs()) {
                okHttpClientBuilder.addNetworkInterceptor(StethoInterceptor())
            }
        } catch (e: Exception) {
            this.logger.e("Areslogs", "Error")
        }

        // Logging runs as an application interceptor and Stetho as a network interceptor, so
        // Stetho sees the request as it goes over the wire.
        okHttpClient = okHttpClientBuilder.addInterceptor(loggingInterceptor).build()
        observeChangingLocale()
        disposableListener("NetworkFactory")
        observeKairosEventBus()

    }

    override fun listener(event: Any) {
        super.listener(event)
    }

    enum class RequestType { GET, POST, PUT, DELETE }

    fun isProdServer() = isItProdURL

    /**
     * Yields the channel cached by a successful referrals call, or "DEFAULT" when nothing or only
     * whitespace is stored.
     */
    fun getReferralChannel(): String {
        return with(cacheManager.read("referrals_channel", "")) {
            if (isBlank()) "DEFAULT" else this
        }
    }

    private fun observeKairosEventBus() {
        KairosEventBus.subscribe(Consumer<KairosEventModel> {
            // Sends referrals from here only if the init response came first; otherwise the init
            // listener sends them when it arrives.
            if (it.type == it.DEEP_LINK_RESPONSE) {
                referrals = AresReferralsFactory.getDeepLinkResponse()
                deeplinkDone = true
                if (initDone && !referralsSent) sendToReferrals(referrals)
            }
        })
    }

    private fun observeChangingLocale() {
        val localeChangedBySettings = AresBus.publisher.ofType(AresModelWrapper::class.java)

        localeChangedBySettings.subscribe(Consumer {
            when {
                // Only this event name is acted on, and the wrapped model's string form is used as
                // the language code.
                it.name == "LOCALE_CHANGED_BY_APP_SETTINGS" -> {
                    getNewLanguage(it.model.toString())
                }
            }
        }, Consumer {
                logger.e("ARES_NETWORK", "Change Language on Settings but don't set: " + it.message)
            })
    }

    fun getNewLanguage(languageCode: String) {
        val params = hashMapOf<String, String>()
        params["code"] = languageCode

        // Sends the new code as a form field in a PUT to "statickeys", with the user token
        // attached if one is stored.
        call("statickeys", RequestType.PUT, bodyParams = params, callBack = object :
            AresNetworkResponseListener {
            override fun OnSuccess(response: Response) {
                super.OnSuccess(response)
                val responseBody = response.body
                with (response) {
                    if (isSuccessful && responseBody != null) {

                        // The body can be read only once, so the string is kept and published
                        // twice: as a map with the language, and as the raw keys.
                        val difKeys = responseBody.string()
                         val map = hashMapOf(Pair<String, String>("language", languageCode), Pair<String, String>("static_keys", difKeys))
                        AresBus.publish(AresModelWrapper("STATIC_KEYS_CALLBACK", map)) // Sending Locale Data
                        AresBus.publish(AresModelWrapper("STATIC_KEYS_RESPONSE", difKeys))
                    } else {
                        // OnSuccess is only invoked for 200 or 204, so this branch is reached when
                        // the body is null; it is reported with code 0.
                        handleOnFail(AresApiCallException(0, "StaticKey response failed"))
                    }
                }
            }

            override fun OnFail(aresApiCallException: AresApiCallException) {
                super.OnFail(aresApiCallException)
                handleOnFail(aresApiCallException)
            }

            override fun OnNetworkError() {
                super.OnNetworkError()
                handleNetworkError()
            }
        })
    }

    /**
     * An optional device id is passed to ApiInitHelper, and the listener below receives the init
     * response string.
     */
    fun init(deviceId: String? = null) {
        ApiInitHelper(applicationContext, this, deviceId, object : AresNetworkResponseListener {
            override fun OnSuccess(response: Response) {
                super.OnSuccess(response)
            }

            override fun OnFail(aresApiCallException: AresApiCallException) {
                super.OnFail(aresApiCallException)
                handleOnFail(aresApiCallException)
            }

            override fun OnNetworkError() {
                super.OnNetworkError()
                handleNetworkError()
            }

        }).setOnInitResponseListener {
            // Setting initDone before checking deeplinkDone means that, whichever of the two
            // events comes second, it sends the referrals.
            initDone = true
            AresBus.publish(
                AresModelWrapper(
                    "InitResponse",
                    it.toString()
                )
            )  //Send Init Response when it's successfully arrived
            handleInitResponse(it)
            if (deeplinkDone && !referralsSent) sendToReferrals(referrals)
        }
    }

    fun call(
        endpoint: String,
        requestType: RequestType = RequestType.POST,
        headers: HashMap<String, String> = hashMapOf(),
        queryParams: HashMap<String, String> = hashMapOf(),
        bodyParams: HashMap<String, String> = hashMapOf(),
        callBack: AresNetworkResponseListener? = null
    ) {

        // Add user token to header
        val userToken = utils.readUserToken()
        // The header map is modified in place, so a caller's map keeps the Authorization entry;
        // "register" and "init" are sent without it.
        if (userToken.isNotEmpty() && endpoint != "register" && endpoint != "init") headers["Authorization"] = "Bearer $userToken"

        // Base URL
        var url: String = baseApiURL + "/" + endpoint

        when (requestType) {
            RequestType.GET -> {
                // Query params apply only to GET; for example, endpoint "x" with {a=1, b=2} gives
                // baseApiURL/x?a=1&b=2, the first pair taking "?" and later ones "&", in HashMap
                // iteration order.
                if (queryParams.isNotEmpty()) for ((key, value) in queryParams) url += (if (url.contains("?")) "&" else "?") + "$key=$value"
                request = Request.Builder().headers(addHeaders(headers)).url(url).build()
            }
            RequestType.POST, RequestType.PUT, RequestType.DELETE -> {
                headers["Content-type"] = "application/json"
                // Each body entry becomes a form field; an empty map still gives an empty form
                // body, so POST, PUT and DELETE always carry a body.
                val formBody = if (bodyParams.isNotEmpty()) {
                    FormBody.Builder().also { fb ->
                        for ((key, value) in bodyParams) fb.add(key, value)
                    }.build()
                } else {
                    FormBody.Builder().build()
                }
                val requestBuilder = Request.Builder().url(url).headers(addHeaders(headers))

                // The else branch is never reached, since the outer when only enters here for
                // POST, PUT or DELETE.
                when (requestType) {
                    RequestType.POST -> request = requestBuilder.post(formBody).build()
                    RequestType.PUT -> request = requestBuilder.put(formBody).build()
                    RequestType.DELETE -> request = requestBuilder.delete(formBody).build()
                    else -> {/* Do nothing for here */
                    }
                }
            }
        }
        callRequest(request, callBack)
    }

    /**
     * A HashMap<String, String> argument resolves to the more specific form overload above; any
     * other body, such as ReferralsRequest, comes here.
     */
    fun call(
        endpoint: String,
        requestType: RequestType = RequestType.POST,
        headers: HashMap<String, String> = hashMapOf(),
        queryParams: HashMap<String, String> = hashMapOf(),
        bodyParams: Any?,
        callBack: AresNetworkResponseListener? = null
    ) {

        // Add user token to header
        val userToken = utils.readUserToken()
        if (userToken.isNotEmpty() && endpoint != "register" && endpoint != "init") headers["Authorization"] = "Bearer $userToken"

        // Base URL
        var url: String = baseApiURL + "/" + endpoint

        when (requestType) {
            RequestType.GET -> {
                if (queryParams.isNotEmpty()) for ((key, value) in queryParams) url += (if (url.contains("?")) "&" else "?") + "$key=$value"
                request = Request.Builder().headers(addHeaders(headers)).url(url).build()
            }
            RequestType.POST, RequestType.PUT, RequestType.DELETE -> {
                headers["Content-type"] = "application/json"
                // A non-null body is serialized by Gson, so a class with field adjust_id becomes
                // JSON like {"adjust_id": ...}; null falls back to an empty form body.
                val formBody = if (bodyParams != null) {
                    val postRequest = Gson().toJson(bodyParams)
                    RequestBody.create("application/json; charset=utf-8".toMediaType(), postRequest)
                } else {
                    FormBody.Builder().build()
                }
                val requestBuilder = Request.Builder().url(url).headers(addHeaders(headers))

                when (requestType) {
                    RequestType.POST -> request = requestBuilder.post(formBody).build()
                    RequestType.PUT -> request = requestBuilder.put(formBody).build()
                    RequestType.DELETE -> request = requestBuilder.delete(formBody).build()
                    else -> {/* Do nothing for here */
                    }
                }
            }
        }
        callRequest(request, callBack)
    }

    /**
     * Forwards every outcome to the given listener; because the endpoint is "init", no
     * Authorization header is added.
     */
    fun callInit(scheme: String, networkResponseListener: AresNetworkResponseListener) {
        val key: String = utils.readDeviceUDID()
        val secretKey = utils.secret()
        // Six fields are sent: device UDID, secret, app version name, platform, language file
        // update date and the default time zone's display name.
        val bodyParams = hashMapOf(
            Pair("device_id", key),
            Pair("secret", secretKey),
            Pair("app_version", applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName),
            Pair("app_platform", "Android"),
            Pair("lang_file_updated_date", utils.getLangFileLastUpdate()),
            Pair("time_zone", java.util.TimeZone.getDefault().displayName)
        )
        call("init", RequestType.POST, bodyParams = bodyParams, callBack = object : AresNetworkResponseListener {
            override fun OnSuccess(response: Response) {
                super.OnSuccess(response)
                networkResponseListener.OnSuccess(response)
            }

            override fun OnFail(aresApiCallException: AresApiCallException) {
                super.OnFail(aresApiCallException)
                networkResponseListener.OnFail(aresApiCallException)
            }

            override fun OnNetworkError() {
                super.OnNetworkError()
                networkResponseListener.OnNetworkError()
            }
        })
    }

    /**
     * apiUrl is appended to baseApiURL with no separator, unlike call, which inserts "/", so
     * apiUrl must carry its own leading slash.
     */
    fun callMultiPart(apiUrl: String, headers: HashMap<String, String> = hashMapOf(), filePathName: String, formDataName: String, fileName: String, mediaType: String, callBack: AresNetworkResponseListener?) {

        headers["Content-type"] = "application/json; charset=utf-8"

        // The file at filePathName is read when the request is sent, with the given media type, or
        // none if the string does not parse.
        val requestBody: RequestBody =
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(
                    formDataName,
                    fileName,
                    File(filePathName).asRequestBody(
                        mediaType.toMediaTypeOrNull()
                    )
                ).build()

        callRequest(Request.Builder().url(baseApiURL + apiUrl).headers(addHeaders(headers)).post(requestBody).build(), callBack)
    }

    fun callRequest(request: Request?, callBack: AresNetworkResponseListener?) {
        // If okHttpClient is null, call stays null and nothing is enqueued, so the callBack never
        // fires.
        val call: Call? = okHttpClient?.newCall(request!!)
        call?.let {
            // FirebasePerfOkHttpClient.enqueue runs the call asynchronously and records it for
            // Firebase Performance Monitoring; both callbacks run off the caller's thread.
            FirebasePerfOkHttpClient.enqueue(it, object : Callback {
                override fun onFailure(
                    call: Call,
                    e: IOException
                ) {
                    // Any IOException is published as code 404, and the callBack hears of a
                    // network error.
                    AresBus.publish(AresApiCallException(404, e.localizedMessage ?: "message is null"))
                    callBack?.OnNetworkError()
                }

                override fun onResponse(call: Call, response: Response) {
                    // The callBack runs before the response is published to AresBus, so it can
                    // consume the body first.
                    handleApiCallResponse(response, callBack)
                    AresBus.publish(response)
                }
            })
        }
    }

    private fun handleApiCallResponse(response: Response, callBack: AresNetworkResponseListener?) {
        with(response) {
            // Only 200 and 204 count as success; for example, a 201 or 304 goes to OnFail with its
            // code.
            when (val responseCode: Int = response.code) {

                // With Details listener
                200, 204 -> callBack?.OnSuccess(this)

                // Error listener
                else -> {
                    val bodyString = body?.string()
                    // A body containing "RETRY_REGISTER" maps to code 1; for example, a 401 with
                    // that text gives code 1, otherwise code 401, each with the HTTP status
                    // message.
                    if (bodyString?.contains("RETRY_REGISTER") == true) callBack?.OnFail(AresApiCallException(1, message)) else callBack?.OnFail(AresApiCallException(responseCode, message))
                    // Only failed responses are closed here; on success, closing the response or
                    // its body is left to the callBack.
                    close()
                }
            }
        }
    }

    private fun handleInitResponse(response: String?) {
        // Parses the init JSON with the shared Utils Gson; a null response string leaves
        // initResponse null.
        initResponse = with(Utils.gson) {
            fromJson(response, InitResponse::class.java)
        }
    }

    /**
     * Publishes the failed API call exception to [AresBus].
     */
    private fun handleOnFail(aresApiCallException: AresApiCallException) {
        // Used by the listeners in getNewLanguage and init so failures reach AresBus observers as
        // well.
        AresBus.publish(aresApiCallException)
    }

    /**
     * Publishes a [NoConnectionError] when a network error occurs.
     */
    private fun handleNetworkError() {
        AresBus.publish(NoConnectionError())
    }

    /**
     * Converting a param as Map<String,String> to Headers which will be added to request header.
     *
     * @param [headers] Header parameters.
     */
    private fun addHeaders(headers: HashMap<String, String>): Headers {
        val headersBuilder = Headers.Builder()
        for ((key, value) in headers) headersBuilder.add(key, value)
        return headersBuilder.build()
    }

    private fun sendToReferrals(deepLink: Models.DeepLinkResponse) {
        // Set before the request is sent, so a second trigger while this call is in flight does
        // not send it again.
        referralsSent = true
        var attribute = Attributions("")
        deepLink.attributions?.let { attribute = Attributions(it) }
        val localAdjustAttribute = cacheManager.read("adjust_attribute", "")
        // A cached "adjust_attribute" takes precedence over the deep link's attributions; with
        // neither, an empty Attributions is sent.
        if (localAdjustAttribute.isNotEmpty()) attribute = Attributions(localAdjustAttribute)

        // Sent as a JSON body through the Any? overload; failures and network errors are left to
        // the listener's defaults and are not published.
        call("referrals", RequestType.POST, bodyParams = ReferralsRequest(deepLink.adjust_id, deepLink.gps_adid, attribute), callBack = object : AresNetworkResponseListener {
            override fun OnFail(aresApiCallException: AresApiCallException) {
                super.OnFail(aresApiCallException)
            }

            override fun OnNetworkError() {
                super.OnNetworkError()
            }

            override fun OnSuccess(response: Response) {
                super.OnSuccess(response)
                val contentData = response.body?.string()
                // Falls back to "DEFAULT" when the body is null or empty, lacks a channel, or
                // fails to parse.
                val channel = try {
                    with(Gson().fromJson(contentData, ReferralsResponse::class.java)) {
                        var resChannel = "DEFAULT"
                        if (this?.channel != null) resChannel = this.channel
                        resChannel
                    }
                } catch (e: Exception) {
                    "DEFAULT"
                }
                // The stored channel is what getReferralChannel returns later, and it is also
                // published for current listeners.
                get<CacheManager>().write("referrals_channel", channel)
                AresBus.publish(AresModelWrapper("referrals_channel", channel))
            }
        })
    }
}
