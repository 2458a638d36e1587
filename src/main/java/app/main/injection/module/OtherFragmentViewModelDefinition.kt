/*
 * Provides an OtherFragmentViewModel to Koin by fetching its four constructor dependencies from
 * the scope in parameter order; the definition parameters are unused.
 */
package app.main.injection.module

import app.main.ui.main.other.OtherFragmentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OtherFragmentViewModelDefinition : Function2<Scope, DefinitionParameters, OtherFragmentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
            OtherFragmentViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
