/*
 * Defines two click events for a recipe-category screen, built through companion factories and
 * internal constructors. Both take an optional Ref, whose only constant is SEARCH_TAB, and the
 * top-category click adds an optional numeric resource id. Every nullable input still produces its
 * key, which holds JSON null when the input is absent.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
sealed class JpRecipeCategoryLog : LogCategory {

    companion object {
        /**
         * Passing null for ref is allowed and yields "ref": null in the properties.
         */
        fun showMoreButtonClick(ref: ShowMoreButtonClick.Ref?) =
            ShowMoreButtonClick(
                ref = ref,
            )

        fun topCategoryClick(ref: TopCategoryClick.Ref?, resourceId: Long?) =
            TopCategoryClick(
                ref = ref,
                resourceId = resourceId,
            )
    }

    @Serializable(with = LogCategorySerializer::class)
    class ShowMoreButtonClick internal constructor(
        private val ref: Ref?,
    ) : JpRecipeCategoryLog() {
        override val logEventName: String
        override val properties: JsonObject

        init {
            properties = buildJsonObject {
                put("event", "jp_recipe_category.show_more_button.click")
                put("ref", ref?.value)
            }
            logEventName = "jp_recipe_category.show_more_button.click"
        }

        /**
         * Only one origin exists, so any non-null ref logs "search_tab".
         */
        enum class Ref(
            val value: String,
        ) {
            SEARCH_TAB("search_tab"),
            ;
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class TopCategoryClick internal constructor(
        private val ref: Ref?,
        private val resourceId: Long?,
    ) : JpRecipeCategoryLog() {
        override val logEventName: String
        override val properties: JsonObject

        init {
            properties = buildJsonObject {
                put("event", "jp_recipe_category.top_category.click")
                put("ref", ref?.value)
                // resourceId goes through put with a Number argument, so 42 is written as the JSON
                // number 42 rather than a string, and null becomes JSON null.
                put("resource_id", resourceId)
            }
            logEventName = "jp_recipe_category.top_category.click"
        }

        /**
         * This enum is separate from ShowMoreButtonClick.Ref even though the constant matches, so
         * a value of one cannot be passed where the other is expected.
         */
        enum class Ref(
            val value: String,
        ) {
            SEARCH_TAB("search_tab"),
            ;
        }
    }
}
