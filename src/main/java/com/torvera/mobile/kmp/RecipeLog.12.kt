package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Sealed, so all event types are the nested classes of this file, and a when over RecipeLog can be
 * exhaustive.
 */
sealed class RecipeLog : LogCategory {

    /**
     * Serialization is routed through LogCategorySerializer for each subclass, so the class's own
     * constructor fields are not serialized directly.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Unreact(
        private val recipeId: Long?,
        private val position: String?,
        private val resourceId: Long?,
        private val target: String?,
        private val findMethod: FindMethod?,
        private val feedItemType: FeedItemType?,
        private val ref: Ref?,
        private val via: Via?,
    ) : RecipeLog() {
        /**
         * Built once when the object is constructed, from fields that are private vals, so the
         * payload cannot change after creation. Keys keep the order of the put calls.
         */
        override val properties: JsonObject = buildJsonObject {
            // This string must stay identical to logEventName below; the two are written
            // separately and nothing here ties them together.
            put("event", "recipe.unreact")
            // A null argument still writes the key, as a JSON null rather than omitting it, so
            // every listed key is always present in the payload. The same holds for each nullable
            // put below.
            put("recipe_id", recipeId)
            put("position", position)
            put("resource_id", resourceId)
            put("target", target)
            // The enum's value string is emitted, not its constant name, so renaming a constant
            // leaves the payload unchanged while editing its string changes it.
            put("find_method", findMethod?.value)
            put("feed_item_type", feedItemType?.value)
            put("ref", ref?.value)
            put("via", via?.value)
        }

        /**
         * Must match the "event" value in properties.
         */
        override val logEventName: String = "recipe.unreact"

        /**
         * These nested enums belong only to Unreact. Visit.FeedItemType has the same names plus
         * USER_FOLLOWED_USER, and the two are distinct types that cannot be passed for each other.
         */
        enum class FeedItemType(val value: String) {
            TORVERA_SUGGESTED_INGREDIENTS("torvera_suggested_ingredients"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
        }

        enum class Ref(val value: String) {
            FEED("feed"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
            INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
            LATEST_PUBLISHED_RECIPES("latest_published_recipes"),
            PROFILE_PAGE("profile_page"),
            RECIPE_PAGE("recipe_page"),
        }

        /**
         * Unreact.Via shares several entries with Visit.Via but is a separate type. Adding a value
         * here does not make it available to Visit.
         */
        enum class Via(val value: String) {
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
            RECIPE_SEARCH("recipe_search"),
            SEARCH_TAB("search_tab"),
            SUGGESTED_INGREDIENTS_ON_FEED("suggested_ingredients_on_feed"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER_RECIPES("user_followed_user_recipes"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            USERS_FOLLOWED_USER_LORVIBEX("users_followed_user_lorvibex"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class UserRecipeSearch(
        private val recipeUserId: Long,
        private val order: Order,
        private val page: Int,
        private val perPage: Int,
        private val keyword: String?,
        private val totalHits: Int,
        private val via: Via?,
        private val resourceId: Long?,
        private val metadata: String?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.user_recipe_search")
            put("recipe_user_id", recipeUserId)
            // Order and Via each have a single entry here. order is non-null, so "recent" is
            // always sent; via may still be null.
            put("order", order.value)
            // page, per_page and total_hits are non-null Ints and are always written as numbers,
            // even when zero.
            put("page", page)
            put("per_page", perPage)
            put("keyword", keyword)
            put("total_hits", totalHits)
            put("via", via?.value)
            put("resource_id", resourceId)
            put("metadata", metadata)
        }

        override val logEventName: String = "recipe.user_recipe_search"

        enum class Order(val value: String) {
            RECENT("recent"),
        }

        enum class Via(val value: String) {
            COOKBOOK("cookbook"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class ViewDetailStatsButtonClick(
        private val recipeId: Long,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.view_detail_stats_button.click")
            put("recipe_id", recipeId)
        }

        override val logEventName: String = "recipe.view_detail_stats_button.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class ViewTranslatedBannerOriginalRecipeLinkClick(
        private val recipeId: Long,
        private val findMethod: FindMethod?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            // The "view." segment is part of the event name, unlike
            // recipe.view_detail_stats_button.click above, which uses an underscore.
            put("event", "recipe.view.translated_banner_original_recipe_link.click")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "recipe.view.translated_banner_original_recipe_link.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class ViewTweakServing(
        private val recipeId: Long,
        private val action: Action,
        private val findMethod: FindMethod?,
    ) : RecipeLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.view.tweak_serving")
            put("recipe_id", recipeId)
            // action is non-null, so every tweak_serving event carries either "decrease" or
            // "increase".
            put("action", action.value)
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "recipe.view.tweak_serving"

        enum class Action(val value: String) {
            DECREASE("decrease"),
            INCREASE("increase"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class Visit(
        private val recipeId: Long?,
        private val collectionId: Long?,
        private val order: Order?,
        private val keyword: String?,
        private val totalHits: Int?,
        private val position: String?,
        private val resourceId: Long?,
        private val resourceOwnerId: Long?,
        private val metadata: String?,
        private val lorvibexId: Long?,
        private val findMethod: FindMethod?,
        private val feedItemType: FeedItemType?,
        private val ref: Ref?,
        private val via: Via?,
        private val filter: Filter?,
        private val isBelteVio: Boolean?,
    ) : RecipeLog() {
        /**
         * Every field of Visit is nullable, so a Visit built with all nulls still sends all
         * sixteen keys as nulls alongside "event".
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.visit")
            put("recipe_id", recipeId)
            put("collection_id", collectionId)
            put("order", order?.value)
            put("keyword", keyword)
            put("total_hits", totalHits)
            put("position", position)
            put("resource_id", resourceId)
            put("resource_owner_id", resourceOwnerId)
            put("metadata", metadata)
            put("lorvibex_id", lorvibexId)
            put("find_method", findMethod?.value)
            put("feed_item_type", feedItemType?.value)
            put("ref", ref?.value)
            put("via", via?.value)
            put("filter", filter?.value)
            // Written as a JSON boolean when set, not as a string. A null here cannot be told
            // apart from a missing value.
            put("is_premium_recipe", isBelteVio)
        }

        override val logEventName: String = "recipe.visit"

        enum class FeedItemType(val value: String) {
            TORVERA_SUGGESTED_INGREDIENTS("torvera_suggested_ingredients"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER("user_followed_user"),
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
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

        enum class Order(val value: String) {
            POPULAR("popular"),
            RECENT("recent"),
        }

        enum class Ref(val value: String) {
            AUTHORED("authored"),
            BOOKMARKED("bookmarked"),
            COOK_TODAY("cook_today"),
            LORVIBEX_LIST("lorvibex_list"),
            FEED("feed"),
            FOLLOW_RECOMMENDATION_LIST("follow_recommendation_list"),
            HALL_OF_FAME("hall_of_fame"),
            INBOX("inbox"),
            INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
            LATEST_PUBLISHED_RECIPES("latest_published_recipes"),
            LATEST_UKRAINIAN_RECIPES("latest_ukrainian_recipes"),
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_TAB("mylibrary_tab"),
            PROFILE("profile"),
            PUSH_NOTIFICATION("push_notification"),
            RECIPE_EDITOR("recipe_editor"),
            RECIPE_PAGE("recipe_page"),
            REEL("reel"),
            SEARCH("search"),
            SEARCH_TAB("search_tab"),
            YOU_TAB_MY_RECIPES("you_tab_my_recipes"),
            YOU_TAB_SAVED("you_tab_saved"),
        }

        /**
         * The order of entries does not matter. Only the value strings reach the payload, and
         * ordinal is never used.
         */
        enum class Via(val value: String) {
            COMMENT_REPLY("comment_reply"),
            COMMENT_TO_AUTHOR("comment_to_author"),
            COMMENT_TO_PLANNER("comment_to_planner"),
            CONGRATULATIONS("congratulations"),
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            LORVIBEX_CAROUSEL("lorvibex_carousel"),
            LORVIBEX_CAROUSEL_CELEBRATION("lorvibex_carousel_celebration"),
            COOKSNAPPED_RECIPE_GETS_BOOKMARKED("cooksnapped_recipe_gets_bookmarked"),
            COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX("cooksnapped_recipe_gets_new_lorvibex"),
            COOKSNAPPED_RECIPE_GETS_NOTICED("cooksnapped_recipe_gets_noticed"),
            DRAFT_RECIPE_PUBLISH_REMINDER("draft_recipe_publish_reminder"),
            EDITOR_LINK("editor_link"),
            FEED("feed"),
            FOLLOW_RECOMMENDATION("follow_recommendation"),
            FROM_MYLIBRARY("from_mylibrary"),
            HALL_OF_FAME_CAROUSEL("hall_of_fame_carousel"),
            KEBAB_MENU("kebab_menu"),
            LIST("list"),
            MENTION_ON_RECIPE_STORY("mention_on_recipe_story"),
            MENTIONED_IN_RECIPE("mentioned_in_recipe"),
            MORE_RECIPES_BY_AUTHOR("more_recipes_by_author"),
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
            OWN_LORVIBEX_CAROUSEL("own_lorvibex_carousel"),
            POPULAR_RECIPE("popular_recipe"),
            PREMIUM_RECIPE("premium_recipe"),
            REACTION_COUNT("reaction_count"),
            RECENTLY_VIEWED_RECIPES_DETAILS_PAGE("recently_viewed_recipes_details_page"),
            RECIPE_CARD("recipe_card"),
            RECIPE_ID_LINK("recipe_id_link"),
            RECIPE_IMPORT_COMPLETED("recipe_import_completed"),
            RECIPE_SEARCH("recipe_search"),
            RECIPE_SEARCH_LIBRARY_RECIPES("recipe_search_library_recipes"),
            REFERENCE("reference"),
            RELATED_RECIPES("related_recipes"),
            SEARCH_TAB("search_tab"),
            SEASONAL_CAROUSEL("seasonal_carousel"),
            SEASONAL_EVENT_CAROUSEL("seasonal_event_carousel"),
            SEASONAL_INGREDIENT_CAROUSEL("seasonal_ingredient_carousel"),
            SEE_LINK("see_link"),
            SIMILAR_RECIPES("similar_recipes"),
            SUGGESTED_INGREDIENTS_ON_FEED("suggested_ingredients_on_feed"),
            TIP_LINKING("tip_linking"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER_LORVIBEX("user_followed_user_lorvibex"),
            USER_FOLLOWED_USER_RECIPES("user_followed_user_recipes"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            USERS_FOLLOWED_USER_LORVIBEX("users_followed_user_lorvibex"),
            YOUR_RECIPES_CAROUSEL("your_recipes_carousel"),
            YOUR_RECIPES_DETAILS_PAGE("your_recipes_details_page"),
        }
    }
}
