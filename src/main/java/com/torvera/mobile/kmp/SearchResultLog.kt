/*
 * Defines the search_result.click analytics event. Its companion factory forwards five optional
 * values to the constructor, and the properties initializer writes them into a JSON payload once,
 * at construction. Every field is nullable, and each null still produces its key with JSON null,
 * so the key set is the same for every instance. For example, passing only recipeId = 7 gives
 * keyword, via, resource_id and metadata as null, and recipe_id as 7.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

abstract class SearchResultLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Click(
        private val keyword: String?,
        private val via: Via?,
        private val resourceId: Long?,
        private val metadata: String?,
        private val recipeId: Long?
    ) : SearchResultLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search_result.click")
            put("keyword", keyword)
            // The safe call maps a null via to a null String, which put writes as JSON null. A
            // non-null via writes its value string, not its constant name.
            put("via", via?.value)
            put("resource_id", resourceId)
            // metadata is written as one opaque string, with no parsing or escaping done here
            // beyond normal JSON string encoding.
            put("metadata", metadata)
            put("recipe_id", recipeId)
        }
        
        override val logEventName: String = "search_result.click"
        
        /**
         * Only value is logged, so these strings are what the logged data will contain. Adding a
         * constant adds a new possible value for via.
         */
        enum class Via(val value: String) {
            COOKBOOK("cookbook"),
            FEED_SEARCH_BAR("feed_search_bar"),
            IN_APP_BROWSER("in_app_browser"),
            INIT_SEARCH_RESULT("init_search_result"),
            LOAD_MORE_RESULTS("load_more_results"),
            REEL_SEARCH_BAR("reel_search_bar"),
            RETRY_SEARCH_RESULT("retry_search_result"),
            SEARCH_FRESH_TAB("search_fresh_tab")
        }
    }
    
    companion object {
        fun click(
            keyword: String?,
            via: Click.Via?,
            resourceId: Long?,
            metadata: String?,
            recipeId: Long?
        ): Click {
            return Click(
                keyword = keyword,
                via = via,
                resourceId = resourceId,
                metadata = metadata,
                recipeId = recipeId
            )
        }
    }
}
