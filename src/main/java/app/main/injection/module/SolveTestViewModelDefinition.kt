/*
 * Koin definition for SolveTestViewModel. It resolves each of the four constructor arguments from
 * the scope by its inferred type and ignores the definition parameters.
 */
package app.main.injection.module

import app.main.ui.solve.SolveTestViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SolveTestViewModelDefinition : Function2<Scope, DefinitionParameters, SolveTestViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
            SolveTestViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
