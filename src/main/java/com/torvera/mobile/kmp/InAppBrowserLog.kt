/*
 * Defines three in-app browser analytics events: the page loaded, a navigation click inside the
 * webview, and the page opened externally. Each carries a free-form path, and each builds its JSON
 * properties at construction through the companion factories.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class InAppBrowserLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Loaded(
        private val path: String,
    ) : InAppBrowserLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "in_app_browser.loaded")
            put("path", path)
        }
        override val logEventName: String = "in_app_browser.loaded"
    }

    @Serializable(with = LogCategorySerializer::class)
    class WebviewNavigationClick(
        private val path: String,
        private val url: String,
    ) : InAppBrowserLog() {
        /**
         * Only this event adds url next to path. Both are plain Strings written as given, so an
         * empty string is logged as an empty value rather than left out.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "in_app_browser.webview_navigation.click")
            put("path", path)
            put("url", url)
        }
        override val logEventName: String = "in_app_browser.webview_navigation.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class OpenedExternally(
        private val path: String,
    ) : InAppBrowserLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "in_app_browser.opened_externally")
            put("path", path)
        }
        override val logEventName: String = "in_app_browser.opened_externally"
    }

    /**
     * The factories pass values to the constructors without checking path or url, so the caller
     * decides their format.
     */
    companion object {
        fun loaded(path: String) = Loaded(path)
        fun webviewNavigationClick(path: String, url: String) = WebviewNavigationClick(path, url)
        fun openedExternally(path: String) = OpenedExternally(path)
    }
}
