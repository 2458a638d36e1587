/*
 * Koin definition that creates an OkHttp logging interceptor writing full request and response
 * headers and bodies.
 */
package app.main.injection.module

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoggingInterceptorFactory : (Scope, DefinitionParameters) -> HttpLoggingInterceptor {
    override fun invoke(
        scope: Scope, parameters: DefinitionParameters
    ): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BODY level logs headers too, which is why the Authorization header is redacted
            // below.
            level = HttpLoggingInterceptor.Level.BODY
            // Keep the bearer token out of the request logs
            redactHeader("Authorization")
        }
    }
}
