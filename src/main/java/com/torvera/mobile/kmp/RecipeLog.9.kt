package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Recipe log events: each one carries its event name and the JSON properties sent with it.
sealed class RecipeLog : LogCategory {
    /**
     * Every subclass is serialized through LogCategorySerializer rather than a generated
     * serializer, so the private constructor fields are not serialized directly.
     */
    @Serializable(with = LogCategorySerializer::class)
    class ReactionsPreviewView(
        private val findMethod: FindMethod?,
    ) : RecipeLog() {
        /**
         * The map is built once, when the object is constructed, so it is fixed to the constructor
         * arguments. A null findMethod still writes "find_method" with a JSON null; the key is
         * never left out.
         */
        override val properties = buildJsonObject {
            put("event", "recipe.reactions_preview.view")
            put("find_method", findMethod?.value)
        }

        /**
         * This must stay equal to the "event" string in properties. Nothing here checks that the
         * two agree.
         */
        override val logEventName = "recipe.reactions_preview.view"
    }

    @Serializable(with = LogCategorySerializer::class)
    class RemoveFromCollection(
        private val recipeId: Long,
        private val resourceId: Long,
        private val findMethod: FindMethod,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.remove_from_collection")
            put("recipe_id", recipeId)
            put("resource_id", resourceId)
            put("find_method", findMethod.value)
        }

        override val logEventName = "recipe.remove_from_collection"
    }

    @Serializable(with = LogCategorySerializer::class)
    class Report(
        private val recipeId: Long,
        private val attachmentType: AttachmentType?,
        private val ref: String,
        private val findMethod: FindMethod?,
    ) : RecipeLog() {
        /**
         * IMAGE is the only non-null attachment type. A null attachmentType sends
         * "attachment_type" as JSON null.
         */
        enum class AttachmentType(
            val value: String,
        ) {
            IMAGE(value = "image"),
        }

        override val properties = buildJsonObject {
            // "event" is inserted first, and buildJsonObject keeps insertion order, so the keys
            // come out in the order of these put calls.
            put("event", "recipe.report")
            put("recipe_id", recipeId)
            put("attachment_type", attachmentType?.value)
            put("ref", ref)
            put("find_method", findMethod?.value)
        }

        override val logEventName = "recipe.report"
    }

    @Serializable(with = LogCategorySerializer::class)
    class ReportAndBlock(
        private val recipeId: Long,
        private val attachmentType: AttachmentType?,
        private val ref: String,
        private val findMethod: FindMethod?,
    ) : RecipeLog() {
        enum class AttachmentType(
            val value: String,
        ) {
            IMAGE(value = "image"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.report_and_block")
            put("recipe_id", recipeId)
            put("attachment_type", attachmentType?.value)
            put("ref", ref)
            put("find_method", findMethod?.value)
        }

        override val logEventName = "recipe.report_and_block"
    }

    @Serializable(with = LogCategorySerializer::class)
    class Screenshot(
        private val recipeId: Long,
    ) : RecipeLog() {
        override val properties = buildJsonObject {
            put("event", "recipe.screenshot")
            put("recipe_id", recipeId)
        }

        override val logEventName = "recipe.screenshot"
    }

    @Serializable(with = LogCategorySerializer::class)
    class SearchChipQuery(
        private val keyword: String,
        private val order: Order,
        private val page: Int,
        private val totalHits: Int,
        private val fetchedRecipeIds: String,
    ) : RecipeLog() {
        /**
         * Each event declares its own Order enum, so these types cannot be swapped with another
         * event's Order even though the strings match.
         */
        enum class Order(
            val value: String,
        ) {
            RECENT(value = "recent"),
            POPULARITY(value = "popularity"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search.chip_query")
            put("keyword", keyword)
            put("order", order.value)
            // page and total_hits are written as JSON numbers, with no range check; zero or
            // negative values pass through.
            put("page", page)
            put("total_hits", totalHits)
            // The ids arrive already joined into one string and are sent unchanged, never as a
            // JSON array. Any separator comes from the caller.
            put("fetched_recipe_ids", fetchedRecipeIds)
        }

        override val logEventName = "recipe.search.chip_query"
    }

    @Serializable(with = LogCategorySerializer::class)
    class SearchClick(
        private val position: Int,
        private val keyword: String,
        private val order: Order,
        private val totalHits: Int,
        private val recipeId: Int,
        private val via: Via?,
        private val isBelteVio: Boolean?,
    ) : RecipeLog() {
        /**
         * Only the value string reaches the JSON, so the declaration order here, which differs
         * from the other Order enums, does not change the output. It does change ordinal and
         * entries order.
         */
        enum class Order(
            val value: String,
        ) {
            POPULARITY(value = "popularity"),
            RECENT(value = "recent"),
        }

        enum class Via(
            val value: String,
        ) {
            RECIPE(value = "recipe"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search_click")
            put("position", position)
            put("keyword", keyword)
            put("order", order.value)
            put("total_hits", totalHits)
            // recipeId is an Int here, while RemoveFromCollection, Report and Screenshot take a
            // Long. Ids above Int.MAX_VALUE cannot be passed to this event.
            put("recipe_id", recipeId)
            put("via", via?.value)
            // A null isBelteVio still writes the key, with a JSON null rather than false.
            put("is_premium_recipe", isBelteVio)
        }

        override val logEventName = "recipe.search_click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class SearchClickFromMylibraryRecipes(
        private val position: String,
        private val keyword: String,
        private val order: Order,
        private val recipeId: Int?,
        private val totalHits: Int,
        private val via: Via,
    ) : RecipeLog() {
        enum class Order(
            val value: String,
        ) {
            RECENT(value = "recent"),
            POPULARITY(value = "popularity"),
        }

        enum class Via(
            val value: String,
        ) {
            FROM_MYLIBRARY_RECIPES(value = "from_mylibrary_recipes"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search_click_from_mylibrary_recipes")
            // position is a String in this event, so it is sent as a JSON string, for example "3"
            // rather than the number 3 that SearchClick sends.
            put("position", position)
            put("keyword", keyword)
            put("order", order.value)
            put("recipe_id", recipeId)
            put("total_hits", totalHits)
            put("via", via.value)
        }

        override val logEventName = "recipe.search_click_from_mylibrary_recipes"
    }

    @Serializable(with = LogCategorySerializer::class)
    class SearchClickYourRecipes(
        private val position: String,
        private val keyword: String,
        private val order: Order,
        private val recipeId: Int?,
        private val resourceId: Int?,
        private val totalHits: Int,
        private val via: Via,
    ) : RecipeLog() {
        enum class Order(
            val value: String,
        ) {
            RECENT(value = "recent"),
            POPULARITY(value = "popularity"),
        }

        enum class Via(
            val value: String,
        ) {
            YOUR_RECIPES_CAROUSEL(value = "your_recipes_carousel"),
            YOUR_RECIPES_DETAILS_PAGE(value = "your_recipes_details_page"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search_click_your_recipes")
            put("position", position)
            put("keyword", keyword)
            put("order", order.value)
            // Either id may be null; the keys are always present, with JSON null when absent.
            put("recipe_id", recipeId)
            put("resource_id", resourceId)
            put("total_hits", totalHits)
            put("via", via.value)
        }

        override val logEventName = "recipe.search_click_your_recipes"
    }

    @Serializable(with = LogCategorySerializer::class)
    class SearchFeedCookingTools(
        private val keyword: String,
        private val order: Order,
        private val page: Int,
        private val totalHits: Int,
        private val fetchedRecipeIds: String,
    ) : RecipeLog() {
        enum class Order(
            val value: String,
        ) {
            RECENT(value = "recent"),
            POPULARITY(value = "popularity"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search.feed_cooking_tools")
            put("keyword", keyword)
            put("order", order.value)
            put("page", page)
            put("total_hits", totalHits)
            put("fetched_recipe_ids", fetchedRecipeIds)
        }

        override val logEventName = "recipe.search.feed_cooking_tools"
    }

    @Serializable(with = LogCategorySerializer::class)
    class SearchFeedIngredient(
        private val keyword: String,
        private val order: Order,
        private val page: Int,
        private val totalHits: Int,
        private val fetchedRecipeIds: String,
    ) : RecipeLog() {
        enum class Order(
            val value: String,
        ) {
            RECENT(value = "recent"),
            POPULARITY(value = "popularity"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search.feed_ingredient")
            put("keyword", keyword)
            put("order", order.value)
            put("page", page)
            put("total_hits", totalHits)
            put("fetched_recipe_ids", fetchedRecipeIds)
        }

        override val logEventName = "recipe.search.feed_ingredient"
    }

    @Serializable(with = LogCategorySerializer::class)
    class SearchFeedIngredientFridge(
        private val keyword: String,
        private val order: Order,
        private val page: Int,
        private val totalHits: Int,
        private val fetchedRecipeIds: String,
    ) : RecipeLog() {
        enum class Order(
            val value: String,
        ) {
            RECENT(value = "recent"),
            POPULARITY(value = "popularity"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search.feed_ingredient_fridge")
            put("keyword", keyword)
            put("order", order.value)
            put("page", page)
            put("total_hits", totalHits)
            put("fetched_recipe_ids", fetchedRecipeIds)
        }

        override val logEventName = "recipe.search.feed_ingredient_fridge"
    }

    @Serializable(with = LogCategorySerializer::class)
    class SearchFeedMyRepertoire(
        private val keyword: String,
        private val order: Order,
        private val page: Int,
        private val totalHits: Int,
        private val fetchedRecipeIds: String,
    ) : RecipeLog() {
        enum class Order(
            val value: String,
        ) {
            RECENT(value = "recent"),
            POPULARITY(value = "popularity"),
        }

        override val properties = buildJsonObject {
            put("event", "recipe.search.feed_my_repertoire")
            put("keyword", keyword)
            put("order", order.value)
            put("page", page)
            put("total_hits", totalHits)
            put("fetched_recipe_ids", fetchedRecipeIds)
        }

        override val logEventName = "recipe.search.feed_my_repertoire"
    }
}
