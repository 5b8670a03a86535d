/*
 * Defines the "tip" search events: a search with its page, a click on a search result by tip id,
 * and a click from the holistic search with ranking context. Each subclass fills properties once
 * from non-null constructor values, so every key is always present with a concrete value. Callers
 * build instances through the companion functions.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class TipLog : LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    public class Search(private val keyword: String, private val page: Int) : TipLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "tip.search")
            put("keyword", keyword)
            put("page", page)
        }
        override val logEventName: String = "tip.search"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class SearchClick(private val keyword: String, private val tipId: Int) : TipLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "tip.search_click")
            put("keyword", keyword)
            put("tip_id", tipId)
        }
        override val logEventName: String = "tip.search_click"
    }

    /**
     * position is a String, not a number, so it is written as a JSON string: passing "3" logs
     * "position": "3". order and via are limited to their enums, and their value strings are what
     * gets logged.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class SearchClickTipsHolisticSearch(
        private val position: String,
        private val keyword: String,
        private val order: Order,
        private val resourceId: Int,
        private val totalHits: Int,
        private val via: Via,
    ) : TipLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "tip.search_click_tips_holistic_search")
            put("position", position)
            put("keyword", keyword)
            put("order", order.value)
            put("resource_id", resourceId)
            put("total_hits", totalHits)
            put("via", via.value)
        }
        override val logEventName: String = "tip.search_click_tips_holistic_search"

        public enum class Order(public val value: String) {
            RECENT("recent"),
            POPULARITY("popularity"),
            ;
        }

        public enum class Via(public val value: String) {
            TIPS_HOLISTIC_SEARCH_CAROUSEL("tips_holistic_search_carousel"),
            TIPS_HOLISTIC_SEARCH_DETAILS_PAGE("tips_holistic_search_details_page"),
            ;
        }
    }

    public companion object {
        public fun search(keyword: String, page: Int): Search = Search(keyword, page)

        public fun searchClick(keyword: String, tipId: Int): SearchClick = SearchClick(keyword, tipId)

        /**
         * Several parameters share a type (position and keyword are both String, resourceId and
         * totalHits both Int), so the named arguments passed on to the constructor keep each value
         * in its own key.
         */
        public fun searchClickTipsHolisticSearch(
            position: String,
            keyword: String,
            order: SearchClickTipsHolisticSearch.Order,
            resourceId: Int,
            totalHits: Int,
            via: SearchClickTipsHolisticSearch.Via,
        ): SearchClickTipsHolisticSearch = SearchClickTipsHolisticSearch(
            position = position,
            keyword = keyword,
            order = order,
            resourceId = resourceId,
            totalHits = totalHits,
            via = via,
        )
    }
}
