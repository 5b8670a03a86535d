/*
 * Logs a recipe bookmark or unbookmark for analytics, with the Event enum choosing which event key
 * Gson writes. Position, feed, search, collection and button details are optional context supplied
 * by the caller.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.Via
import com.torvera.android.entity.feed.FeedItemType
import com.google.gson.annotations.SerializedName
import findmethod.toFindMethodString
import analytics.AnalyticsLog
class RecipeBookmarkLog(
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("event") private val event: Event,
    @SerializedName("ref") private val refRecipeBookmarkLog: RecipeBookmarkLogEventRef?,
    @SerializedName("position") private val position: Int? = null,
    @SerializedName("feed_item_type") private val feedItemType: FeedItemType? = null,
    @SerializedName("target") private val target: String? = null,
    @SerializedName("keyword") private val keyword: String? = null,
    @SerializedName("order") private val order: String? = null,
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("collection_id") private val collectionId: Int? = null,
    @SerializedName("button_name") private val buttonName: ButtonName? = null,

    method: FindMethod? = null,
    private val origin: String? = null
) : AnalyticsLog {
    /**
     * The method constructor argument is a plain parameter, not a property, so only this converted
     * string is kept on the object, and a null method gives a null find_method.
     */
    @SerializedName("find_method")
    private val findMethodString: String? = method?.let { it.toFindMethodString() }

    enum class Event {
        @SerializedName("recipe.bookmark")
        BOOKMARK,

        @SerializedName("recipe.unbookmark")
        UNBOOKMARK
    }

    /**
     * Tells which control triggered the action, written as recipe_title_button or menu_button.
     */
    enum class ButtonName {
        @SerializedName("recipe_title_button")
        RECIPE_TITLE_BUTTON,
        @SerializedName("menu_button")
        MENU_BUTTON
    }
}
