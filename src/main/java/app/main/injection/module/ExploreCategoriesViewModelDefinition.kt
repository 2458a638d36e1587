/*
 * Creates an ExploreCategoriesViewModel as a Koin definition. Each of its four constructor
 * arguments is looked up in the scope by parameter type, and the call parameters are ignored.
 */
package app.main.injection.module

import app.main.ui.main.explore.ExploreCategoriesViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExploreCategoriesViewModelDefinition : Function2<Scope, DefinitionParameters, ExploreCategoriesViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
            ExploreCategoriesViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
