package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Base for every recipe event. Each subclass builds its JSON payload once, when it is constructed.
 * The payload's "event" string must stay equal to that class's logEventName.
 */
abstract class RecipeLog : LogCategory {
    
    
    @Serializable(with = LogCategorySerializer::class)
    class Share(
        private val recipeId: Long,
        private val action: Action,
        private val shareMethod: ShareMethod,
        private val findMethod: FindMethod?,
        private val ref: Ref?,
        private val via: Via?,
    ) : RecipeLog() {
        /**
         * The "event" literal repeats logEventName on purpose. logEventName is declared below this
         * initializer, so reading it here would see null during construction. Move the declaration
         * above first if the literal is ever replaced.
         */
        override val properties = buildJsonObject {
            put("event", "recipe.share")
            put("recipe_id", recipeId)
            put("action", action.value)
            put("share_method", shareMethod.value)
            // For a null argument, kotlinx put writes JsonNull. The key is always present in the
            // payload, never omitted; this holds for every nullable field in this file.
            put("find_method", findMethod?.value)
            put("ref", ref?.value)
            put("via", via?.value)
        }
        
        override val logEventName = "recipe.share"
        
        enum class Action(val value: String) {
            DISMISSED("dismissed"),
            SHARED("shared"),
            ;
        }
        
        /**
         * Each value string is sent verbatim, case included. "instagramStories" and
         * "instagramstory" are two different values. Renaming a constant leaves the output
         * unchanged; editing a string changes what is logged.
         */
        enum class ShareMethod(val value: String) {
            ANDROIDSHARESHEET("androidsharesheet"),
            FACEBOOK("facebook"),
            FACEBOOKPOST("facebookpost"),
            INSTAGRAMSTORIES("instagramStories"),
            INSTAGRAMPOST("instagrampost"),
            INSTAGRAMSTORY("instagramstory"),
            TWITTERPOST("twitterpost"),
            WHATSAPP("whatsapp"),
            ;
        }
        
        enum class Ref(val value: String) {
            FEED("feed"),
            MY_RECIPE("my_recipe"),
            RECIPE("recipe"),
            RECIPE_POST("recipe_post"),
            RECIPE_PUBLISHED("recipe_published"),
            ;
        }
        
        enum class Via(val value: String) {
            ICON("icon"),
            KEBAB_MENU("kebab_menu"),
            RECIPE_SEARCH("recipe_search"),
            SEARCH_TAB("search_tab"),
            SHARE_ICON("share_icon"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER_RECIPES("user_followed_user_recipes"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            USERS_FOLLOWED_USER_LORVIBEX("users_followed_user_lorvibex"),
            ;
        }
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class ShareButtonClick(
        private val recipeId: Long,
        private val findMethod: FindMethod?,
    ) : RecipeLog() {
        /**
         * The event name extends "recipe.share" with ".button_click". Keep the two event names
         * distinct so these records stay separable from the share events.
         */
        override val properties = buildJsonObject {
            put("event", "recipe.share.button_click")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
        }
        
        override val logEventName = "recipe.share.button_click"
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class ShopifyEcAdsClick(
        private val recipeId: Long,
        private val keyword: String,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.shopify_ec_ads.click")
            put("recipe_id", recipeId)
            put("keyword", keyword)
        }
        
        override val logEventName = "recipe.shopify_ec_ads.click"
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class ShopifyEcAdsShow(
        private val recipeId: Long,
        private val keyword: String,
    ) : RecipeLog() {
        /**
         * The show event sends the same recipe_id and keyword fields as the click event. Keep both
         * payloads aligned so the two can be matched on those fields.
         */
        override val properties = buildJsonObject {
            put("event", "recipe.shopify_ec_ads.show")
            put("recipe_id", recipeId)
            put("keyword", keyword)
        }
        
        override val logEventName = "recipe.shopify_ec_ads.show"
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class PelbeVioRecipeClick(
        private val recipeId: Long,
        private val resourceId: Long,
        private val position: String,
    ) : RecipeLog() {
        /**
         * position goes out as a JSON string, not a number, because the parameter is a String.
         */
        override val properties = buildJsonObject {
            put("event", "recipe.similar_recipes.recipe.click")
            put("recipe_id", recipeId)
            put("resource_id", resourceId)
            put("position", position)
        }
        
        override val logEventName = "recipe.similar_recipes.recipe.click"
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class PelbeVioShow(
        private val recipeId: Long,
        private val metadata: String,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.similar_recipes.show")
            put("recipe_id", recipeId)
            put("metadata", metadata)
        }
        
        override val logEventName = "recipe.similar_recipes.show"
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class SnackbarOpenFolderButtonClick(
        private val recipeId: Long,
        private val filter: Filter?,
        private val ref: Ref,
        private val keyword: String,
        private val action: String?,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.snackbar.open_folder_button.click")
            put("recipe_id", recipeId)
            // A null filter yields "filter": null, while ref must always be given. keyword is a
            // non-null String, so it is always sent, even when empty.
            put("filter", filter?.value)
            put("ref", ref.value)
            put("keyword", keyword)
            // action is a free-form String, not an enum, so any text reaches the payload
            // unchecked.
            put("action", action)
        }
        
        override val logEventName = "recipe.snackbar.open_folder_button.click"
        
        enum class Filter(val value: String) {
            ALL("all"),
            AUTHORED_DRAFT("authored_draft"),
            BOOKMARK_FOLDER("bookmark_folder"),
            BY_YOU("by_you"),
            BY_YOU_DRAFT("by_you_draft"),
            BY_YOU_PUBLISHED("by_you_published"),
            COOKED("cooked"),
            GOTO("goto"),
            GOTO_CANDIDATE("goto_candidate"),
            NOT_YET_COOKED("not_yet_cooked"),
            PAST_COOK_TODAY("past_cook_today"),
            SAVED("saved"),
            ;
        }
        
        enum class Ref(val value: String) {
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_SEARCH_RESULT("mylibrary_search_result"),
            MYLIBRARY_TAB("mylibrary_tab"),
            YOUR_COLLECTION_RECIPE_LIST("your_collection_recipe_list"),
            ;
        }
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class StepPhotoScroll(
        private val recipeId: Long,
        private val findMethod: FindMethod?,
        private val totalPhotos: Int?,
        private val feedItemType: FeedItemType?,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.step_photo_scroll")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            // A null totalPhotos is logged as JsonNull, not 0, so "unknown" stays distinct from
            // "no photos".
            put("total_photos", totalPhotos)
            put("feed_item_type", feedItemType?.value)
        }
        
        override val logEventName = "recipe.step_photo_scroll"
        
        /**
         * This FeedItemType is its own type, separate from the one in StepPhotoScrollAll even
         * though the values match. A value of one cannot be passed to the other.
         */
        enum class FeedItemType(val value: String) {
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
            ;
        }
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class StepPhotoScrollAll(
        private val recipeId: Long,
        private val findMethod: FindMethod?,
        private val totalPhotos: Int?,
        private val feedItemType: FeedItemType?,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            // This class differs from StepPhotoScroll only in its event name. Changes to one
            // payload usually need the same change in the other.
            put("event", "recipe.step_photo_scroll_all")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
            put("total_photos", totalPhotos)
            put("feed_item_type", feedItemType?.value)
        }
        
        override val logEventName = "recipe.step_photo_scroll_all"
        
        enum class FeedItemType(val value: String) {
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
            ;
        }
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class StepPhotoToggleButtonClick(
        private val recipeId: Long,
        private val findMethod: FindMethod,
        private val ref: Ref,
        private val via: Via?,
        private val action: Action,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.step_photo_toggle_button.click")
            put("recipe_id", recipeId)
            // findMethod and ref are non-null here, unlike in the other events. So this payload
            // always carries a string for both.
            put("find_method", findMethod.value)
            put("ref", ref.value)
            put("via", via?.value)
            put("action", action.value)
        }
        
        override val logEventName = "recipe.step_photo_toggle_button.click"
        
        enum class Action(val value: String) {
            COLLAPSE("collapse"),
            EXPAND("expand"),
            ;
        }
        
        enum class Ref(val value: String) {
            COOK_TODAY("cook_today"),
            RECIPE("recipe"),
            RECIPE_PAGE("recipe_page"),
            ;
        }
        
        /**
         * Via has a single constant, so a non-null via always logs "section_title".
         */
        enum class Via(val value: String) {
            SECTION_TITLE("section_title"),
            ;
        }
    }
    
    @Serializable(with = LogCategorySerializer::class)
    class Unbookmark(
        private val recipeUserId: Long?,
        private val collectionId: Long?,
        private val recipeId: Long?,
        private val position: String?,
        private val findMethod: FindMethod?,
        private val feedItemType: FeedItemType?,
        private val ref: Ref?,
        private val via: Via?,
    ) : RecipeLog() {
        /**
         * Every field is nullable, so a record may carry only "event" with all other keys set to
         * null.
         */
        override val properties = buildJsonObject {
            put("event", "recipe.unbookmark")
            put("recipe_user_id", recipeUserId)
            put("collection_id", collectionId)
            put("recipe_id", recipeId)
            put("position", position)
            put("find_method", findMethod?.value)
            put("feed_item_type", feedItemType?.value)
            put("ref", ref?.value)
            put("via", via?.value)
        }
        
        override val logEventName = "recipe.unbookmark"
        
        enum class FeedItemType(val value: String) {
            TORVERA_SUGGESTED_INGREDIENTS("torvera_suggested_ingredients"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER("user_followed_user"),
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
            ;
        }
        
        enum class Ref(val value: String) {
            /**
             * This is the only value in this file in camel case. It is sent exactly as written.
             */
            RECIPEVIEW("RecipeView"),
            ADD_TO_BOOKMARK_FOLDERS("add_to_bookmark_folders"),
            FEED("feed"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
            INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
            MY_MEAL_PLAN("my_meal_plan"),
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_SEARCH_RESULT("mylibrary_search_result"),
            MYLIBRARY_TAB("mylibrary_tab"),
            PROFILE_PAGE("profile_page"),
            REEL("reel"),
            SEARCH("search"),
            YOU_TAB_SAVED("you_tab_saved"),
            ;
        }
        
        enum class Via(val value: String) {
            BOOKMARK("bookmark"),
            BOOKMARK_BUTTON("bookmark_button"),
            COOKED_BOOKMARK_FOLDER("cooked_bookmark_folder"),
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
            KEBAB_MENU("kebab_menu"),
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
            /**
             * Several Via values repeat Ref values, for example "mylibrary_tab". They are separate
             * enums, and both fields are sent, so the same string can appear under both keys.
             */
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_SEARCH_RESULT("mylibrary_search_result"),
            MYLIBRARY_TAB("mylibrary_tab"),
            OVERFLOW_MENU("overflow_menu"),
            PS_RECIPE_MIX_CAROUSEL("ps_recipe_mix_carousel"),
            REEL("reel"),
            SEARCH_FRESH_TAB("search_fresh_tab"),
            SEARCH_PROVEN_TAB("search_proven_tab"),
            SUGGESTED_INGREDIENTS_ON_FEED("suggested_ingredients_on_feed"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            ;
        }
    }
}
