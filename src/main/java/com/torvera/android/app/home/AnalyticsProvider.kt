/*
 * Resolves Analytics from Koin only when invoked, using the scope getKoinScope finds for the given
 * callbacks, plus an optional qualifier and parameters factory.
 */
package com.torvera.android.app.home

import analytics.Analytics
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier

class AnalyticsProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> Analytics {
    override fun invoke(): Analytics {
        return callbacks.getKoinScope().get(Analytics::class, qualifier, parameters);
    }
}
