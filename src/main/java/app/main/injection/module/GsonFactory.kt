/*
 * Koin definition producing a Gson instance in lenient mode, so JSON that is not strictly well
 * formed can still be parsed.
 */
package app.main.injection.module

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GsonFactory : (Scope, DefinitionParameters) -> Gson {
    override fun invoke(
        scope: Scope, parameters: DefinitionParameters
    ): Gson {
        return GsonBuilder().setLenient().create()
    }
}
