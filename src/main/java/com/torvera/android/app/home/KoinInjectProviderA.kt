/*
 * Resolves a DeepLinkHandler from the given component's Koin scope on every invoke, passing the
 * optional qualifier and parameters; as a Function0 it serves as a deferred provider.
 */
package com.torvera.android.app.home

import android.content.ComponentCallbacks
import deeplink.DeepLinkHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier

class KoinInjectProviderA(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<DeepLinkHandler> {
    override fun invoke(): DeepLinkHandler {
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
    }
}
