/*
 * Builds a SplashViewModel for Koin, filling its four constructor arguments through scope lookups
 * inferred from the parameter types; the call parameters go unused.
 */
package app.main.injection.module

import app.main.ui.splash.SplashViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition : Function2<Scope, DefinitionParameters, SplashViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
            SplashViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
