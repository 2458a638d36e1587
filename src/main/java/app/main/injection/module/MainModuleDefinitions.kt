package app.main.injection.module

import app.main.BuildConfig
import app.main.network.NewApi
import app.main.network.Repository
import app.main.ui.main.MainViewModel
import app.main.ui.main.aging.AgingViewModel
import app.main.ui.main.explore.ExploreCategoriesViewModel
import app.main.ui.main.explore.ExploreFragmentViewModel
import app.main.ui.main.other.OtherFragmentCategoriesViewModel
import app.main.ui.main.other.OtherFragmentViewModel
import app.main.ui.main.testlist.TestsFragmentViewModel
import app.main.ui.solve.SolveTestViewModel
import app.main.ui.splash.SplashViewModel
import app.main.ui.testdetail.TestDetailViewModel
import app.main.utils.AppListener
import app.main.utils.Desk360Helper
import app.main.utils.DeviceUtils
import app.main.utils.LandingHelper
import app.main.utils.LocaleHelper
import app.main.utils.ResourceUtil
import app.main.utils.SharedPreferencesService

import com.android.utils.cache.Cache
import com.google.gson.Gson
import com.teldetro.ares.network.NetworkFactory

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Definitions are resolved lazily by type and qualifier, so their order in this block does not
 * matter; a get() with no matching definition fails only when first resolved.
 */
val mainModule = module {

    //services
    single {
        NetworkFactory(
                debugOkHttpClient = get(),
                debugBaseUrl = BuildConfig.VECTOR_BASE_URL_EU,
                releaseOkHttpClient = null,
                releaseBaseUrl = null,
                retrofitBuilder = get(),
                moshi = null
        )
    }
    single {
        LandingHelper(
                context = get(),
                sharedPreferencesService = get()
        )
    }
    // The qualifier lets the Retrofit builder pick this converter by name. It uses the single Gson
    // instance.
    single<Converter.Factory>(JSON_CONVERTER_FACTORY) {
        GsonConverterFactory.create(get())
    }
    // The builder already holds a client, and .client(get()) replaces it with another newly built
    // one.
    single(RETROFIT_JSON_INTERFACE) {
        get<Retrofit.Builder>()
                .client(get())
                .build()
    }
    single {
        get<NetworkFactory>().create()
    }
    factory {
        Retrofit.Builder()
                .client(get())
                .addConverterFactory(get(JSON_CONVERTER_FACTORY))
    }
    single {
        Gson()
    }
    single<Interceptor>(AUTH_INTERCEPTOR) {
        Interceptor {
            // This runs for every request, so the user token is read from preferences each time
            // through the USER_TOKEN factory. LocaleHelper.lang must be set before the first call,
            // or the !! throws and the request fails. Only debug builds also send X-PID.
            val request: Request = if (BuildConfig.DEBUG) {
                it.request().newBuilder()
                        .addHeader("Authorization", BuildConfig.TOKEN)
                        .addHeader("User-Token", get(USER_TOKEN))
                        .addHeader("Accept-Language", LocaleHelper.lang!!)
                        .addHeader("X-PID", BuildConfig.X_PID)
                        .build()
            } else {
                it.request().newBuilder()
                        .addHeader("Authorization", BuildConfig.TOKEN)
                        .addHeader("User-Token", get(USER_TOKEN))
                        .addHeader("Accept-Language", LocaleHelper.lang!!)
                        .build()
            }
            it.proceed(request)
        }
    }
    // Release builds never add this logger to the client, so the NONE level only matters if it is
    // used elsewhere.
    single<Interceptor>(LOGGER_INTERCEPTOR) {
        HttpLoggingInterceptor().apply {
            level = if (BuildConfig.DEBUG) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        }
    }
    single(named("response_header_interceptor")) {
        Interceptor { chain ->
            val originalResponse = chain.proceed(chain.request())
            val date = "a"
            get<AppListener>().requestDate(date)
            originalResponse
        }
    }
    // This is a factory rather than a single, so a changed token is picked up on the next request
    // without rebuilding the client.
    factory(USER_TOKEN) {
        get<SharedPreferencesService>().getToken()
    }
    // A factory, so every get() builds a separate client with its own interceptors. The call
    // timeout caps the whole call, including redirects and the response body, at 120 s.
    factory {
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.connectTimeout(120, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(120, TimeUnit.SECONDS)
        okHttpClientBuilder.callTimeout(120, TimeUnit.SECONDS)
        // Interceptors run in the order they are added. The logger sees the request before the
        // auth interceptor adds its headers, so logged requests do not show them.
        if (BuildConfig.DEBUG) {
            okHttpClientBuilder.addInterceptor(get<Interceptor>(LOGGER_INTERCEPTOR))
        }
        okHttpClientBuilder.addInterceptor(get<Interceptor>(AUTH_INTERCEPTOR))
        // Added last, so it runs closest to the network and calls AppListener after each response
        // arrives.
        okHttpClientBuilder.addInterceptor(get<Interceptor>(named("response_header_interceptor")))
        okHttpClientBuilder.build()
    }
    single<Scheduler> {
        AndroidSchedulers.mainThread()
    }
    single {
        Cache(get(), 5, 5, 5)
    }
    single {
        DeviceUtils(
                sharedPreferencesService = get(),
                packageManager = get()
        )
    }
    single {
        Repository(
                new = get()
        )
    }
    single {
        Desk360Helper(
                sharedPreferencesService = get(),
                deviceUtils = get(),
                context = get(),
                repository = get(),
                landingHelper = get()
        )
    }
    single {
        AppListener(
                repository = get(),
                sharedPreferencesService = get(),
                context = get(),
                landingHelper = get()
        )
    }
    single {
        ResourceUtil(context = get())
    }
    //viewmodels
    viewModel {
        SplashViewModel(
                sharedPreferencesService = get()
        )
    }
    viewModel {
        AgingViewModel(
                repository = get(),
                sharedPreferencesService = get(),
                otherFragmentCategoriesDao = get()
        )
    }
    viewModel {
        MainViewModel(
                sharedPreferencesService = get(),
                repository = get(),
                exploreDao = get(),
                exploreLessonDao = get(),
                exploreSubLeasonDao = get()
        )
    }
    viewModel {
        TestsFragmentViewModel(
                repository = get(),
                sharedPreferencesService = get(),
                testsFragmentCategoriesDao = get()
        )
    }
    viewModel {
        TestDetailViewModel(
                sharedPreferencesService = get(),
                repository = get(),
                solvedExamDao = get(),
                followedExamDao = get()
        )
    }
    viewModel {
        SolveTestViewModel(
                sharedPreferencesService = get(),
                repository = get(),
                solvedExamDao = get(),
                solveTestDao = get(),
                followedSolvedExamDao = get(),
                submitRepository = get(),
                submitSolveExamDao = get()
        )
    }
    viewModel {
        OtherFragmentViewModel(
                sharedPreferencesService = get(),
                repository = get(),
                otherFragmentFollowedCategoriesDao = get(),
                otherFragmentCategoriesDao = get()
        )
    }
    viewModel {
        ExploreFragmentViewModel(
            dao = get(),
            sharedPreferencesService = get()
        )
    }
    viewModel {
        ExploreCategoriesViewModel(
            dao = get(),
            sharedPreferencesService = get()
        )
    }
    viewModel {
        OtherFragmentCategoriesViewModel(
            repository = get(),
            otherFragmentCategoriesDao = get(),
            otherFragmentFollowedCategoriesDao = get()
        )
    }
}
