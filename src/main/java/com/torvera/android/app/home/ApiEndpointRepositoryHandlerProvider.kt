/*
 * Defers looking up an ApiEndpointRepositoryHandler until it is called; construction only stores
 * the callbacks, qualifier and parameters factory.
 */
package com.torvera.android.app.home

import android.content.ComponentCallbacks
import locale.settings.ApiEndpointRepositoryHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier

class ApiEndpointRepositoryHandlerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> ApiEndpointRepositoryHandler {
    override fun invoke(): ApiEndpointRepositoryHandler {
        // Each call repeats the lookup, and a null qualifier or parameters factory is passed
        // through unchanged.
        return callbacks.getKoinScope().get(ApiEndpointRepositoryHandler::class, qualifier, parameters);
    }
}
