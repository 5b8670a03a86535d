/*
 * Returns, as Any, the result of wj0.a_2.a(callbacks).b called with WebViewUrlBuilder's class and
 * the held nullable qualifier and parameters.
 */
package com.torvera.android.app.home

import android.content.ComponentCallbacks
import app.webview.WebViewUrlBuilder

class HomeActivity_DependencyProvider_WebViewUrlBuilder(
    private val callbacks: ComponentCallbacks,
    private val qualifier: lk0.a_2?,
    private val parameters: qe0.a_2?
) : qe0.a_2 {

    override fun invoke(): Any = wj0.a_2.a(callbacks)
        .b(WebViewUrlBuilder::class, qualifier, parameters)
}
