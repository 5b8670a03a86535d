/*
 * Models the feed's analytics events as a sealed hierarchy. Each subclass takes its fields in the
 * constructor and, during construction, builds a JSON object of snake_case keys with
 * kotlinx.serialization's buildJsonObject, exposed as properties beside a fixed logEventName. Enum
 * arguments reach the JSON only as their value strings, Long and Int arguments as JSON numbers,
 * and nulls as JSON nulls. Every subclass routes its serialization through LogCategorySerializer
 * via its annotation. The companion object holds one factory per event that passes its arguments
 * straight to the matching constructor. Instances share no state and need no call order.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Root of the feed events. Each subclass supplies the LogCategory members properties and
 * logEventName. Because the class is sealed, a when over FeedLog can name every subclass and needs
 * no else branch.
 */
sealed class FeedLog : LogCategory {
    /**
     * Logged when a carousel is scrolled. ref must always be given, while keyword and via may be
     * null. For example, CarouselScrolled(null, fm, Ref.FEED, null) yields "ref":"feed" with
     * keyword and via both present as JSON null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CarouselScrolled(private val keyword: String?,
                           private val findMethod: FindMethod,
                           private val ref: Ref,
                           private val via: Via?) : FeedLog() {
        /**
         * The initializer runs once inside the constructor, so the payload is fixed from the
         * arguments at creation and never rebuilt. The "event" entry repeats the literal stored in
         * logEventName, so renaming the event means editing both strings.
         */
        override val properties = buildJsonObject {
            put("event", "feed.carousel_scrolled")
            // The String? overload of put stores JsonNull for null, so the key "keyword" is always
            // present; only its value may be null.
            put("keyword", keyword)
            put("find_method", findMethod.value)
            put("ref", ref.value)
            // The safe call turns a null via into a null value, which put writes as JSON null
            // rather than leaving the key out.
            put("via", via?.value)
        }
        override val logEventName = "feed.carousel_scrolled"

        /**
         * Only the constants listed here can be passed as ref. The JSON carries value, not the
         * constant name, so renaming FEED in Kotlin leaves "feed" on the wire, while editing the
         * string changes what is logged.
         */
        enum class Ref(val value: String) {
            FEED("feed"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
        }

        /**
         * This is a separate type from CarouselScrolledAll.Via even though the entries match one
         * for one. A constant from one cannot be passed to the other, and a carousel added here is
         * not added there.
         */
        enum class Via(val value: String) {
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            COOKING_TOOLS_CAROUSEL_RECIPES("cooking_tools_carousel_recipes"),
            COOKING_TOOLS_CAROUSEL_VARIATIONS("cooking_tools_carousel_variations"),
            LORVIBEX_CAROUSEL("lorvibex_carousel"),
            LORVIBEX_CAROUSEL_CELEBRATION("lorvibex_carousel_celebration"),
            FOLLOW_RECOMMENDATION("follow_recommendation"),
            MY_REPERTOIRE_KEYWORDS_CAROUSEL("my_repertoire_keywords_carousel"),
            MY_REPERTOIRE_RECIPES_CAROUSEL("my_repertoire_recipes_carousel"),
            SEASONAL_CAROUSEL("seasonal_carousel"),
            SEASONAL_INGREDIENT_CAROUSEL("seasonal_ingredient_carousel"),
            SUGGESTED_CHALLENGES_CAROUSEL("suggested_challenges_carousel"),
            SUGGESTED_INGREDIENTS("suggested_ingredients"),
            SUGGESTED_INGREDIENTS_RECIPES("suggested_ingredients_recipes"),
            SUGGESTED_INGREDIENTS_VARIATIONS("suggested_ingredients_variations"),
        }
    }

    /**
     * Same constructor shape and nullability as CarouselScrolled; only the event name differs.
     * Keeping the two in step means editing both classes, both pairs of enums and both factories.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CarouselScrolledAll(private val keyword: String?,
                              private val findMethod: FindMethod,
                              private val ref: Ref,
                              private val via: Via?) : FeedLog() {
        /**
         * Worked example: keyword "soup", ref GLOBAL_TRENDING_RECIPES and via SEASONAL_CAROUSEL
         * produce "keyword":"soup", "ref":"global_trending_recipes" and "via":"seasonal_carousel"
         * beside the event and find_method entries.
         */
        override val properties = buildJsonObject {
            put("event", "feed.carousel_scrolled_all")
            put("keyword", keyword)
            put("find_method", findMethod.value)
            put("ref", ref.value)
            put("via", via?.value)
        }
        override val logEventName = "feed.carousel_scrolled_all"

        enum class Ref(val value: String) {
            FEED("feed"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
        }

        enum class Via(val value: String) {
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            COOKING_TOOLS_CAROUSEL_RECIPES("cooking_tools_carousel_recipes"),
            COOKING_TOOLS_CAROUSEL_VARIATIONS("cooking_tools_carousel_variations"),
            LORVIBEX_CAROUSEL("lorvibex_carousel"),
            LORVIBEX_CAROUSEL_CELEBRATION("lorvibex_carousel_celebration"),
            FOLLOW_RECOMMENDATION("follow_recommendation"),
            MY_REPERTOIRE_KEYWORDS_CAROUSEL("my_repertoire_keywords_carousel"),
            MY_REPERTOIRE_RECIPES_CAROUSEL("my_repertoire_recipes_carousel"),
            SEASONAL_CAROUSEL("seasonal_carousel"),
            SEASONAL_INGREDIENT_CAROUSEL("seasonal_ingredient_carousel"),
            SUGGESTED_CHALLENGES_CAROUSEL("suggested_challenges_carousel"),
            SUGGESTED_INGREDIENTS("suggested_ingredients"),
            SUGGESTED_INGREDIENTS_RECIPES("suggested_ingredients_recipes"),
            SUGGESTED_INGREDIENTS_VARIATIONS("suggested_ingredients_variations"),
        }
    }

    /**
     * Carries only findMethod and a non-null metadata string. metadata is written as a JSON string
     * primitive, so text that itself looks like JSON, such as {"a":1}, arrives as one escaped
     * string and not as a nested object.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CookbooksCarouselShow(private val findMethod: FindMethod, private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.cookbooks_carousel.show")
            put("find_method", findMethod.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.cookbooks_carousel.show"
    }

    /**
     * Same two-argument shape as CookbooksCarouselShow. Neither argument accepts null, so the
     * compiler rejects a call that has no metadata to give.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CookingChallengesShow(private val findMethod: FindMethod, private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.cooking_challenges.show")
            put("find_method", findMethod.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.cooking_challenges.show"
    }

    /**
     * The class name and its logged event string share no words, so finding this class from a
     * logged event means searching for feed.cooking_tips.show.
     */
    @Serializable(with = LogCategorySerializer::class)
    class MideNorShow(private val findMethod: FindMethod, private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.cooking_tips.show")
            put("find_method", findMethod.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.cooking_tips.show"
    }

    /**
     * Each nested enum has one constant, so every instance logs "ref":"feed" and
     * "via":"cooking_tools_carousel"; only findMethod, keyword and position vary. position is a
     * String, so slot 3 passed as "3" is logged as "position":"3", not as a number.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CookingToolsSelect(private val ref: Ref,
                             private val findMethod: FindMethod,
                             private val via: Via,
                             private val keyword: String,
                             private val position: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.cooking_tools.select")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("keyword", keyword)
            put("position", position)
        }
        override val logEventName = "feed.cooking_tools.select"

        /**
         * This Ref is its own type, separate from CarouselScrolled.Ref and the others, even though
         * its only constant has the same wire value "feed".
         */
        enum class Ref(val value: String) {
            FEED("feed"),
        }

        enum class Via(val value: String) {
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
        }
    }

    /**
     * The show counterpart of CookingToolsSelect: metadata takes the place of keyword and
     * position. Its Ref and Via are separate types from CookingToolsSelect's, so a constant from
     * one cannot be reused for the other.
     */
    @Serializable(with = LogCategorySerializer::class)
    class CookingToolsShow(private val ref: Ref,
                             private val findMethod: FindMethod,
                             private val via: Via,
                             private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.cooking_tools.show")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.cooking_tools.show"

        enum class Ref(val value: String) {
            FEED("feed"),
        }

        enum class Via(val value: String) {
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
        }
    }

    /**
     * Minimal show event: find_method from findMethod.value plus the metadata string as given.
     */
    @Serializable(with = LogCategorySerializer::class)
    class LorvibexCelebrationShow(private val findMethod: FindMethod, private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.lorvibex_celebration.show")
            put("find_method", findMethod.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.lorvibex_celebration.show"
    }

    /**
     * Same findMethod-plus-metadata shape. The payload holds exactly three keys: event,
     * find_method and metadata.
     */
    @Serializable(with = LogCategorySerializer::class)
    class FollowRecommendationShow(private val findMethod: FindMethod, private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.follow_recommendation.show")
            put("find_method", findMethod.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.follow_recommendation.show"
    }

    /**
     * Same three-key payload as FollowRecommendationShow; only the event string differs.
     */
    @Serializable(with = LogCategorySerializer::class)
    class FollowedCookbooksCarouselShow(private val findMethod: FindMethod, private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.followed_cookbooks_carousel.show")
            put("find_method", findMethod.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.followed_cookbooks_carousel.show"
    }

    /**
     * recipeId is a Long written through the Number overload of put. Recipe 1234 at slot "2" gives
     * "recipe_id":1234 unquoted but "position":"2" quoted. Ref accepts FEED or
     * GLOBAL_TRENDING_RECIPES, but via accepts only GLOBAL_TRENDING_RECIPES.
     */
    @Serializable(with = LogCategorySerializer::class)
    class GlobalTrendingRecipesClick(private val ref: Ref,
                                     private val findMethod: FindMethod,
                                     private val via: Via,
                                     private val recipeId: Long,
                                     private val keyword: String,
                                     private val position: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.global_trending_recipes.click")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("recipe_id", recipeId)
            put("keyword", keyword)
            put("position", position)
        }
        override val logEventName = "feed.global_trending_recipes.click"

        enum class Ref(val value: String) {
            FEED("feed"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
        }

        enum class Via(val value: String) {
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
        }
    }

    /**
     * metadata, keyword and position are three adjacent String parameters, so swapping two of them
     * still compiles and logs the values under the wrong keys; named arguments at the call site
     * guard against that. Its only Via differs from the Click event's.
     */
    @Serializable(with = LogCategorySerializer::class)
    class GlobalTrendingRecipesSelect(private val ref: Ref,
                                      private val findMethod: FindMethod,
                                      private val via: Via,
                                      private val metadata: String,
                                      private val keyword: String,
                                      private val position: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.global_trending_recipes.select")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("metadata", metadata)
            put("keyword", keyword)
            put("position", position)
        }
        override val logEventName = "feed.global_trending_recipes.select"

        enum class Ref(val value: String) {
            FEED("feed"),
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
        }

        /**
         * The one via here, trending_recipes_country_carousel, is not accepted by
         * GlobalTrendingRecipesClick or GlobalTrendingRecipesShow, whose Via types hold only
         * global_trending_recipes.
         */
        enum class Via(val value: String) {
            TRENDING_RECIPES_COUNTRY_CAROUSEL("trending_recipes_country_carousel"),
        }
    }

    /**
     * Unlike the Click and Select events, this Ref holds only FEED, so a show event always logs
     * "ref":"feed".
     */
    @Serializable(with = LogCategorySerializer::class)
    class GlobalTrendingRecipesShow(private val ref: Ref,
                                    private val findMethod: FindMethod,
                                    private val via: Via,
                                    private val metadata: String,
                                    private val keyword: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.global_trending_recipes.show")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("metadata", metadata)
            put("keyword", keyword)
        }
        override val logEventName = "feed.global_trending_recipes.show"

        enum class Ref(val value: String) {
            FEED("feed"),
        }

        enum class Via(val value: String) {
            GLOBAL_TRENDING_RECIPES("global_trending_recipes"),
        }
    }

    /**
     * Every parameter is nullable. ItemVisit(null, null, null, null) still yields five keys:
     * event, then keyword, find_method, ref and via, each JSON null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class ItemVisit(private val keyword: String?,
                    private val findMethod: FindMethod?,
                    private val ref: Ref?,
                    private val via: Via?) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.item_visit")
            put("keyword", keyword)
            // findMethod?.value evaluates to null when findMethod is null, and put stores that as
            // JSON null.
            put("find_method", findMethod?.value)
            put("ref", ref?.value)
            put("via", via?.value)
        }
        override val logEventName = "feed.item_visit"

        /**
         * Besides FEED, this Ref allows the two ingredient pages, which no other Ref in this
         * hierarchy lists.
         */
        enum class Ref(val value: String) {
            FEED("feed"),
            INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
            INGREDIENT_LIST_PAGE("ingredient_list_page"),
        }

        /**
         * The widest via list among the visit events, and the only one with HASHTAG and the
         * MORE_IN_SEASON entries. Constants must be added here, not to another Via, for ItemVisit
         * to accept them.
         */
        enum class Via(val value: String) {
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            LORVIBEX_CAROUSEL("lorvibex_carousel"),
            LORVIBEX_CAROUSEL_HEADER("lorvibex_carousel_header"),
            HASHTAG("hashtag"),
            MORE_IN_SEASON("more_in_season"),
            MORE_IN_SEASON_CARD("more_in_season_card"),
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
            SEASONAL_EVENT_CAROUSEL("seasonal_event_carousel"),
            SEASONAL_INGREDIENT_CAROUSEL("seasonal_ingredient_carousel"),
            SUGGESTED_INGREDIENTS_ON_FEED("suggested_ingredients_on_feed"),
        }
    }

    /**
     * findMethod plus metadata only, like the other single-section show events.
     */
    @Serializable(with = LogCategorySerializer::class)
    class LatestLorvibexShow(private val findMethod: FindMethod, private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.latest_lorvibex.show")
            put("find_method", findMethod.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.latest_lorvibex.show"
    }

    /**
     * Its argument order is keyword, metadata, position, while GlobalTrendingRecipesSelect uses
     * metadata, keyword, position. Copying a call from one event to the other compiles and logs
     * values under the wrong keys.
     */
    @Serializable(with = LogCategorySerializer::class)
    class MyRepertoireSelect(private val ref: Ref,
                             private val findMethod: FindMethod,
                             private val via: Via,
                             private val keyword: String,
                             private val metadata: String,
                             private val position: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.my_repertoire.select")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("keyword", keyword)
            put("metadata", metadata)
            put("position", position)
        }
        override val logEventName = "feed.my_repertoire.select"

        enum class Ref(val value: String) {
            FEED("feed"),
        }

        enum class Via(val value: String) {
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
        }
    }

    /**
     * Show counterpart of MyRepertoireSelect. Both enums have one constant, so ref and via are
     * constant and only findMethod and metadata vary.
     */
    @Serializable(with = LogCategorySerializer::class)
    class MyRepertoireShow(private val ref: Ref,
                           private val findMethod: FindMethod,
                           private val via: Via,
                           private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.my_repertoire.show")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.my_repertoire.show"

        enum class Ref(val value: String) {
            FEED("feed"),
        }

        enum class Via(val value: String) {
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
        }
    }

    /**
     * The smallest nullable payload: the event plus keyword and find_method, each written as JSON
     * null when absent.
     */
    @Serializable(with = LogCategorySerializer::class)
    class NavigateTo(private val keyword: String?, private val findMethod: FindMethod?) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.navigate_to")
            put("keyword", keyword)
            put("find_method", findMethod?.value)
        }
        override val logEventName = "feed.navigate_to"
    }

    /**
     * Carries both a numeric resource id and a metadata string. resourceId 555 is logged as
     * "resource_id":555, an unquoted number, while metadata stays a string.
     */
    @Serializable(with = LogCategorySerializer::class)
    class NewCommentShow(private val findMethod: FindMethod,
                         private val resourceId: Long,
                         private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.new_comment.show")
            put("find_method", findMethod.value)
            put("resource_id", resourceId)
            put("metadata", metadata)
        }
        override val logEventName = "feed.new_comment.show"
    }

    /**
     * findMethod plus metadata only.
     */
    @Serializable(with = LogCategorySerializer::class)
    class NewCookbookShow(private val findMethod: FindMethod, private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.new_cookbook.show")
            put("find_method", findMethod.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.new_cookbook.show"
    }

    /**
     * NewLorvibexShow, NewRecipeShow and NewTipShow record only findMethod and a numeric resource
     * id. They carry no metadata.
     */
    @Serializable(with = LogCategorySerializer::class)
    class NewLorvibexShow(private val findMethod: FindMethod,
                         private val resourceId: Long) : FeedLog() {
        /**
         * resource_id goes through the Number overload of put, so 98765 is logged as
         * "resource_id":98765 without quotes.
         */
        override val properties = buildJsonObject {
            put("event", "feed.new_lorvibex.show")
            put("find_method", findMethod.value)
            put("resource_id", resourceId)
        }
        override val logEventName = "feed.new_lorvibex.show"
    }

    /**
     * target is free text, written as given under "target" next to metadata; no enum limits its
     * values.
     */
    @Serializable(with = LogCategorySerializer::class)
    class NewReactionShow(private val findMethod: FindMethod,
                          private val target: String,
                          private val metadata: String
    ) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.new_reaction.show")
            put("find_method", findMethod.value)
            put("target", target)
            put("metadata", metadata)
        }
        override val logEventName = "feed.new_reaction.show"
    }

    /**
     * findMethod plus metadata only, with the event string feed.new_recipe_in_cookbook.show.
     */
    @Serializable(with = LogCategorySerializer::class)
    class NewRecipeInCookbookShow(private val findMethod: FindMethod, private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.new_recipe_in_cookbook.show")
            put("find_method", findMethod.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.new_recipe_in_cookbook.show"
    }

    /**
     * resourceId is a non-null Long, so the payload always holds a numeric resource_id.
     */
    @Serializable(with = LogCategorySerializer::class)
    class NewRecipeShow(private val findMethod: FindMethod,
                        private val resourceId: Long) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.new_recipe.show")
            put("find_method", findMethod.value)
            put("resource_id", resourceId)
        }
        override val logEventName = "feed.new_recipe.show"
    }

    /**
     * Same shape as NewRecipeShow; the event string is the only difference.
     */
    @Serializable(with = LogCategorySerializer::class)
    class NewTipShow(private val findMethod: FindMethod,
                     private val resourceId: Long) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.new_tip.show")
            put("find_method", findMethod.value)
            put("resource_id", resourceId)
        }
        override val logEventName = "feed.new_tip.show"
    }

    /**
     * position comes before findMethod here, the reverse of most events in this file. The factory
     * keeps the same order.
     */
    @Serializable(with = LogCategorySerializer::class)
    class OriginSeen(private val position: String,
                     private val findMethod: FindMethod) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.origin_seen")
            put("position", position)
            put("find_method", findMethod.value)
        }
        override val logEventName = "feed.origin_seen"
    }

    /**
     * findMethod plus metadata only.
     */
    @Serializable(with = LogCategorySerializer::class)
    class RecentRecipesShow(private val findMethod: FindMethod, private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.recent_recipes.show")
            put("find_method", findMethod.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.recent_recipes.show"
    }

    /**
     * position and feedItems are both Strings, and findMethod sits between them, so swapping them
     * still compiles. ref may be null, and its Ref has only FEED, so "ref" is either "feed" or
     * JSON null.
     */
    @Serializable(with = LogCategorySerializer::class)
    class ScrollDepth(private val position: String,
                      private val findMethod: FindMethod,
                      private val feedItems: String,
                      private val ref: Ref?) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.scroll_depth")
            put("position", position)
            put("find_method", findMethod.value)
            put("feed_items", feedItems)
            put("ref", ref?.value)
        }
        override val logEventName = "feed.scroll_depth"

        enum class Ref(val value: String) {
            FEED("feed"),
        }
    }

    /**
     * ref and via each have one constant, so only findMethod and metadata vary from one instance
     * to the next.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SeasonalEventShow(private val ref: Ref,
                            private val findMethod: FindMethod,
                            private val via: Via,
                            private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.seasonal_event.show")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.seasonal_event.show"

        enum class Ref(val value: String) {
            FEED("feed"),
        }

        enum class Via(val value: String) {
            SEASONAL_EVENT_CAROUSEL("seasonal_event_carousel"),
        }
    }

    /**
     * Same structure as SeasonalEventShow, with its own single-constant Ref and Via types.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SeasonalIngredientShow(private val ref: Ref,
                                 private val findMethod: FindMethod,
                                 private val via: Via,
                                 private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.seasonal_ingredient.show")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.seasonal_ingredient.show"

        enum class Ref(val value: String) {
            FEED("feed"),
        }

        enum class Via(val value: String) {
            SEASONAL_INGREDIENT_CAROUSEL("seasonal_ingredient_carousel"),
        }
    }

    /**
     * recipeId (Long) and totalPhotos (Int) both become JSON numbers; recipe 42 with 5 photos
     * gives "recipe_id":42 and "total_photos":5. feed_item_type is taken from FeedItemType.value.
     */
    @Serializable(with = LogCategorySerializer::class)
    class StepPhotoScrolled(private val recipeId: Long,
                            private val findMethod: FindMethod,
                            private val totalPhotos: Int,
                            private val feedItemType: FeedItemType) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.step_photo_scrolled")
            put("recipe_id", recipeId)
            put("find_method", findMethod.value)
            put("total_photos", totalPhotos)
            put("feed_item_type", feedItemType.value)
        }
        override val logEventName = "feed.step_photo_scrolled"

        /**
         * The two feed item kinds accepted here. StepPhotoScrolledAll declares an identical but
         * separate enum, so a constant from one cannot be passed to the other.
         */
        enum class FeedItemType(val value: String) {
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
        }
    }

    /**
     * Identical parameters and keys to StepPhotoScrolled; only the event name,
     * feed.step_photo_scrolled_all, differs.
     */
    @Serializable(with = LogCategorySerializer::class)
    class StepPhotoScrolledAll(private val recipeId: Long,
                               private val findMethod: FindMethod,
                               private val totalPhotos: Int,
                               private val feedItemType: FeedItemType) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.step_photo_scrolled_all")
            put("recipe_id", recipeId)
            put("find_method", findMethod.value)
            put("total_photos", totalPhotos)
            put("feed_item_type", feedItemType.value)
        }
        override val logEventName = "feed.step_photo_scrolled_all"

        enum class FeedItemType(val value: String) {
            USER_PUBLISHED_RECIPE("user_published_recipe"),
            USER_PUBLISHED_RECIPE_HAVING_COMMENTS("user_published_recipe_having_comments"),
        }
    }

    /**
     * Select and Unselect take the same arguments in the same order; only the event string tells
     * the logged records apart.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SuggestedIngredientsSelect(private val ref: Ref,
                            private val findMethod: FindMethod,
                            private val via: Via,
                            private val keyword: String,
                            private val position: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.suggested_ingredients.select")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("keyword", keyword)
            put("position", position)
        }
        override val logEventName = "feed.suggested_ingredients.select"

        enum class Ref(val value: String) {
            FEED("feed"),
        }

        enum class Via(val value: String) {
            SUGGESTED_INGREDIENTS_IN_INSPIRATION_FEED("suggested_ingredients_in_inspiration_feed"),
        }
    }

    /**
     * Takes the same arguments as SuggestedIngredientsSelect, plus metadata last. The payload
     * therefore has one more key than the Select event.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SuggestedIngredientsSelectFailed(private val ref: Ref,
                            private val findMethod: FindMethod,
                            private val via: Via,
                            private val keyword: String,
                            private val position: String,
                            private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.suggested_ingredients.select_failed")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("keyword", keyword)
            put("position", position)
            put("metadata", metadata)
        }
        override val logEventName = "feed.suggested_ingredients.select_failed"

        enum class Ref(val value: String) {
            FEED("feed"),
        }

        enum class Via(val value: String) {
            SUGGESTED_INGREDIENTS_IN_INSPIRATION_FEED("suggested_ingredients_in_inspiration_feed"),
        }
    }

    /**
     * Show event for the suggested ingredients section, with single-constant Ref and Via types.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SuggestedIngredientsShow(private val ref: Ref,
                                 private val findMethod: FindMethod,
                                 private val via: Via,
                                 private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.suggested_ingredients.show")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.suggested_ingredients.show"

        enum class Ref(val value: String) {
            FEED("feed"),
        }

        enum class Via(val value: String) {
            SUGGESTED_INGREDIENTS_IN_INSPIRATION_FEED("suggested_ingredients_in_inspiration_feed"),
        }
    }

    /**
     * Same arguments and keys as SuggestedIngredientsSelect, logged as
     * feed.suggested_ingredients.unselect.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SuggestedIngredientsUnselect(private val ref: Ref,
                            private val findMethod: FindMethod,
                            private val via: Via,
                            private val keyword: String,
                            private val position: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.suggested_ingredients.unselect")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("keyword", keyword)
            put("position", position)
        }
        override val logEventName = "feed.suggested_ingredients.unselect"

        enum class Ref(val value: String) {
            FEED("feed"),
        }

        enum class Via(val value: String) {
            SUGGESTED_INGREDIENTS_IN_INSPIRATION_FEED("suggested_ingredients_in_inspiration_feed"),
        }
    }

    /**
     * The largest event: nine arguments, five of them Strings (feedItems, position, metadata,
     * keyword, suggestionType). Only recipeId is written as a number. Its Via lists seven sources,
     * including PS_RECIPE_MIX_CAROUSEL, which no other Via here contains.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SuggestedRecipesClick(private val ref: Ref,
                                private val findMethod: FindMethod,
                                private val via: Via,
                                private val feedItems: String,
                                private val recipeId: Long,
                                private val position: String,
                                private val metadata: String,
                                private val keyword: String,
                                private val suggestionType: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.suggested_recipes_click")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("feed_items", feedItems)
            put("recipe_id", recipeId)
            put("position", position)
            put("metadata", metadata)
            put("keyword", keyword)
            put("suggestion_type", suggestionType)
        }
        override val logEventName = "feed.suggested_recipes_click"

        enum class Ref(val value: String) {
            FEED("feed"),
        }

        /**
         * Any constant added here widens only this event; SuggestedRecipesShow has its own shorter
         * Via list.
         */
        enum class Via(val value: String) {
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
            PS_RECIPE_MIX_CAROUSEL("ps_recipe_mix_carousel"),
            SEASONAL_EVENT_CAROUSEL("seasonal_event_carousel"),
            SEASONAL_INGREDIENT_CAROUSEL("seasonal_ingredient_carousel"),
            SUGGESTED_INGREDIENTS_IN_INSPIRATION_FEED("suggested_ingredients_in_inspiration_feed"),
            SUGGESTED_INGREDIENTS_ON_FEED("suggested_ingredients_on_feed"),
        }
    }

    /**
     * Shares feed_items, metadata and keyword with SuggestedRecipesClick but has no recipe id,
     * position or suggestion type. Its Via accepts only four sources.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SuggestedRecipesShow(private val ref: Ref,
                               private val findMethod: FindMethod,
                               private val via: Via,
                               private val feedItems: String,
                               private val metadata: String,
                               private val keyword: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.suggested_recipes_show")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("feed_items", feedItems)
            put("metadata", metadata)
            put("keyword", keyword)
        }
        override val logEventName = "feed.suggested_recipes_show"

        enum class Ref(val value: String) {
            FEED("feed"),
        }

        enum class Via(val value: String) {
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            MY_REPERTOIRE_CAROUSEL("my_repertoire_carousel"),
            SUGGESTED_INGREDIENTS_IN_INSPIRATION_FEED("suggested_ingredients_in_inspiration_feed"),
            SUGGESTED_INGREDIENTS_ON_FEED("suggested_ingredients_on_feed"),
        }
    }

    /**
     * keyword and position are adjacent Strings. The Via offers the cooking tools carousel or the
     * inspiration feed ingredients.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SuggestedVariationsClick(private val ref: Ref,
                            private val findMethod: FindMethod,
                            private val via: Via,
                            private val keyword: String,
                            private val position: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.suggested_variations.click")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("keyword", keyword)
            put("position", position)
        }
        override val logEventName = "feed.suggested_variations.click"

        enum class Ref(val value: String) {
            FEED("feed"),
        }

        enum class Via(val value: String) {
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            SUGGESTED_INGREDIENTS_IN_INSPIRATION_FEED("suggested_ingredients_in_inspiration_feed"),
        }
    }

    /**
     * metadata and suggestionType may be null and are then logged as JSON null, but keyword must
     * be non-null. This is the reverse of CarouselScrolled, where keyword is the nullable field.
     */
    @Serializable(with = LogCategorySerializer::class)
    class SuggestedVariationsShow(private val ref: Ref,
                               private val findMethod: FindMethod,
                               private val via: Via,
                               private val metadata: String?,
                               private val suggestionType: String?,
                               private val keyword: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.suggested_variations.show")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("via", via.value)
            put("metadata", metadata)
            put("suggestion_type", suggestionType)
            put("keyword", keyword)
        }
        override val logEventName = "feed.suggested_variations.show"

        enum class Ref(val value: String) {
            FEED("feed"),
        }

        enum class Via(val value: String) {
            COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
            SUGGESTED_INGREDIENTS_IN_INSPIRATION_FEED("suggested_ingredients_in_inspiration_feed"),
        }
    }

    /**
     * This Ref offers GUEST_FEED and INSPIRATION_FEED, not FEED, so the logged ref is "guest_feed"
     * or "inspiration_feed".
     */
    @Serializable(with = LogCategorySerializer::class)
    class TagKeywordsShow(private val ref: Ref,
                          private val findMethod: FindMethod,
                          private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.tag_keywords.show")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.tag_keywords.show"

        enum class Ref(val value: String) {
            GUEST_FEED("guest_feed"),
            INSPIRATION_FEED("inspiration_feed"),
        }
    }

    /**
     * Shares its Ref values with TagKeywordsShow through a separate enum type.
     */
    @Serializable(with = LogCategorySerializer::class)
    class TasteMoodShow(private val ref: Ref,
                        private val findMethod: FindMethod,
                        private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.taste_mood.show")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.taste_mood.show"

        enum class Ref(val value: String) {
            GUEST_FEED("guest_feed"),
            INSPIRATION_FEED("inspiration_feed"),
        }
    }

    /**
     * Same arguments and Ref values as TasteMoodShow, logged as feed.taste_mood.shuffle.
     */
    @Serializable(with = LogCategorySerializer::class)
    class TasteMoodShuffle(private val ref: Ref,
                           private val findMethod: FindMethod,
                           private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.taste_mood.shuffle")
            put("ref", ref.value)
            put("find_method", findMethod.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.taste_mood.shuffle"

        enum class Ref(val value: String) {
            GUEST_FEED("guest_feed"),
            INSPIRATION_FEED("inspiration_feed"),
        }
    }

    /**
     * findMethod plus metadata only.
     */
    @Serializable(with = LogCategorySerializer::class)
    class UserFollowedCookbookShow(private val findMethod: FindMethod, private val metadata: String) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.user_followed_cookbook.show")
            put("find_method", findMethod.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.user_followed_cookbook.show"
    }

    /**
     * This event carries a via but no ref. The only vias are the lorvibex and recipe variants.
     */
    @Serializable(with = LogCategorySerializer::class)
    class UserFollowedUserShow(private val findMethod: FindMethod,
                               private val via: Via,
                               private val metadata: String) : FeedLog() {
        /**
         * The payload has four keys: event, find_method, via and metadata.
         */
        override val properties = buildJsonObject {
            put("event", "feed.user_followed_user.show")
            put("find_method", findMethod.value)
            put("via", via.value)
            put("metadata", metadata)
        }
        override val logEventName = "feed.user_followed_user.show"

        enum class Via(val value: String) {
            USER_FOLLOWED_USER_LORVIBEX("user_followed_user_lorvibex"),
            USER_FOLLOWED_USER_RECIPES("user_followed_user_recipes"),
        }
    }

    /**
     * Every argument is nullable, so Visit(null, null, null) logs event plus three JSON null
     * values. feedType is written under "feed_type", which no other event here uses.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Visit(private val feedType: FeedType?,
                private val findMethod: FindMethod?,
                private val via: Via?) : FeedLog() {
        override val properties = buildJsonObject {
            put("event", "feed.visit")
            put("feed_type", feedType?.value)
            put("find_method", findMethod?.value)
            put("via", via?.value)
        }
        override val logEventName = "feed.visit"

        /**
         * Adds NETWORK_FEED to the two feed kinds that the taste mood and tag keyword Ref types
         * accept.
         */
        enum class FeedType(val value: String) {
            GUEST_FEED("guest_feed"),
            INSPIRATION_FEED("inspiration_feed"),
            NETWORK_FEED("network_feed"),
        }

        enum class Via(val value: String) {
            NAVIGATION_MENU("navigation_menu"),
        }
    }

    /**
     * One factory per event, each returning the concrete subclass type. The parameters mirror the
     * constructor's nullability and enum types, so mistakes in those are caught by the compiler;
     * argument order within same-typed Strings is not checked.
     */
    companion object {
        /**
         * Forwards its arguments in the same order; keyword and via stay nullable, as in the
         * constructor.
         */
        fun carouselScrolled(keyword: String?,
                             findMethod: FindMethod,
                             ref: CarouselScrolled.Ref,
                             via: CarouselScrolled.Via?) = CarouselScrolled(keyword, findMethod, ref, via)

        fun carouselScrolledAll(keyword: String?,
                                findMethod: FindMethod,
                                ref: CarouselScrolledAll.Ref,
                                via: CarouselScrolledAll.Via?) = CarouselScrolledAll(keyword, findMethod, ref, via)

        fun cookbooksCarouselShow(findMethod: FindMethod, metadata: String) =
            CookbooksCarouselShow(findMethod, metadata)

        fun cookingChallengesShow(findMethod: FindMethod, metadata: String) =
            CookingChallengesShow(findMethod, metadata)

        /**
         * Returns a MideNorShow, whose event string is feed.cooking_tips.show.
         */
        fun mideNorShow(findMethod: FindMethod, metadata: String) =
            MideNorShow(findMethod, metadata)

        fun cookingToolsSelect(ref: CookingToolsSelect.Ref,
                               findMethod: FindMethod,
                               via: CookingToolsSelect.Via,
                               keyword: String,
                               position: String) = CookingToolsSelect(ref, findMethod, via, keyword, position)

        fun cookingToolsShow(ref: CookingToolsShow.Ref,
                               findMethod: FindMethod,
                               via: CookingToolsShow.Via,
                               metadata: String) = CookingToolsShow(ref, findMethod, via, metadata)

        fun lorvibexCelebrationShow(findMethod: FindMethod, metadata: String) =
            LorvibexCelebrationShow(findMethod, metadata)

        fun followRecommendationShow(findMethod: FindMethod, metadata: String) =
            FollowRecommendationShow(findMethod, metadata)

        fun followedCookbooksCarouselShow(findMethod: FindMethod, metadata: String) =
            FollowedCookbooksCarouselShow(findMethod, metadata)

        /**
         * Forwards all six arguments unchanged; recipeId stays a Long and reaches the JSON as a
         * number.
         */
        fun globalTrendingRecipesClick(ref: GlobalTrendingRecipesClick.Ref,
                                       findMethod: FindMethod,
                                       via: GlobalTrendingRecipesClick.Via,
                                       recipeId: Long,
                                       keyword: String,
                                       position: String) = GlobalTrendingRecipesClick(ref, findMethod, via, recipeId, keyword, position)

        /**
         * The three trailing Strings arrive in the order metadata, keyword, position, matching the
         * constructor.
         */
        fun globalTrendingRecipesSelect(ref: GlobalTrendingRecipesSelect.Ref,
                                        findMethod: FindMethod,
                                        via: GlobalTrendingRecipesSelect.Via,
                                        metadata: String,
                                        keyword: String,
                                        position: String) = GlobalTrendingRecipesSelect(ref, findMethod, via, metadata, keyword, position)

        fun globalTrendingRecipesShow(ref: GlobalTrendingRecipesShow.Ref,
                                      findMethod: FindMethod,
                                      via: GlobalTrendingRecipesShow.Via,
                                      metadata: String,
                                      keyword: String) = GlobalTrendingRecipesShow(ref, findMethod, via, metadata, keyword)

        fun itemVisit(keyword: String?, findMethod: FindMethod?, ref: ItemVisit.Ref?, via: ItemVisit.Via?) =
            ItemVisit(keyword, findMethod, ref, via)

        fun latestLorvibexShow(findMethod: FindMethod, metadata: String) =
            LatestLorvibexShow(findMethod, metadata)

        /**
         * Passes keyword before metadata, as the constructor expects; this is the opposite of the
         * Global Trending Select factory.
         */
        fun myRepertoireSelect(ref: MyRepertoireSelect.Ref,
                               findMethod: FindMethod,
                               via: MyRepertoireSelect.Via,
                               keyword: String,
                               metadata: String,
                               position: String) = MyRepertoireSelect(ref, findMethod, via, keyword, metadata, position)

        fun myRepertoireShow(ref: MyRepertoireShow.Ref,
                             findMethod: FindMethod,
                             via: MyRepertoireShow.Via,
                             metadata: String) = MyRepertoireShow(ref, findMethod, via, metadata)

        /**
         * Both arguments may be null, and the result then logs JSON null for each.
         */
        fun navigateTo(keyword: String?, findMethod: FindMethod?) = NavigateTo(keyword, findMethod)
        fun newCommentShow(findMethod: FindMethod, resourceId: Long, metadata: String) =
            NewCommentShow(findMethod, resourceId, metadata)

        fun newCookbookShow(findMethod: FindMethod, metadata: String) = NewCookbookShow(findMethod, metadata)

        fun newLorvibexShow(findMethod: FindMethod, resourceId: Long) = NewLorvibexShow(findMethod, resourceId)

        fun newReactionShow(findMethod: FindMethod, target: String, metadata: String) =
            NewReactionShow(findMethod, target, metadata)

        fun newRecipeInCookbookShow(findMethod: FindMethod, metadata: String) =
            NewRecipeInCookbookShow(findMethod, metadata)

        fun newRecipeShow(findMethod: FindMethod, resourceId: Long) = NewRecipeShow(findMethod, resourceId)

        fun newTipShow(findMethod: FindMethod, resourceId: Long) = NewTipShow(findMethod, resourceId)

        fun originSeen(position: String, findMethod: FindMethod) = OriginSeen(position, findMethod)

        fun recentRecipesShow(findMethod: FindMethod, metadata: String) =
            RecentRecipesShow(findMethod, metadata)

        /**
         * ref may be null; feedItems and position are plain strings passed through as given.
         */
        fun scrollDepth(position: String, findMethod: FindMethod, feedItems: String, ref: ScrollDepth.Ref?) =
            ScrollDepth(position, findMethod, feedItems, ref)

        fun seasonalEventShow(ref: SeasonalEventShow.Ref,
                              findMethod: FindMethod,
                              via: SeasonalEventShow.Via,
                              metadata: String) = SeasonalEventShow(ref, findMethod, via, metadata)

        fun seasonalIngredientShow(ref: SeasonalIngredientShow.Ref,
                              findMethod: FindMethod,
                              via: SeasonalIngredientShow.Via,
                              metadata: String) = SeasonalIngredientShow(ref, findMethod, via, metadata)

        fun stepPhotoScrolled(recipeId: Long, findMethod: FindMethod, totalPhotos: Int, feedItemType: StepPhotoScrolled.FeedItemType) =
            StepPhotoScrolled(recipeId, findMethod, totalPhotos, feedItemType)

        fun stepPhotoScrolledAll(recipeId: Long, findMethod: FindMethod, totalPhotos: Int, feedItemType: StepPhotoScrolledAll.FeedItemType) =
            StepPhotoScrolledAll(recipeId, findMethod, totalPhotos, feedItemType)

        fun suggestedIngredientsSelect(ref: SuggestedIngredientsSelect.Ref,
                              findMethod: FindMethod,
                              via: SuggestedIngredientsSelect.Via,
                              keyword: String,
                              position: String) = SuggestedIngredientsSelect(ref, findMethod, via, keyword, position)

        /**
         * metadata is the last argument here, unlike the Global Trending and My Repertoire select
         * factories.
         */
        fun suggestedIngredientsSelectFailed(ref: SuggestedIngredientsSelectFailed.Ref,
                                             findMethod: FindMethod,
                                             via: SuggestedIngredientsSelectFailed.Via,
                                             keyword: String,
                                             position: String,
                                             metadata: String) = SuggestedIngredientsSelectFailed(ref, findMethod, via, keyword, position, metadata)

        fun suggestedIngredientsShow(ref: SuggestedIngredientsShow.Ref,
                                           findMethod: FindMethod,
                                           via: SuggestedIngredientsShow.Via,
                                     metadata: String) = SuggestedIngredientsShow(ref, findMethod, via, metadata)

        fun suggestedIngredientsUnselect(ref: SuggestedIngredientsUnselect.Ref,
                              findMethod: FindMethod,
                              via: SuggestedIngredientsUnselect.Via,
                              keyword: String,
                              position: String) = SuggestedIngredientsUnselect(ref, findMethod, via, keyword, position)

        /**
         * The arguments are passed to the constructor positionally in the declared order. Callers
         * passing the five String arguments by name avoid silent swaps between keyword, metadata
         * and suggestionType.
         */
        fun suggestedRecipesClick(ref: SuggestedRecipesClick.Ref,
                                  findMethod: FindMethod,
                                  via: SuggestedRecipesClick.Via,
                                  feedItems: String,
                                  recipeId: Long,
                                  position: String,
                                  metadata: String,
                                  keyword: String,
                                  suggestionType: String) = SuggestedRecipesClick(
            ref,
            findMethod,
            via,
            feedItems,
            recipeId,
            position,
            metadata,
            keyword,
            suggestionType
        )

        fun suggestedRecipesShow(ref: SuggestedRecipesShow.Ref,
                                  findMethod: FindMethod,
                                  via: SuggestedRecipesShow.Via,
                                  feedItems: String,
                                  metadata: String,
                                  keyword: String) = SuggestedRecipesShow(ref, findMethod, via, feedItems, metadata, keyword)

        fun suggestedVariationsClick(ref: SuggestedVariationsClick.Ref,
                              findMethod: FindMethod,
                              via: SuggestedVariationsClick.Via,
                              keyword: String,
                              position: String) = SuggestedVariationsClick(ref, findMethod, via, keyword, position)

        /**
         * metadata and suggestionType are passed as possibly null; keyword is required.
         */
        fun suggestedVariationsShow(ref: SuggestedVariationsShow.Ref,
                                    findMethod: FindMethod,
                                    via: SuggestedVariationsShow.Via,
                                    metadata: String?,
                                    suggestionType: String?,
                                    keyword: String) = SuggestedVariationsShow(ref, findMethod, via, metadata, suggestionType, keyword)

        fun tagKeywordsShow(ref: TagKeywordsShow.Ref, findMethod: FindMethod, metadata: String) =
            TagKeywordsShow(ref, findMethod, metadata)

        fun tasteMoodShow(ref: TasteMoodShow.Ref, findMethod: FindMethod, metadata: String) =
            TasteMoodShow(ref, findMethod, metadata)

        fun tasteMoodShuffle(ref: TasteMoodShuffle.Ref, findMethod: FindMethod, metadata: String) =
            TasteMoodShuffle(ref, findMethod, metadata)

        fun userFollowedCookbookShow(findMethod: FindMethod, metadata: String) =
            UserFollowedCookbookShow(findMethod, metadata)

        fun userFollowedUserShow(findMethod: FindMethod, via: UserFollowedUserShow.Via, metadata: String) =
            UserFollowedUserShow(findMethod, via, metadata)

        /**
         * Any of the three arguments may be null; the event is still created and logs JSON null
         * for each missing one.
         */
        fun visit(feedType: Visit.FeedType?, findMethod: FindMethod?, via: Visit.Via?) =
            Visit(feedType, findMethod, via)
    }
}
