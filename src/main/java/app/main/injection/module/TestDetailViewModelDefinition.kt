/*
 * Creates a TestDetailViewModel as a Koin definition. All four constructor dependencies come from
 * the scope, matched by type, and the definition parameters are not read.
 */
package app.main.injection.module

import app.main.ui.testdetail.TestDetailViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TestDetailViewModelDefinition : Function2<Scope, DefinitionParameters, TestDetailViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
            TestDetailViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
