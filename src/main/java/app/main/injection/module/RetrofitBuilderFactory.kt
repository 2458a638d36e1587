/*
 * Koin definition returning a Retrofit builder preset with the configured base URL and the scope's
 * OkHttpClient, not yet built.
 */
package app.main.injection.module

import app.main.BuildConfig
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitBuilderFactory : (Scope, DefinitionParameters) -> Retrofit.Builder {

    override fun invoke(
        scope: Scope, parameters: DefinitionParameters
    ): Retrofit.Builder {

        return Retrofit.Builder().apply {
            // Retrofit throws if this URL's path does not end in a slash.
            baseUrl(BuildConfig.API_BASE_URL)
            client(scope.get<OkHttpClient>())
        }
    }
}
