/*
 * Supplies Koin with an ExploreFragmentViewModel. Kotlin infers the type of each of the four
 * scope.get() calls from the matching constructor parameter, and the definition parameters stay
 * unused.
 */
package app.main.injection.module

import app.main.ui.main.explore.ExploreFragmentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExploreFragmentViewModelDefinition : Function2<Scope, DefinitionParameters, ExploreFragmentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
            ExploreFragmentViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
