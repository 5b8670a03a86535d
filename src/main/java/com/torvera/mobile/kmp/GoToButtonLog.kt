/*
 * Models the click event of a go-to button as a JSON property map built once from its constructor
 * arguments. Ref, via and filter are limited to the nested enums and are written through their
 * value strings. The companion click function only forwards its arguments to the constructor.
 * Nullable arguments still produce their key, with a JSON null value.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class GoToButtonLog : LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    class Click(
        private val recipeId: Long?,
        private val isGotoRecipeInitial: Boolean?,
        private val findMethod: FindMethod,
        private val ref: Ref,
        private val via: Via,
        private val keyword: String,
        private val filter: Filter?,
    ) : GoToButtonLog() {
        /**
         * Keys are snake_case while the parameters are camelCase; every key is written on each
         * click, so consumers always see the same eight keys.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "go-to_button.click")
            // A null recipeId becomes recipe_id: null here rather than the key being dropped;
            // isGotoRecipeInitial behaves the same way.
            put("recipe_id", recipeId)
            put("is_goto_recipe_initial", isGotoRecipeInitial)
            // Only the value property of findMethod reaches the JSON.
            put("find_method", findMethod.value)
            put("ref", ref.value)
            put("via", via.value)
            put("keyword", keyword)
            // The safe call turns an absent filter into JSON null; a present one writes its
            // string, e.g. Filter.NOT_YET_COOKED gives not_yet_cooked.
            put("filter", filter?.value)
        }
        override val logEventName: String = "go-to_button.click"

        /**
         * The value strings, not the constant names, are what get logged, so renaming a constant
         * leaves the output unchanged while editing a string changes it.
         */
        enum class Ref(val value: String) {
            COOK_TODAY("cook_today"),
            LATEST_PUBLISHED_RECIPES("latest_published_recipes"),
            MY_MEAL_PLAN("my_meal_plan"),
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_SEARCH_RESULT("mylibrary_search_result"),
            MYLIBRARY_TAB("mylibrary_tab"),
            RECIPE_PAGE("recipe_page"),
            REEL("reel"),
            SEARCH_RESULT("search_result"),
            SEARCH_TAB("search_tab"),
            YOUR_COLLECTION_RECIPE_LIST("your_collection_recipe_list"),
        }

        enum class Filter(val value: String) {
            AUTHORED_DRAFT("authored_draft"),
            GOTO("goto"),
            GOTO_CANDIDATE("goto_candidate"),
            NOT_YET_COOKED("not_yet_cooked"),
            PAST_COOK_TODAY("past_cook_today"),
            SAVED("saved"),
            VISITED("visited"),
        }

        enum class Via(val value: String) {
            FROM_MYLIBRARY_RECIPE_CARD("from_mylibrary_recipe_card"),
            GOTO_BUTTON("goto_button"),
            GRID_CELL("grid_cell"),
            NEWEST_RECIPE("newest_recipe"),
            OVERFLOW_MENU("overflow_menu"),
            POPULAR_RECIPE("popular_recipe"),
            RECIPE("recipe"),
            RECIPE_CARD("recipe_card"),
            RECIPE_MIDDLE_ACTIONS_BUTTON("recipe_middle_actions_button"),
            RECIPE_TITLE_BUTTON("recipe_title_button"),
            REEL("reel"),
            ROW_CELL("row_cell"),
            SEARCH_FRESH_TAB("search_fresh_tab"),
            SEARCH_PROVEN_TAB("search_proven_tab"),
            TOP_POPULAR_RECIPE("top_popular_recipe"),
        }
    }

    companion object {
        fun click(
            recipeId: Long?,
            isGotoRecipeInitial: Boolean?,
            findMethod: FindMethod,
            ref: Click.Ref,
            via: Click.Via,
            keyword: String,
            filter: Click.Filter?,
        ): Click = Click(recipeId, isGotoRecipeInitial, findMethod, ref, via, keyword, filter)
    }
}
