/*
 * Builds a Koin module whose four factory definitions each construct a helper from one dependency
 * resolved in the container, ignoring any caller parameters, so every lookup returns a new
 * instance. registerFileDefinitions adds the definitions and fileModule wraps them in a module.
 */
package app.di2

import app.feedback.FeedbackEmailSender
import com.torvera.android.coreandroid.files.FileCreator
import com.torvera.android.coreandroid.files.ImageSaver
import com.torvera.android.coreandroid.files.ScopedStorageFileCreator
import files.ModuleScope
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import paging.NetworkPager

private fun registerFileDefinitions(module: Module) {
    module.factory { args -> createImageSaver(this, args) }
    // Binding to FileCreator lets code that asks for that type receive the scoped-storage
    // implementation.
    module.factory { args -> createScopedStorageFileCreator(this, args) } bind FileCreator::class
    module.factory { args -> createFileSharer(this, args) }
    module.factory { args -> createFileUploader(this, args) }
}

private fun createImageSaver(it: Scope, parametersHolder: ParametersHolder): ImageSaver {
    return ImageSaver(
        it.get(),
    )
}

private fun createScopedStorageFileCreator(it: Scope, parametersHolder: ParametersHolder): ScopedStorageFileCreator {
    return ScopedStorageFileCreator(
        it.get(),
    )
}

private fun createFileSharer(it: Scope, parametersHolder: ParametersHolder): NetworkPager {
    return NetworkPager(
        it.get(),
    )
}

private fun createFileUploader(it: Scope, parametersHolder: ParametersHolder): FeedbackEmailSender {
    return FeedbackEmailSender(
        it.get(),
    )
}

/**
 * Each call returns a fresh module holding the same four definitions.
 */
fun fileModule() = module {
    registerFileDefinitions(this)
}

// Package-qualified so the top-level module function is called instead of this extension.
fun ModuleScope.fileModule() = app.di2.fileModule()
