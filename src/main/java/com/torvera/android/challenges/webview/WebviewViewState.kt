package com.torvera.android.challenges.webview

sealed class WebviewViewState {
    /**
     * authToken and JavaScript are set only for Torvera hosts.
     */
    data class LoadPageState(
        val title: String?,
        val url: String,
        val isJavaScriptEnabled: Boolean,
        val userAgent: String,
        val authToken: String?,
        val shouldLoadPage: Boolean,
    ) : WebviewViewState()
}
