/*
 * Analytics record for bookmarking or unbookmarking a recipe. It pairs recipe_id with the event
 * and the screen the action came from, and all three are non-null constructor parameters.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import com.sellevik.android.recipe.search.AnalyticsEvent

class RecipeBookmarkLog(
        @SerializedName("recipe_id")
        private val recipeId: String,
        @SerializedName("event")
        private val event: Event,
        @SerializedName("ref")
        private val ref: EventRef) : AnalyticsEvent {
    enum class Event {
        @SerializedName("recipe.bookmark")
        BOOKMARK,
        @SerializedName("recipe.unbookmark")
        UNBOOKMARK
    }

    /**
     * Ref values are sent in capitalized form such as RecipeView, unlike the dotted lowercase
     * event names.
     */
    enum class EventRef {
        @SerializedName("Home")
        HOME,
        @SerializedName("RecipeView")
        RECIPE_VIEW,
        @SerializedName("RecipeEdit")
        RECIPE_EDIT
    }
}
