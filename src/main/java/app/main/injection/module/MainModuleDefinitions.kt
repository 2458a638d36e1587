/*
 * Registers the app's Koin dependency graph: network clients, JSON conversion, caching, helper
 * utilities and the screen view models. Entries marked single are built once per Koin container
 * and then shared, while factory entries are built fresh on every lookup. Qualified entries such
 * as the two interceptors must be fetched with the same qualifier they were registered under. The
 * HTTP client pulls in those interceptors, and the token entry reads from the shared Cache.
 */
package app.main.injection.module

import app.main.BuildConfig
import app.main.network.Repository
import app.main.utils.AppListener
import app.main.utils.Desk360Helper
import app.main.utils.DeviceUtils
import app.main.utils.LandingHelper
import app.main.utils.ResourceUtil

import com.android.utils.cache.Cache
import com.teldetro.ares.network.NetworkFactory

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import retrofit2.Converter

val mainModule = module {

    //services
    single {
        NetworkFactory(BuildConfig.VECTOR_BASE_URL_EU, androidContext(), com.android.BuildConfig.IS_PROD)
    }
    single {
        LandingHelper()
    }
    single<Converter.Factory>(JSON_CONVERTER_FACTORY, definition = GsonConverterFactoryDefinition)
    single(RETROFIT_JSON_INTERFACE, definition = RetrofitDefinition)
    single(definition = NewApiFactory)
    factory(definition = RetrofitBuilderFactory)
    single(definition = GsonFactory)
    single<Interceptor>(AUTH_INTERCEPTOR, definition = AuthInterceptorFactory)
    single<Interceptor>(LOGGER_INTERCEPTOR, definition = LoggingInterceptorFactory)
    // Being a factory, this re-reads the cached token on every lookup, so a later token change is
    // seen, and a null token becomes an empty string.
    factory(USER_TOKEN) {
        get<Cache>().token ?: ""
    }
    // Each lookup builds a new client with 120-second connect, read and call timeouts. In debug
    // builds the logger is added before the auth interceptor, so it runs first in OkHttp's chain.
    factory {
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.connectTimeout(120, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(120, TimeUnit.SECONDS)
        okHttpClientBuilder.callTimeout(120, TimeUnit.SECONDS)
        if (BuildConfig.DEBUG) {
            okHttpClientBuilder.addInterceptor(get<Interceptor>(LOGGER_INTERCEPTOR))
        }
        okHttpClientBuilder.addInterceptor(get<Interceptor>(AUTH_INTERCEPTOR))
        okHttpClientBuilder.build()
    }
    // Any unqualified Scheduler lookup gets the Android main thread.
    single<Scheduler> {
        AndroidSchedulers.mainThread()
    }
    single {
        Cache(get())
    }
    single {
        DeviceUtils(get())
    }
    single {
        Repository(api = get())
    }
    single {
        Desk360Helper(get(), get())
    }
    single {
        AppListener()
    }
    single {
        ResourceUtil(context = get())
    }
    //viewmodels
    viewModel(definition = SplashViewModelDefinition)
    // Koin ties each view model to its ViewModelStoreOwner, so it survives configuration changes.
    viewModel(definition = AgingViewModelDefinition)
    viewModel(definition = MainViewModelDefinition)
    viewModel(definition = TestsFragmentViewModelDefinition)
    viewModel(definition = TestDetailViewModelDefinition)
    viewModel(definition = SolveTestViewModelDefinition)
    viewModel(definition = OtherFragmentViewModelDefinition)
    viewModel(definition = ExploreFragmentViewModelDefinition)
    viewModel(definition = ExploreCategoriesViewModelDefinition)
    viewModel(definition = OtherFragmentCategoriesViewModelDefinition)
}
