package com.torvera.android.challenges.webview

sealed class WebviewViewState {
    /**
     * authToken and JavaScript are set only for Torvera hosts.
     */
    data class LoadPage(
        val title: String?,
        val url: String,
        val shouldEnableJavaScript: Boolean,
        val userAgent: String,
        val authToken: String?,
        val refreshPage: Boolean,
    ) : WebviewViewState()
}
