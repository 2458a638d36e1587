/*
 * Drives the splash screen from events delivered to listener and from the screen's call to
 * resumeSplash. resumeApp turns true only after both the "LandingReady" event and resumeSplash
 * have happened, in either order. An "InitResponse" event publishes the cached init response, then
 * starts aresLanding with two feature flags. An HTTP 503 error switches on maintenanceMode, and
 * other errors go to the base handling.
 */
package app.main.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.main.base.BaseViewModel
import app.main.model.response.Data
import app.main.model.response.Meta
import app.main.network.Repository

import com.android.utils.cache.Cache
import com.google.gson.Gson
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.aresbus.BaseAresListener

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.inject

import retrofit2.HttpException

class SplashViewModel(
    gson: Gson,
    private val networkFactory: NetworkFactory,
    private val cache: Cache,
    private val repository: Repository
) : BaseViewModel(gson), BaseAresListener {

    private val _initAppResponseMeta: MutableLiveData<Meta> = MutableLiveData()

    private val _initResponseData: MutableLiveData<Data> = MutableLiveData()

    /**
     * Exposes the cache's own LiveData, so observers also see changes made through the cache.
     */
    val isPro: MutableLiveData<Boolean> = cache.isPro

    private val _resumeApp: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _maintenanceMode: MutableLiveData<Boolean> = MutableLiveData(false)

    val maintenanceMode: LiveData<Boolean> get() = _maintenanceMode
    val resumeApp: LiveData<Boolean> get() = _resumeApp
    val initAppResponseMeta: LiveData<Meta> get() = _initAppResponseMeta
    val initResponseData: LiveData<Data> get() = _initResponseData
    private val aresLanding by inject<AresLanding>()

    init {
        disposableListener("SPLASH_VIEW_MODEL")
    }

    /**
     * Sorts events by type. API call exceptions go to onRequestError. Wrapped models are matched
     * by name, and names other than the two below are ignored.
     */
    override fun listener(event: Any) {
        when (event) {
            is AresApiCallException -> {
                onRequestError(event)
            }
        }

        when (event) {
            is AresModelWrapper -> {
                when (event.name) {
                    "LandingReady" -> {
                        landingReady = true
                        if (appLaunchFinished) {
                            _resumeApp.postValue(true)
                        }
                    }
                    "InitResponse" -> {
                        // Reads cache.initResponse rather than the event. Each value is null if no
                        // response is cached, and both flags then default to false.
                        cache.token = cache.initResponse?.meta?.api_token
                        _initAppResponseMeta.postValue(cache.initResponse?.meta)
                        _initResponseData.postValue(cache.initResponse?.data)
                        val kairosEnabled = cache.initResponse?.meta?.kairos_enabled ?: false
                        val ploutosEnabled = cache.initResponse?.meta?.ploutos_enabled ?: false
                        aresLanding.init(kairosEnabled, ploutosEnabled)
                    }
                }
            }
        }
    }

    /**
     * Works with landingReady as a two-flag handshake where whichever side finishes second posts
     * resumeApp. For example, if landing is ready first, the later resumeSplash call posts it.
     */
    var appLaunchFinished = false
    var landingReady = false

    fun resumeSplash() = viewModelScope.launch {
        appLaunchFinished = true
        if (landingReady) {
            _resumeApp.postValue(true)
        }
    }

    override fun onRequestError(throwable: Throwable?) {
        // A 503 posts maintenance mode and skips the base error handling.
        if (throwable is HttpException && throwable.code() == 503) {
            _maintenanceMode.postValue(true)
            return
        }
        super.onRequestError(throwable)
    }

}
