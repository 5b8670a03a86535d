/*
 * Registers FeedbackViewModel with Koin as a viewModel definition built from five container
 * dependencies, with no caller parameters.
 */
package app.di2

import feedback.FeedbackViewModel
import feedbackmodule.FeedbackModuleContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

fun miscModule(): Module {
    return module {
        registerMiscDefinitions()
    }
}

/**
 * Ignores its FeedbackModuleContext receiver and returns the result of miscModule().
 */
fun FeedbackModuleContext.miscModuleFor(): Module {
    return miscModule()
}

private fun Module.registerMiscDefinitions() {
    viewModel { createMiscViewModel(it) }
}

private fun Scope.createMiscViewModel(args: ParametersHolder) = FeedbackViewModel(
    get(),
    get(),
    get(),
    get(),
    get()
)
