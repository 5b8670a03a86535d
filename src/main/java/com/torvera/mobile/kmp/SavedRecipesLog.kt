/*
 * Defines the saved-recipes click and search-filter events. Companion factories pass arguments to
 * each constructor unchanged, and each properties initializer builds the JSON payload once. Enum
 * parameters are flattened to their value strings, so only those strings appear in the logged
 * data. Click and SearchFilter each declare their own nested Ref enum, so callers must pick the
 * one that matches the event.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

abstract class SavedRecipesLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Click(
        private val keyword: String,
        private val position: String,
        private val recipeId: Long,
        private val ref: Ref,
        private val via: Via
    ) : SavedRecipesLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "saved_recipes.click")
            put("keyword", keyword)
            // position is a String here and is written as a JSON string, unlike the Int positions
            // in other events. For example, "3" is logged with quotes.
            put("position", position)
            put("recipe_id", recipeId)
            // ref and via are non-null, so both keys always carry one of their enum's value
            // strings and never JSON null.
            put("ref", ref.value)
            put("via", via.value)
        }
        
        override val logEventName: String = "saved_recipes.click"
        
        /**
         * Has a single constant, so every Click currently logs ref as "you_tab_saved".
         */
        enum class Ref(val value: String) {
            YOU_TAB_SAVED("you_tab_saved")
        }
        
        enum class Via(val value: String) {
            SAVED_RECIPES_SEARCH("saved_recipes_search")
        }
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class SearchFilter(
        private val keyword: String,
        private val totalHits: Int,
        private val ref: Ref
    ) : SavedRecipesLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "saved_recipes.search_filter")
            put("keyword", keyword)
            // totalHits is written as a JSON number as passed. Zero is logged as 0, not omitted.
            put("total_hits", totalHits)
            put("ref", ref.value)
        }
        
        override val logEventName: String = "saved_recipes.search_filter"
        
        /**
         * A separate type from Click.Ref even though its only value string is the same, so the two
         * enums cannot be used in place of each other.
         */
        enum class Ref(val value: String) {
            YOU_TAB_SAVED("you_tab_saved")
        }
    }
    
    companion object {
        fun click(
            keyword: String,
            position: String,
            recipeId: Long,
            ref: Click.Ref,
            via: Click.Via
        ): Click {
            return Click(
                keyword = keyword,
                position = position,
                recipeId = recipeId,
                ref = ref,
                via = via
            )
        }
        
        fun searchFilter(keyword: String, totalHits: Int, ref: SearchFilter.Ref): SearchFilter {
            return SearchFilter(
                keyword = keyword,
                totalHits = totalHits,
                ref = ref
            )
        }
    }
}
