/*
 * Builds a Koin module for the in-app browser. It registers the router and the URL-handling use
 * case as factories and the InAppBrowserViewModel through Koin's viewModel DSL, with every
 * constructor argument resolved from the container by type.
 */
package app.di2

import app.deeplink.UrlRouter
import com.torvera.android.inappbrowser.InAppBrowserViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import urlhandling.InAppBrowserUrlHandlingUseCase

private fun registerInAppBrowserDefinitions(module: Module) {
    module.factory { args -> createUrlRouter(this, args) }
    // This definition is written inline; get() resolves its one dependency by the constructor's
    // parameter type.
    module.factory { InAppBrowserUrlHandlingUseCase(get()) }
    module.viewModel { args -> createInAppBrowserViewModel(this, args) }
}

private fun createUrlRouter(it: Scope, parametersHolder: ParametersHolder): UrlRouter {
    return UrlRouter(
        it.get(),
        it.get(),
        it.get(),
    )
}

private fun createInAppBrowserViewModel(viewModel: Scope, parametersHolder: ParametersHolder): InAppBrowserViewModel {
    return InAppBrowserViewModel(
        viewModel.get(),
        viewModel.get(),
        viewModel.get(),
        viewModel.get(),
    )
}

fun inAppBrowserModule() = module {
    registerInAppBrowserDefinitions(this)
}
