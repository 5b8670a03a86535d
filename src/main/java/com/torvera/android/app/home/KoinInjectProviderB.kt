/*
 * Resolves a UserCredentialsProvider from the component's Koin scope each time it is invoked, with
 * the optional qualifier and parameters producer.
 */
package com.torvera.android.app.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier
import usercredentials.UserCredentialsProvider

class KoinInjectProviderB(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<UserCredentialsProvider> {
    override fun invoke(): UserCredentialsProvider {
        // Each call asks the scope again, so whether the same instance comes back depends on how
        // the definition is registered.
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
    }
}
