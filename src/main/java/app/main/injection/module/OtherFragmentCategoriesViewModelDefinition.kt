/*
 * Creates an OtherFragmentCategoriesViewModel for Koin. Its four constructor arguments are
 * resolved from the scope, one scope.get() per parameter, with each type inferred from the
 * constructor.
 */
package app.main.injection.module

import app.main.ui.main.other.OtherFragmentCategoriesViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OtherFragmentCategoriesViewModelDefinition : Function2<Scope, DefinitionParameters, OtherFragmentCategoriesViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
            OtherFragmentCategoriesViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
