/*
 * Resolves a WebViewUrlBuilder on demand from the Koin scope of the given component callbacks.
 */
package com.torvera.android.recipe.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier
import app.webview.WebViewUrlBuilder

internal class WebViewUrlBuilderProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<WebViewUrlBuilder> {
    /**
     * Each invoke looks it up again with the stored qualifier and parameters producer.
     */
    override fun invoke(): WebViewUrlBuilder {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
