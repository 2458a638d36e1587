/*
 * Builds an AgingViewModel for Koin, resolving all four constructor arguments from the given scope
 * by their inferred types; the definition parameters go unused.
 */
package app.main.injection.module

import app.main.ui.main.aging.AgingViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AgingViewModelDefinition : Function2<Scope, DefinitionParameters, AgingViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
            AgingViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
