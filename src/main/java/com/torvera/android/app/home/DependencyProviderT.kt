/*
 * Returns, as Any, the result of wj0.a_2.a(callbacks).b called with FeatureToggleStore's class and
 * the held nullable qualifier and parameters.
 */
package com.torvera.android.app.home

import android.content.ComponentCallbacks
import feature.toggle.FeatureToggleStore

class HomeActivity_DependencyProvider_FeatureToggleStore(
    private val callbacks: ComponentCallbacks,
    private val qualifier: lk0.a_2?,
    private val parameters: qe0.a_2?
) : qe0.a_2 {

    override fun invoke(): Any = wj0.a_2.a(callbacks)
        .b(FeatureToggleStore::class, qualifier, parameters)
}
