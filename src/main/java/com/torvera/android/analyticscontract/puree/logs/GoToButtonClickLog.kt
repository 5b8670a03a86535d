/*
 * Describes one go-to button tap as a Gson analytics record: each constructor field is written
 * under its SerializedName key, beside a fixed event name. via, find_method and filter may be
 * null, and filter defaults to null.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia

/**
 * A tap on a recipe's go-to button; [eventRef] names the screen it was tapped on.
 */
class GoToButtonClickLog(
    @SerializedName("recipe_id") private val recipeId: Int,
    @SerializedName("is_goto_recipe_initial") private val isGoToRecipeInitial: Boolean,
    @SerializedName("event_ref") private val eventRef: EventRef,
    @SerializedName("via") private val via: LegacyVia?,
    @SerializedName("find_method") private val findMethod: LegacyFindMethod?,
    @SerializedName("filter") private val filterName: String? = null,
) : AnalyticsLog {

    /**
     * Written though private, since Gson reads fields directly.
     */
    @SerializedName("event")
    private val event: String = "recipe.goto_button.click"

    /**
     * Each constant serializes as its SerializedName value, e.g. MY_MEAL_PLAN as "my_meal_plan".
     */
    enum class EventRef {
        @SerializedName("my_meal_plan") MY_MEAL_PLAN,
        @SerializedName("cook_today") COOK_TODAY,
        @SerializedName("recipe_page") RECIPE_PAGE,
        @SerializedName("my_library_renewal_tab") MY_LIBRARY_RENEWAL_TAB,
        @SerializedName("your_collection_recipe_list") YOUR_COLLECTION_RECIPE_LIST,
        @SerializedName("latest_published_recipes") LATEST_PUBLISHED_RECIPES,
        @SerializedName("mylibrary_search_result") MYLIBRARY_SEARCH_RESULT
    }
}
