/*
 * Wraps the scope's Gson instance in a Retrofit GsonConverterFactory, so JSON conversion follows
 * whatever Gson configuration is registered in Koin.
 */
package app.main.injection.module

import com.google.gson.Gson

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import retrofit2.converter.gson.GsonConverterFactory

internal object GsonConverterFactoryDefinition : Function2<Scope, DefinitionParameters, GsonConverterFactory> {
    /**
     * The explicit type argument is required here, since create accepts a Gson and nothing else
     * constrains the lookup.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GsonConverterFactory =
            GsonConverterFactory.create(scope.get<Gson>())
}
