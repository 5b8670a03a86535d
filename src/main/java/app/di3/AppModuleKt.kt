/*
 * Builds the Koin module that binds a NoOpChildFragmentListener, the PassThroughInterceptor
 * object, Action.action under two qualifiers, and LogViewerFilter.
 */
package app.di3

import app.action.Action
import app.fragment.ChildFragmentListener
import app.fragment.NoOpChildFragmentListener
import app.fragment.PassThroughInterceptor
import app.logging.LogViewerFilter
import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

private fun Module.defineModule() {
    // One listener instance is created lazily and shared by every injection.
    single<ChildFragmentListener> { createSingleService() }
    // Callers must request this exact qualifier name, because an unqualified Interceptor lookup
    // does not match it.
    single<Interceptor>(named("FLIPPER_OK_HTTP_INTERCEPTOR")) { createOkHttpInterceptor() }
    // Every lookup under these qualifiers gets the shared no-op Action.
    factory<Action>(named("FLIPPER_INITIALIZER")) { createFlipperInitializer() }
    factory<Action>(named("STRICT_MODE_INITIALIZER")) { createStrictModeInitializer() }
    // A new LogViewerFilter is built on each request, with its constructor arguments resolved from
    // the container.
    factoryOf(::LogViewerFilter)
}

val module: Module = module {
    defineModule()
}

private fun createSingleService(): ChildFragmentListener = NoOpChildFragmentListener()

private fun createOkHttpInterceptor(): Interceptor = PassThroughInterceptor

private fun createFlipperInitializer(): Action = Action.action

private fun createStrictModeInitializer(): Action = Action.action
