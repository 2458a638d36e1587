/*
 * Builds the Retrofit instance by taking a Retrofit.Builder from the scope and attaching the
 * converter factory registered under JSON_CONVERTER_FACTORY.
 */
package app.main.injection.module

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import retrofit2.Converter
import retrofit2.Retrofit

internal object RetrofitDefinition : Function2<Scope, DefinitionParameters, Retrofit> {
    /**
     * Both lookups must resolve in this scope, and build() runs after the converter is added, so
     * responses get parsed with that factory.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit = scope.get<Retrofit.Builder>()
            .addConverterFactory(scope.get<Converter.Factory>(JSON_CONVERTER_FACTORY))
            .build()
}
