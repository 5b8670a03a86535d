/*
 * Builds two analytics events for recently viewed recipes, Click and Show. Each is created through
 * a companion factory and, at construction, turned into a JSON properties object with snake_case
 * keys. Click records recipeId and position on top of the metadata, ref, via and cookbookId that
 * Show also records. Both Ref enums list the same six values but are separate types, so a Ref must
 * come from the event class it is passed to.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class RecentlyViewedRecipesLog: LogCategory {
    companion object {
        /**
         * Arguments map to the constructor in the same order. Show's factory puts metadata first,
         * a different order from Click, so positional calls cannot be copied from one to the
         * other.
         */
        fun click(
            recipeId: Long?,
            ref: Click.Ref,
            via: String?,
            position: String?,
            metadata: String,
            cookbookId: String?
        ): Click = Click(recipeId, ref, via, position, metadata, cookbookId)

        fun show(metadata: String, ref: Show.Ref, via: String?, cookbookId: String?): Show = Show(metadata, ref, via, cookbookId)
    }

    @Serializable(with = LogCategorySerializer::class)
    class Click internal constructor(
        private val recipeId: Long?,
        private val ref: Ref,
        private val via: String?,
        private val position: String?,
        private val metadata: String,
        private val cookbookId: String?
    ) : RecentlyViewedRecipesLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recently_viewed_recipes.click")
            // recipeId, via, position and cookbookId are nullable and are written as JSON null
            // when absent. The keys are always present, and metadata is always a string.
            put("recipe_id", recipeId)
            put("ref", ref.value)
            put("via", via)
            // position is a String, so it is logged as a JSON string, for example "3" rather than
            // the number 3.
            put("position", position)
            put("metadata", metadata)
            put("cookbook_id", cookbookId)
        }
        override val logEventName: String = "recently_viewed_recipes.click"
        /**
         * Only the value strings reach the log; for example MYLIBRARY_TAB is recorded as
         * "mylibrary_tab".
         */
        enum class Ref(val value: String) {
            FULL_SEARCH_HISTORY_PAGE("full_search_history_page"),
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_LANDING_PAGE("search_landing_page"),
            SEARCH_SUGGESTIONS("search_suggestions"),
            SEARCH_TAB("search_tab"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class Show internal constructor(
        private val metadata: String,
        private val ref: Ref,
        private val via: String?,
        private val cookbookId: String?
    ) : RecentlyViewedRecipesLog() {
        /**
         * Show writes the same keys as Click minus recipe_id and position.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recently_viewed_recipes.show")
            put("metadata", metadata)
            put("ref", ref.value)
            put("via", via)
            put("cookbook_id", cookbookId)
        }
        override val logEventName: String = "recently_viewed_recipes.show"
        enum class Ref(val value: String) {
            FULL_SEARCH_HISTORY_PAGE("full_search_history_page"),
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_TAB("mylibrary_tab"),
            SEARCH_LANDING_PAGE("search_landing_page"),
            SEARCH_SUGGESTIONS("search_suggestions"),
            SEARCH_TAB("search_tab"),
        }
    }
}
