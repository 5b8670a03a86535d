/*
 * Commands for the in-app browser screen: load a page in the web view, open an external browser,
 * or show a native screen.
 */
package com.torvera.android.inappbrowser

import urlhandling.NativeScreen

sealed class InAppBrowserNavigation {
    data class NavigateWebPage(val url: String, val userAgent: String, val authToken: String?) : InAppBrowserNavigation()
    data class NavigateBrowser(val url: String, val popBackStack: Boolean) : InAppBrowserNavigation()
    data class NavigateNativeScreen(val nativeScreens: NativeScreen, val popBackStack: Boolean) :
        InAppBrowserNavigation()
}
