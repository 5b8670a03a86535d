/*
 * Lists the four outcomes of routing a URL: a native screen, a web view, the browser, or nothing.
 */
package app.deeplink

import urlhandling.NativeScreen

sealed interface UrlAction {
    data class OpenInNativeScreen(val url: String, val nativeScreen: NativeScreen) : UrlAction
    data class OpenInWebView(val url: String) : UrlAction
    data object Ignore : UrlAction
    data class OpenInBrowser(val url: String) : UrlAction
}
