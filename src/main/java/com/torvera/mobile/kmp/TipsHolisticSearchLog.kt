/*
 * Defines the single "tips_holistic_search.page.visit" event, which records the page number,
 * search keyword and a metadata string, built through the companion pageVisit function.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class TipsHolisticSearchLog : LogCategory {

    /**
     * metadata goes in as a plain JSON string; if it holds JSON text, that text is stored escaped
     * inside the string, not as a nested object. All three values are non-null, so every key is
     * always present.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class PageVisit(
        private val page: Int,
        private val keyword: String,
        private val metadata: String,
    ) : TipsHolisticSearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "tips_holistic_search.page.visit")
            put("page", page)
            put("keyword", keyword)
            put("metadata", metadata)
        }
        override val logEventName: String = "tips_holistic_search.page.visit"
    }

    public companion object {
        public fun pageVisit(
            page: Int,
            keyword: String,
            metadata: String,
        ): PageVisit = PageVisit(
            page = page,
            keyword = keyword,
            metadata = metadata,
        )
    }
}
