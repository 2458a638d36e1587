/*
 * Registers one AresLanding in Koin, built from the Android application and one dependency that
 * Koin resolves by type; debuggable is true whenever IS_PROD is false.
 */
package app.main.injection.module

import com.android.BuildConfig
import com.teldetro.ares.landing.AresLanding
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/** The paywall controller, one for the app. */
val landingModule = module {
    single {
        AresLanding(
            androidApplication(),
            get(),
            kairosApiKey = "YOUR_KAIROS_API_KEY",
            debuggable = !BuildConfig.IS_PROD,
            paymentInitEventToken = "YOUR_PAYMENT_EVENT_TOKEN"
        )
    }
}
