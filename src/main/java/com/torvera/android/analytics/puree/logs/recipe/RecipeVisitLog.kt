package com.torvera.android.analytics.puree.logs.recipe

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.feed.FeedItemType
import m70.Param
import n6.Log
import r6.convert

class RecipeVisitLog (
    @Param("recipe_id") private val recipeId: String,
    @Param("resource_id") private val resourceId: String? = null,
    @Param("resource_owner_id") private val resourceOwnerId: String? = null,
    @Param("position") private val position: Int? = null,
    @Param("feed_item_type") private val feedItemType: FeedItemType? = null,
    @Param("via") private val via: Via? = null,
    @Param("ref") private val ref: EventRef? = null,
    @Param("total_hits") private val totalHits: Int? = null,
    @Param("keyword") private val keyword: String? = null,
    @Param("order") private val order: String? = null,
    @Param("lorvibex_id") private val lorvibexId: Long? = null,
    @Param("metadata") private val metaData: String? = null,
    @Param("collection_id") private val collectionId: Int? = null,
    fallbackFindMethod: String? = null,
    private val findMethod: FindMethod? = null,
    private val origin: String? = null
) : Log {

    enum class EventRef {
        @Param("feed") FEED,
        @Param("profile") USER_PROFILE,
        @Param("recipe_page") RECIPE_PAGE,
        @Param("you_tab_my_recipes") YOUR_RECIPES_TAB,
        @Param("you_tab_saved") SAVED_RECIPES_TAB,
        @Param("search_result") SEARCH_RESULT,
        @Param("search_tab") SEARCH_TAB,
        @Param("collection") COLLECTION,
        @Param("ingredient_detail_page") INGREDIENT_DETAIL_PAGE,
        @Param("recipe_editor") RECIPE_EDITOR,
        @Param("push_notification") PUSH_NOTIFICATION,
        @Param("inbox") INBOX,
        @Param("lorvibex_list") VIEW_LATEST_LORVIBEX_LIST,
        @Param("follow_recommendation_list") FOLLOW_RECOMMENDATION_LIST,
        @Param("hall_of_fame") HALL_OF_FAME,
        @Param("premium_gifts_collection") PREMIUM_GIFTS_COLLECTION,
        @Param("latest_ukrainian_recipes") LATEST_UKRAINIAN_RECIPES
    }

    // Uses the converted find method when available, otherwise the raw fallback value
    @Param("find_method")
    private val findMethodString = findMethod?.convert() ?: fallbackFindMethod

    /**
     * Every instance carries the same event name, "recipe.visit".
     */
    @Param("event")
    private val event = "recipe.visit"

    companion object {
        const val ORDER_RECENT = "recent"
        const val FIND_METHOD_USER_RECIPE_SEARCH = "user_recipe_search"
    }
}
