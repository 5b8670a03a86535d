/*
 * Events the web view screen sends; OnLoadPage reports a url and whether it is a refresh.
 */
package com.torvera.android.challenges.webview

sealed class WebviewViewEvent {
    object OnBackPressed : WebviewViewEvent()
    object OnReloadRequested : WebviewViewEvent()
    object OnDismissRequested : WebviewViewEvent()
    data class OnLoadPage(val url: String, val isRefreshing: Boolean) : WebviewViewEvent()
}
