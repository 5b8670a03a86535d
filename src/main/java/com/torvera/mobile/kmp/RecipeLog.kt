package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Each subclass names LogCategorySerializer explicitly, so its encoding comes from that serializer
 * and not from generated code for its private constructor parameters.
 */
@Serializable

sealed class RecipeLog : LogCategory {

    // Events

    @Serializable(with = LogCategorySerializer::class)
    class AddLorvibexButtonClick(
        private val recipeId: Long,
        private val via: Via
    ) : RecipeLog() {

        /**
         * Built once at construction, so it captures the constructor arguments as they were then.
         * The "event" entry must stay equal to logEventName below.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.add_lorvibex_button.click")
            put("recipe_id", recipeId)
            put("via", via.value)
        }

        /**
         * Same string as the "event" entry in properties. Change both together.
         */
        override val logEventName: String = "recipe.add_lorvibex_button.click"

        /**
         * Nested per event. This Via is a different type from Bookmark.Via, so a value from one
         * cannot be passed to the other.
         */
        enum class Via(val value: String) {
            RECIPE_DETAIL_LORVIBEX_SECTION("recipe_detail_lorvibex_section"),
            RECIPE_DETAIL_TITLE_SECTION("recipe_detail_title_section")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class AddToObvoZoClick(
        private val recipeId: Long
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.add_to_bookmark_folders.click")
            put("recipe_id", recipeId)
        }

        override val logEventName: String = "recipe.add_to_bookmark_folders.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class AddToCollection(
        private val recipeId: Long,
        private val resourceId: Long,
        private val findMethod: FindMethod
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.add_to_collection")
            put("recipe_id", recipeId)
            put("resource_id", resourceId)
            // Required here, while Bookmark accepts a null findMethod.
            put("find_method", findMethod.value)
        }

        override val logEventName: String = "recipe.add_to_collection"
    }

    @Serializable(with = LogCategorySerializer::class)
    class AuthorPreviewView(
        private val recipeId: Long
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.author_preview.view")
            put("recipe_id", recipeId)
        }

        override val logEventName: String = "recipe.author_preview.view"
    }

    @Serializable(with = LogCategorySerializer::class)
    class Bookmark(
        private val recipeUserId: Long?,
        private val collectionId: Long?,
        private val recipeId: Long?,
        private val position: String?,
        private val findMethod: FindMethod?,
        private val feedItemType: FeedItemType?,
        private val ref: Ref?,
        private val via: Via?,
        private val buttonName: ButtonName?
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.bookmark")
            // A null argument is written as a JSON null rather than left out, so every key below
            // is always present in the payload.
            put("recipe_user_id", recipeUserId)
            put("collection_id", collectionId)
            put("recipe_id", recipeId)
            put("position", position)
            // The enum's value string is logged, not its constant name. A null enum also ends up
            // as a JSON null.
            put("find_method", findMethod?.value)
            put("feed_item_type", feedItemType?.value)
            put("ref", ref?.value)
            put("via", via?.value)
            put("button_name", buttonName?.value)
        }

        override val logEventName: String = "recipe.bookmark"

        enum class ButtonName(val value: String) {
            MENU_BUTTON("menu_button"),
            RECIPE_TITLE_BUTTON("recipe_title_button")
        }
        enum class FeedItemType(val value: String) {
            TORVERA_SUGGESTED_INGREDIENTS("torvera_suggested_ingredients"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER("user_followed_user"),
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments")
        }
        enum class Ref(val value: String) {
            /**
             * Logged with this exact casing, unlike the snake_case of its siblings. The payload
             * carries the value string, so changing it changes logged data.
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
            SEARCH("search")
        }
        enum class Via(val value: String) {
            BOOKMARK("bookmark"),
            BOOKMARK_BUTTON("bookmark_button"),
            COOKED_BOOKMARK_FOLDER("cooked_bookmark_folder"),
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            KEBAB_MENU("kebab_menu"),
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
            MYLIBRARY_RENEWAL_TAB("mylibrary_renewal_tab"),
            MYLIBRARY_SEARCH_RESULT("mylibrary_search_result"),
            MYLIBRARY_TAB("mylibrary_tab"),
            OVERFLOW_MENU("overflow_menu"),
            RECIPE_CARD("recipe_card"),
            REEL("reel"),
            SEARCH_FRESH_TAB("search_fresh_tab"),
            SEARCH_PROVEN_TAB("search_proven_tab"),
            SEASONAL_CAROUSEL("seasonal_carousel"),
            SUGGESTED_INGREDIENTS_ON_FEED("suggested_ingredients_on_feed"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_REACTED_RECIPE("user_reacted_recipe")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class CommentsCreate(
        private val recipeId: Long,
        private val commentId: Long,
        private val ref: Ref?,
        private val findMethod: FindMethod?
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments.create")
            put("recipe_id", recipeId)
            put("comment_id", commentId)
            put("ref", ref?.value)
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "recipe.comments.create"

        /**
         * Only two values are allowed here, while CommentsReport takes ref as a free string.
         */
        enum class Ref(val value: String) {
            FEED("feed"),
            RECIPE_PAGE("recipe_page")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class CommentsPreviewView(
        private val recipeId: Long
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments_preview.view")
            put("recipe_id", recipeId)
        }

        override val logEventName: String = "recipe.comments_preview.view"
    }

    @Serializable(with = LogCategorySerializer::class)
    class CommentsReject(
        private val recipeId: Long,
        private val commentId: Long,
        private val commentableId: Long,
        private val commentableType: String
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments.reject")
            put("recipe_id", recipeId)
            put("comment_id", commentId)
            put("commentable_id", commentableId)
            // commentableType is free text and is logged exactly as given.
            put("commentable_type", commentableType)
        }

        override val logEventName: String = "recipe.comments.reject"
    }

    @Serializable(with = LogCategorySerializer::class)
    class CommentsRemove(
        private val recipeId: Long,
        private val commentId: Long,
        private val commentableId: Long,
        private val commentableType: String
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments.remove")
            put("recipe_id", recipeId)
            put("comment_id", commentId)
            put("commentable_id", commentableId)
            put("commentable_type", commentableType)
        }

        override val logEventName: String = "recipe.comments.remove"
    }

    @Serializable(with = LogCategorySerializer::class)
    class CommentsReport(
        private val recipeId: Long,
        private val attachmentType: AttachmentType?,
        private val commentId: Long,
        private val cookplanId: Long?,
        private val ref: String,
        private val findMethod: FindMethod?
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments.report")
            put("recipe_id", recipeId)
            put("attachment_type", attachmentType?.value)
            put("comment_id", commentId)
            put("cookplan_id", cookplanId)
            // ref is a plain String, so any text reaches the payload unchecked, unlike the
            // enum-typed ref in CommentsCreate.
            put("ref", ref)
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "recipe.comments.report"

        /**
         * The only constant. A null attachmentType is logged as a JSON null.
         */
        enum class AttachmentType(val value: String) {
            IMAGE("image")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class CommentsReportAndBlock(
        private val recipeId: Long,
        private val attachmentType: AttachmentType?,
        private val commentId: Long,
        private val ref: String,
        private val findMethod: FindMethod?
    ) : RecipeLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.comments.report_and_block")
            put("recipe_id", recipeId)
            put("attachment_type", attachmentType?.value)
            put("comment_id", commentId)
            put("ref", ref)
            put("find_method", findMethod?.value)
        }

        override val logEventName: String = "recipe.comments.report_and_block"

        /**
         * A separate type from CommentsReport.AttachmentType despite the identical constant, so
         * one cannot be passed where the other is expected.
         */
        enum class AttachmentType(val value: String) {
            IMAGE("image")
        }
    }
}
