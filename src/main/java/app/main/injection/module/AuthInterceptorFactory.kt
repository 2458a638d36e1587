/*
 * Koin definition function that builds an AuthInterceptor bound to the resolving scope and ignores
 * the definition parameters.
 */
package app.main.injection.module

import okhttp3.Interceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuthInterceptorFactory : (Scope, DefinitionParameters) -> Interceptor {
    override fun invoke(
        scope: Scope, parameters: DefinitionParameters
    ): Interceptor {
        return AuthInterceptor(scope)
    }
}
