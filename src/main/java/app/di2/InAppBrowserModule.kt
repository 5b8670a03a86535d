package app.di2

import app.deeplink.UrlRouter
import browser.ModuleScope
import com.torvera.android.inappbrowser.InAppBrowserViewModel2
import org.koin.androidx.viewmodel.dsl.viewModel
import di.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

private fun registerInAppBrowserDefinitions(module: Module) {
    // The three UrlRouter dependencies are resolved by type, with a new router built on each
    // lookup.
    module.factory { args -> createUrlRouter(this, args) }
    // A viewModel definition keeps one instance per ViewModelStore owner, so it survives
    // configuration changes. A factory would not do this.
    module.viewModel { args -> createInAppBrowserViewModel(this, args) }
}

private fun createUrlRouter(it: Scope, parametersHolder: ParametersHolder): UrlRouter {
    return UrlRouter(
        it.get(),
        it.get(),
        it.get(),
    )
}

private fun createInAppBrowserViewModel(viewModel: Scope, parametersHolder: ParametersHolder): InAppBrowserViewModel2 {
    return InAppBrowserViewModel2(
        viewModel.get(),
        viewModel.get(),
        viewModel.get(),
        viewModel.get(),
    )
}

fun inAppBrowserModule() = module {
    registerInAppBrowserDefinitions(this)
}

// Package-qualified so the top-level module function is called instead of this extension.
fun ModuleScope.inAppBrowserModule() = app.di2.inAppBrowserModule()
