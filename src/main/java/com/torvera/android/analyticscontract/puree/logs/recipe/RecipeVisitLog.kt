/*
 * Builds the payload for a recipe visit analytics event, in which each constructor value sits in a
 * private field whose @SerializedName key gives its name in the JSON Gson writes. Besides the
 * caller's values, each instance fills a derived find_method and a fixed event name while it is
 * being constructed. No call is needed after construction, and the object holds no mutable state.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.feed.FeedItemType
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
import findmethod.toFindMethodString

class RecipeVisitLog (
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("resource_id") private val resourceId: String? = null,
    @SerializedName("resource_owner_id") private val resourceOwnerId: String? = null,
    @SerializedName("position") private val position: Int? = null,
    @SerializedName("feed_item_type") private val feedItemType: FeedItemType? = null,
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("ref") private val ref: EventRef? = null,
    @SerializedName("total_hits") private val totalHits: Int? = null,
    @SerializedName("keyword") private val keyword: String? = null,
    @SerializedName("order") private val order: String? = null,
    @SerializedName("lorvibex_id") private val lorvibexId: Long? = null,
    @SerializedName("metadata") private val metaData: String? = null,
    @SerializedName("collection_id") private val collectionId: Int? = null,
    fallbackFindMethod: String? = null,
    private val findMethod: FindMethod? = null,
    private val origin: String? = null
) : AnalyticsLog {

    enum class EventRef {
        @SerializedName("feed") FEED,
        @SerializedName("profile") USER_PROFILE,
        @SerializedName("recipe_page") RECIPE_PAGE,
        @SerializedName("you_tab_my_recipes") YOUR_RECIPES_TAB,
        @SerializedName("you_tab_saved") SAVED_RECIPES_TAB,
        @SerializedName("search_result") SEARCH_RESULT,
        @SerializedName("search_tab") SEARCH_TAB,
        @SerializedName("your_searched_recipes_saved") YOUR_SEARCHED_RECIPES_SAVED,
        @SerializedName("your_searched_recipes_authored") YOUR_SEARCHED_RECIPES_AUTHORED,
        @SerializedName("collection") COLLECTION,
        @SerializedName("ingredient_detail_page") INGREDIENT_DETAIL_PAGE,
        @SerializedName("recipe_editor") RECIPE_EDITOR,
        @SerializedName("push_notification") PUSH_NOTIFICATION,
        @SerializedName("inbox") INBOX,
        @SerializedName("lorvibex_list") VIEW_LATEST_LORVIBEX_LIST,
        @SerializedName("follow_recommendation_list") FOLLOW_RECOMMENDATION_LIST,
        @SerializedName("hall_of_fame") HALL_OF_FAME,
        @SerializedName("premium_gifts_collection") PREMIUM_GIFTS_COLLECTION,
        @SerializedName("latest_ukrainian_recipes") LATEST_UKRAINIAN_RECIPES,
        @SerializedName("latest_published_recipes") LATEST_PUBLISHED_RECIPES,
        @SerializedName("cook_today") COOK_TODAY
    }

    // Uses the converted find method when available, otherwise the raw fallback value
    @SerializedName("find_method")
    private val findMethodString = findMethod?.toFindMethodString() ?: fallbackFindMethod

    /**
     * Every instance carries the same event name, "recipe.visit".
     */
    @SerializedName("event")
    private val event = "recipe.visit"

    /**
     * Compile-time string constants, readable without an instance, for example as
     * RecipeVisitLog.ORDER_RECENT.
     */
    companion object {
        const val ORDER_RECENT = "recent"
        const val FIND_METHOD_USER_RECIPE_SEARCH = "user_recipe_search"
    }
}
