/*
 * Koin definition for MainViewModel that fills its four constructor arguments from the scope by
 * type, ignoring any definition parameters passed in.
 */
package app.main.injection.module

import app.main.ui.main.MainViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : Function2<Scope, DefinitionParameters, MainViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
            MainViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
