/*
 * Defers resolving AuthParamsRepository until it is invoked; the qualifier and optional parameters
 * factory given at construction select which Koin definition is used.
 */
package com.torvera.android.app.home

import android.content.ComponentCallbacks
import app.auth.repository.AuthParamsRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier

class AuthParamsRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> AuthParamsRepository {
    override fun invoke(): AuthParamsRepository {
        // The lookup runs again on every call.
        return callbacks.getKoinScope().get(AuthParamsRepository::class, qualifier, parameters);
    }
}
