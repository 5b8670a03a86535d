/*
 * Defines the search-tab error and navigation events. Companion factories forward arguments
 * unchanged to each constructor, and each properties initializer builds the JSON payload once, at
 * construction. NavigateTo reads the value string from its own nested enums and from the
 * FindMethod type in another package. Each nullable field still produces its key, with JSON null
 * when absent.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

abstract class SearchTabLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Error(
        private val failureReason: String
    ) : SearchTabLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search_tab.error")
            // failureReason is non-null and written as given. An empty string is still logged as
            // an empty JSON string.
            put("failure_reason", failureReason)
        }
        
        override val logEventName: String = "search_tab.error"
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class NavigateTo(
        private val keyword: Keyword?,
        private val findMethod: FindMethod?,
        private val via: Via?
    ) : SearchTabLog() {
        /**
         * All three inputs are optional. With every input null, the payload still holds the event
         * plus keyword, find_method and via, each as JSON null.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "search_tab.navigate_to")
            put("keyword", keyword?.value)
            // Only FindMethod's value property is read here. A null findMethod becomes JSON null
            // through the safe call.
            put("find_method", findMethod?.value)
            put("via", via?.value)
        }
        
        override val logEventName: String = "search_tab.navigate_to"
        
        /**
         * keyword is restricted to this enum rather than free text, so it can only be null or
         * "premium_status_subscriber_benefits".
         */
        enum class Keyword(val value: String) {
            PREMIUM_STATUS_SUBSCRIBER_BENEFITS("premium_status_subscriber_benefits")
        }
        
        /**
         * The value string of the chosen constant becomes the via field. For example,
         * BOTTOM_NAVIGATION is logged as "bottom_navigation".
         */
        enum class Via(val value: String) {
            BOTTOM_NAVIGATION("bottom_navigation"),
            NAVIGATION_MENU("navigation_menu"),
            PREMIUM_FILTERS("premium_filters"),
            PREMIUM_PAGE_PREMIUM_SEARCH("premium_page_premium_search"),
            PREMIUM_SEARCH("premium_search"),
            SEARCH_TAB("search_tab")
        }
    }
    
    companion object {
        fun error(failureReason: String): Error {
            return Error(
                failureReason = failureReason
            )
        }
        
        /**
         * Takes FindMethod from the shared type package, while Keyword and Via must be
         * NavigateTo's own nested enums.
         */
        fun navigateTo(
            keyword: NavigateTo.Keyword?,
            findMethod: FindMethod?,
            via: NavigateTo.Via?
        ): NavigateTo {
            return NavigateTo(
                keyword = keyword,
                findMethod = findMethod,
                via = via
            )
        }
    }
}
