/*
 * Events the web view reports to InAppBrowserViewModel; only URL loads and finished page loads
 * trigger any action.
 */
package com.torvera.android.inappbrowser

sealed class WebViewEvent {
    data class OnUrlLoading(val requestUrl: String, val currentUrl: String) : WebViewEvent()
    data class OnWebPageLoaded(val url: String?) : WebViewEvent()
    data object OnWebPageLoadError : WebViewEvent()
    data object OnWebPageLoading : WebViewEvent()
}
