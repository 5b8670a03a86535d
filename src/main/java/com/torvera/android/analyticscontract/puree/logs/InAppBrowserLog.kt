/*
 * Defines an analytics log for in-app browser activity: page loaded, opened externally, or a link
 * clicked inside the WebView, each tagged with a path and URL.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InAppBrowserLog(
    private val event: Event,
    private val path: String,
    private val url: String,
) : AnalyticsLog {

    @Suppress("EnumEntryName")
    enum class Event {
        @SerialName("in_app_browser.loaded")
        LOADED,

        @SerialName("in_app_browser.opened_externally")
        OPENED_EXTERNALLY,

        @SerialName("in_app_browser.webview_navigation.click")
        WEBVIEW_NAVIGATION_CLICK
    }
}
