package com.teldetro.ares.base

import android.app.Application
import com.google.firebase.FirebaseApp
import com.teldetro.ares.helper.AresInitResponse
import com.teldetro.ares.helper.CacheManager
import com.teldetro.logger.LoggerAres
import kotlin.reflect.KClass
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Base Application of the SDK: starts Koin with the Android context and the SDK's own services;
 * the app adds its modules on top with loadKoinModules.
 */
abstract class AresApplication<I : AresInitResponse, L : Any> : Application() {

    val cacheManager: CacheManager by inject()

    abstract fun aresLogs(): Boolean
    abstract fun firebaseLogs(): Boolean
    abstract fun getLocalizationClass(): KClass<L>
    abstract fun getInitResponseClass(): KClass<I>

    override fun onCreate() {
        super.onCreate()
        // FirebaseInitProvider does this before onCreate on a device (then this returns that app);
        // Robolectric runs no content provider.
        FirebaseApp.initializeApp(this)
        startKoin {
            androidContext(this@AresApplication)
            modules(module {
                single { CacheManager(get()) }
                single { LoggerAres(aresLogs(), firebaseLogs()) }
            })
        }
    }
}
