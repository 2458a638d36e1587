/*
 * Koin definition that builds the NewApi Retrofit service from the Retrofit instance registered
 * under RETROFIT_JSON_INTERFACE, so that instance must be defined in the same graph.
 */
package app.main.injection.module

import app.main.network.NewApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object NewApiFactory : (Scope, DefinitionParameters) -> NewApi {
    override fun invoke(
        scope: Scope, parameters: DefinitionParameters
    ): NewApi {
        val retrofit: Retrofit = scope.get(qualifier = RETROFIT_JSON_INTERFACE)
        return retrofit.create(NewApi::class.java)
    }
}
