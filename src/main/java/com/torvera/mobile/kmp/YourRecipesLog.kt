/*
 * Defines the event for a page visit on the your-recipes list. The pageVisit factory forwards page
 * number, keyword, referrer and metadata, and the event builds its JSON payload once at
 * construction.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class YourRecipesLog : LogCategory {

    public companion object {
        /**
         * metadata is a free-form String here, unlike the enum-typed metadata of
         * UniversalLinkLog.Supported.
         */
        public fun pageVisit(page: Int, keyword: String, ref: PageVisit.Ref, metadata: String): PageVisit {
            return PageVisit(
                page = page,
                keyword = keyword,
                ref = ref,
                metadata = metadata,
            )
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class PageVisit(
        private val page: Int,
        private val keyword: String,
        private val ref: Ref,
        private val metadata: String,
    ) : YourRecipesLog() {
        override val logEventName: String = "your_recipes.page.visit"
        /**
         * All four fields are non-null, so no key ever holds JSON null; for example pageVisit(2,
         * "soup", BOOKMARKED, "x") gives page 2, keyword "soup", ref "bookmarked" and metadata
         * "x".
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("page", page)
            put("keyword", keyword)
            put("ref", ref.value)
            put("metadata", metadata)
        }

        public enum class Ref(public val value: String) {
            AUTHORED("authored"),
            BOOKMARKED("bookmarked"),
            COOKSNAPPED("cooksnapped"),
        }
    }
}
