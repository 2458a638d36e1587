/*
 * Supplies Koin with a TestsFragmentViewModel. Each of the four scope.get() calls takes its type
 * from the matching constructor parameter, and the definition parameters are ignored.
 */
package app.main.injection.module

import app.main.ui.main.testlist.TestsFragmentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TestsFragmentViewModelDefinition : Function2<Scope, DefinitionParameters, TestsFragmentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
            TestsFragmentViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
