/*
 * Invoking this object fetches AppSupportCheck from the Koin scope of the given callbacks, so the
 * dependency is not resolved before its first use.
 */
package com.torvera.android.app.home

import android.content.ComponentCallbacks
import app.support.AppSupportCheck
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier

class AppSupportCheckProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> AppSupportCheck {
    override fun invoke(): AppSupportCheck {
        return callbacks.getKoinScope().get(AppSupportCheck::class, qualifier, parameters);
    }
}
