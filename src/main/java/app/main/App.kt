/*
 * Sets up the app process. The Facebook SDK and its event logging start first, then Koin loads the
 * app, main and landing modules. LandingHelper is resolved, Audience Network ads are initialized
 * and AppListener is registered on the process lifecycle. An EventBus subscription then counts
 * paywall openings in the cache and toggles Hera.canShowAd. initKoin must run before
 * initLandingHelper and addLifecycleObserver, because both look up instances in Koin's root scope.
 */
package app.main

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.main.injection.module.landingModule
import app.main.injection.module.mainModule
import app.main.model.response.ChallengeLabInitResponse
import app.main.model.response.Localization
import app.main.utils.AppListener
import app.main.utils.LandingHelper
import com.android.BuildConfig
import com.facebook.FacebookSdk
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.appevents.AppEventsLogger
import com.teldetro.ares.base.AresApplication
import hera.Hera
import io.reactivex.functions.Consumer
import kairos.core.models.KairosEvent
import kotlin.reflect.KClass
import manager.eventbus.EventBus
import manager.eventbus.EventModel
import org.koin.android.ext.android.getKoin
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

class App : AresApplication<ChallengeLabInitResponse, Localization>(), LifecycleObserver {
    /**
     * Registers this App instance as a Koin single, so any component can have the application
     * injected.
     */
    private val appModule = module {
        single { this@App }
    }

    override fun onCreate() {
        super.onCreate()

        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID")
        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)

        initKoin()
        initLandingHelper()
        initFBAds()
        addLifecycleObserver()
        EventBus.subscribe(Consumer<EventModel> {
            when (it.type) {
                KairosEvent.PAYWALL_OPENED.value -> {
                    // Logs the stored count as it was before this opening is added.
                    Log.d("landingCount", cacheManager.read("landingCount", 0).toInt().toString())
                    // The read defaults to 0, so the first paywall opening stores 1; a stored 2
                    // logs "2" and then writes 3.
                    cacheManager.write("landingCount", cacheManager.read("landingCount", 0) + 1)
                    Hera.canShowAd(false)
                }
                // A closed or canceled paywall lets ads show again, undoing the false set on
                // opening.
                KairosEvent.CLOSED.value, KairosEvent.CANCELED.value -> {
                    Hera.canShowAd(true)
                }
            }
        })

    }

    override fun aresLogs(): Boolean {
        return true
    }

    override fun firebaseLogs(): Boolean {
        return true
    }

    override fun getLocalizationClass(): KClass<Localization> {
        return Localization::class
    }

    override fun getInitResponseClass(): KClass<ChallengeLabInitResponse> {
        return ChallengeLabInitResponse::class
    }

    private fun addLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(getKoin().rootScope.get<AppListener>())
    }

    private fun initKoin() {
        loadKoinModules(listOf(appModule, mainModule, landingModule))
    }

    private fun initFBAds(){
        AudienceNetworkAds.initialize(this)
        // Production builds report integration errors through a callback; every other build uses
        // CRASH_DEBUG_MODE.
        AdSettings.setIntegrationErrorMode(if (BuildConfig.IS_PROD) AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE else AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE)
    }

    private fun initLandingHelper(){
        // The returned instance is discarded; the lookup only resolves LandingHelper from the root
        // scope at startup.
        getKoin().rootScope.get<LandingHelper>()
    }

}
