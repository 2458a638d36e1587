package app.main.injection.module

import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitBuilderFactory : (Scope, DefinitionParameters) -> Retrofit.Builder {

    override fun invoke(
        scope: Scope, parameters: DefinitionParameters
    ): Retrofit.Builder {

        return Retrofit.Builder().apply {
            // Retrofit rejects a base URL whose path lacks the trailing slash, so keep it.
            baseUrl("https://api.example/api/")
            client(scope.get<OkHttpClient>())
        }
    }
}
