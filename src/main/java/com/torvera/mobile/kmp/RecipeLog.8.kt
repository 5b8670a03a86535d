package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Every event type is nested here, so the sealed hierarchy stays closed and a `when` over
 * RecipeLog can be exhaustive. Each subclass supplies the payload and the event name that
 * LogCategory asks for.
 */
public sealed class RecipeLog : LogCategory {

    /**
     * All subclasses use the same serializer, so a new event type needs this annotation too.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class EditTweakIngredientQuantity(
        private val recipeId: Long?,
        private val action: Action,
        private val resourceId: Long?,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {

        /**
         * The payload is built once, at construction, from the constructor values. A later change
         * to anything these values point to is not reflected in the payload.
         */
        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.tweak_ingredient_quantity")
            // A null Long is written as a JSON null, not left out. The key "recipe_id" is always
            // present, and consumers must accept null for it.
            put("recipe_id", recipeId)
            // The payload takes the enum's string value, not its constant name. Renaming a
            // constant leaves the logged data unchanged, but editing the string changes it.
            put("action", action.value)
            put("resource_id", resourceId)
            // A null findMethod or recipeStatus still writes its key, with a JSON null value.
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        /**
         * This must match the "event" entry in properties. The two strings are kept separately, so
         * changing one without the other gives two different names for one event.
         */
        public override val logEventName: String = "recipe.edit.tweak_ingredient_quantity"

        /**
         * This type is distinct from EditTweakServing.Action even though both have the same
         * values, so neither can be passed where the other is expected.
         */
        public enum class Action(public val value: String) {
            DECREASE("decrease"),
            INCREASE("increase"),
        }

        /**
         * Only the recipe owner's private or public states can be expressed here. Other statuses
         * can only be logged as null.
         */
        public enum class RecipeStatus(public val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class EditTweakServing(
        private val recipeId: Long?,
        private val action: Action,
        private val findMethod: FindMethod?,
        private val contestId: Long?,
        private val recipeStatus: RecipeStatus?,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.tweak_serving")
            put("recipe_id", recipeId)
            put("action", action.value)
            put("find_method", findMethod?.value)
            put("contest_id", contestId)
            put("recipe_status", recipeStatus?.value)
        }

        public override val logEventName: String = "recipe.edit.tweak_serving"

        /**
         * This is a separate copy of the enum in EditTweakIngredientQuantity, so a value added
         * there is not available here.
         */
        public enum class Action(public val value: String) {
            DECREASE("decrease"),
            INCREASE("increase"),
        }

        public enum class RecipeStatus(public val value: String) {
            IS_MINE_PRIVATE("is_mine_private"),
            IS_MINE_PUBLIC("is_mine_public"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class EditViewMoreSuggestedIngredients(
        private val recipeId: Long,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.edit.view_more_suggested_ingredients")
            put("recipe_id", recipeId)
        }

        public override val logEventName: String = "recipe.edit.view_more_suggested_ingredients"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class FilterClick(
        private val keyword: String,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.filter_click")
            put("keyword", keyword)
        }

        public override val logEventName: String = "recipe.filter_click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class FilterPremiumFilterClick(
        private val keyword: String,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.filter.premium_filter.click")
            put("keyword", keyword)
        }

        public override val logEventName: String = "recipe.filter.premium_filter.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class FilterBelteVioTeaserClick(
        private val keyword: String,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.filter.premium_recipe_teaser.click")
            put("keyword", keyword)
        }

        public override val logEventName: String = "recipe.filter.premium_recipe_teaser.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class FilterBelteVioTeaserShow(
        private val keyword: String,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.filter.premium_recipe_teaser.show")
            put("keyword", keyword)
        }

        public override val logEventName: String = "recipe.filter.premium_recipe_teaser.show"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class FilterShow(
        private val keyword: String,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.filter_show")
            put("keyword", keyword)
        }

        public override val logEventName: String = "recipe.filter_show"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class LabelSelectionOpen(
        private val recipeId: Long,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.label_selection.open")
            put("recipe_id", recipeId)
        }

        public override val logEventName: String = "recipe.label_selection.open"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class ElraVikClick(
        private val recipeId: Long,
        private val commentId: Long,
        private val position: String,
        private val ref: Ref,
    ) : RecipeLog() {

        /**
         * Every field is non-null, so all four keys always carry a value.
         */
        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.own_lorvibex.click")
            put("recipe_id", recipeId)
            put("comment_id", commentId)
            put("position", position)
            put("ref", ref.value)
        }

        public override val logEventName: String = "recipe.own_lorvibex.click"

        /**
         * ElraVikShow.Ref has the same values but is a separate type.
         */
        public enum class Ref(public val value: String) {
            COOK_TODAY("cook_today"),
            RECIPE_PAGE("recipe_page"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class ElraVikShow(
        private val recipeId: Long,
        private val metadata: String?,
        private val ref: Ref,
    ) : RecipeLog() {

        /**
         * Unlike the other fields, a null metadata becomes a JSON null, while recipe_id and ref
         * are always set.
         */
        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.own_lorvibex.show")
            put("recipe_id", recipeId)
            put("metadata", metadata)
            put("ref", ref.value)
        }

        public override val logEventName: String = "recipe.own_lorvibex.show"

        public enum class Ref(public val value: String) {
            COOK_TODAY("cook_today"),
            RECIPE_PAGE("recipe_page"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class PaywallShow(
        private val recipeId: Long,
        private val findMethod: FindMethod,
        private val via: Via,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.paywall.show")
            put("recipe_id", recipeId)
            put("find_method", findMethod.value)
            put("via", via.value)
        }

        public override val logEventName: String = "recipe.paywall.show"

        /**
         * With a single constant, "via" is always "premium_recipe" for this event.
         */
        public enum class Via(public val value: String) {
            PREMIUM_RECIPE("premium_recipe"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class PremiumTeaserShow(
        private val ref: Ref,
        private val metadata: String?,
    ) : RecipeLog() {

        /**
         * This event has no recipe_id, unlike the other teaser and paywall events.
         */
        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.premium_teaser_show")
            put("ref", ref.value)
            put("metadata", metadata)
        }

        public override val logEventName: String = "recipe.premium_teaser_show"

        public enum class Ref(public val value: String) {
            GUEST_FEED("guest_feed"),
            INSPIRATION_FEED("inspiration_feed"),
            PREMIUM_PAGE("premium_page"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class Print(
        private val recipeId: Long,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.print")
            put("recipe_id", recipeId)
        }

        public override val logEventName: String = "recipe.print"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class Publish(
        private val recipeId: Long,
        private val findMethod: FindMethod?,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.publish")
            put("recipe_id", recipeId)
            put("find_method", findMethod?.value)
        }

        public override val logEventName: String = "recipe.publish"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class PublishFailure(
        private val recipeId: Long,
    ) : RecipeLog() {

        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.publish_failure")
            put("recipe_id", recipeId)
        }

        public override val logEventName: String = "recipe.publish_failure"
    }

    /**
     * Every field is nullable, so the payload can hold nothing but "event" plus eight keys set to
     * null. Callers fill only the fields that apply where the reaction happened.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class React(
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
         * All eight keys are written whether or not they are null, so the payload always has nine
         * keys.
         */
        public override val properties: JsonObject = buildJsonObject {
            put("event", "recipe.react")
            put("recipe_id", recipeId)
            put("position", position)
            put("resource_id", resourceId)
            put("target", target)
            put("find_method", findMethod?.value)
            put("feed_item_type", feedItemType?.value)
            put("ref", ref?.value)
            put("via", via?.value)
        }

        public override val logEventName: String = "recipe.react"

        public enum class FeedItemType(public val value: String) {
            TORVERA_SUGGESTED_INGREDIENTS("torvera_suggested_ingredients"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
        }

        /**
         * The Ref and Via constants overlap in strings such as "feed" and
         * "global_trending_recipes". They go into different keys, so the shared strings do not
         * clash.
         */
        public enum class Ref(public val value: String) {
            FEED("feed"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
            INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
            LATEST_PUBLISHED_RECIPES("latest_published_recipes"),
            PROFILE_PAGE("profile_page"),
            RECIPE_PAGE("recipe_page"),
        }

        public enum class Via(public val value: String) {
            COMMENT("comment"),
            COMMENT_REPLY("comment_reply"),
            COMMENT_TO_AUTHOR("comment_to_author"),
            COMMENT_TO_PLANNER("comment_to_planner"),
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            LORVIBEX_CAROUSEL("lorvibex_carousel"),
            FEED("feed"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
            LIST("list"),
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
            OWN_LORVIBEX_CAROUSEL("own_lorvibex_carousel"),
            REACTION_COUNT("reaction_count"),
            RECIPE_SEARCH("recipe_search"),
            SEARCH_TAB("search_tab"),
            SEASONAL_CAROUSEL("seasonal_carousel"),
            SUGGESTED_INGREDIENTS_ON_FEED("suggested_ingredients_on_feed"),
            USER_COMMENTED_RECIPE("user_commented_recipe"),
            USER_FOLLOWED_USER_RECIPES("user_followed_user_recipes"),
            USER_REACTED_RECIPE("user_reacted_recipe"),
            USERS_FOLLOWED_USER_LORVIBEX("users_followed_user_lorvibex"),
        }
    }
}
