/*
 * Defines the search screen's analytics events as subclasses of one sealed type, each turning its
 * constructor arguments into a flat JsonObject when it is built. Every subclass exposes
 * `properties`, whose "event" key repeats `logEventName`, and its other keys are snake_case copies
 * of the constructor fields. Nested enums limit some fields to fixed strings, and their `value` is
 * what gets written. Callers normally create events through the companion factories, which pass
 * arguments straight to the matching constructor. All constructor fields are private, so the JSON
 * object and the event name are the only data an event exposes.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Each nested event class extends this sealed type and overrides `properties` and `logEventName`
 * from LogCategory. Because the class is sealed, direct subclasses can only be declared in this
 * package and module.
 */
sealed class SearchLog : LogCategory {
    /**
     * Records a spelling suggestion being displayed. Both arguments are non-null Strings, so every
     * object has exactly three keys: "event", "keyword" and "search_bar_input". An empty input is
     * still written, as an empty JSON string.
     */
    @Serializable(LogCategorySerializer::class)
    class SpellingSuggestionShow(
        private val keyword: String,
        private val searchBarInput: String
    ) : SearchLog() {
        /**
         * Built once when the instance is constructed, because it is a val with an initializer
         * that reads only immutable constructor values. Every read returns that same JsonObject,
         * and nothing rebuilds it.
         */
        override val properties = buildJsonObject {
            // The "event" value is a separate literal from logEventName below. The two are
            // identical here and in every other class in this file, so renaming an event means
            // editing both strings together.
            put("event", "search.spelling_suggestion_show")
            put("keyword", keyword)
            // Constructor names are camelCase and JSON keys are snake_case. The mapping is written
            // by hand for each key, so a new field needs its own put call with the agreed key
            // spelling.
            put("search_bar_input", searchBarInput)
        }

        /**
         * Declared after properties. The order does not matter because properties reads only
         * constructor values and never this field.
         */
        override val logEventName = "search.spelling_suggestion_show"
    }

    /**
     * Has the same payload shape as SpellingSuggestionShow and differs only in the event name. The
     * two can therefore be told apart only by "event" and logEventName.
     */
    @Serializable(LogCategorySerializer::class)
    class SpellingSuggestionClick(
        private val keyword: String,
        private val searchBarInput: String
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.spelling_suggestion_click")
            put("keyword", keyword)
            put("search_bar_input", searchBarInput)
        }

        override val logEventName = "search.spelling_suggestion_click"
    }

    /**
     * ref is nullable. The library's put for a null String writes JsonNull, so the key is kept:
     * TranslateSuggestionShow("soup", null) yields
     * {"event":"search.translate_suggestion.show","keyword":"soup","ref":null}.
     */
    @Serializable(LogCategorySerializer::class)
    class TranslateSuggestionShow(
        private val keyword: String,
        private val ref: String?,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.translate_suggestion.show")
            put("keyword", keyword)
            put("ref", ref)
        }

        override val logEventName = "search.translate_suggestion.show"
    }

    /**
     * Mirrors TranslateSuggestionShow under the click event name. Here ref is a free-form nullable
     * String, whereas ChipQueryClick limits its ref to an enum.
     */
    @Serializable(LogCategorySerializer::class)
    class TranslateSuggestionClick(
        private val keyword: String,
        private val ref: String?,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.translate_suggestion.click")
            put("keyword", keyword)
            put("ref", ref)
        }

        override val logEventName = "search.translate_suggestion.click"
    }

    /**
     * Callers can only send ref values listed in the nested Ref enum. suggestionType and position
     * are plain Strings and are written as JSON strings with no check on their content.
     */
    @Serializable(LogCategorySerializer::class)
    class ChipQueryClick(
        private val ref: Ref,
        private val keyword: String,
        private val suggestionType: String,
        private val position: String,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.chip_query.click")
            // Writes the enum's value, not its constant name, so Ref.SEARCH_TAB goes out as
            // "search_tab". Renaming the constant leaves the output unchanged, but editing the
            // string changes it.
            put("ref", ref.value)
            put("keyword", keyword)
            put("suggestion_type", suggestionType)
            put("position", position)
        }

        override val logEventName = "search.chip_query.click"

        /**
         * Nested in this class, so it is a distinct type from the identically shaped Ref enums of
         * other events. A PopularOnboardingShow.Ref cannot be passed here, even though both hold
         * "search_tab".
         */
        enum class Ref(val value: String) {
            SEARCH_TAB("search_tab"),
        }
    }

    /**
     * keyword and ref may be null and are then written as JSON null, while via is required. The
     * built object keeps its keys in put order, with keyword first.
     */
    @Serializable(LogCategorySerializer::class)
    class CountryFilterChipClick(
        private val keyword: String?,
        private val via: String,
        private val ref: String?
    ) : SearchLog() {
        /**
         * With keyword = null, via = "chip" and ref = null, the result is
         * {"event":"search.country_filter_chip.click","keyword":null,"via":"chip","ref":null}.
         */
        override val properties = buildJsonObject {
            put("event", "search.country_filter_chip.click")
            put("keyword", keyword)
            put("via", via)
            put("ref", ref)
        }

        override val logEventName: String = "search.country_filter_chip.click"
    }

    /**
     * The smallest keyword payload in this file: one required keyword plus "event".
     */
    @Serializable(LogCategorySerializer::class)
    class TipSearchClick(
        private val keyword: String,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.tip_search_click")
            put("keyword", keyword)
        }

        override val logEventName = "search.tip_search_click"
    }

    /**
     * Logs only metadata, with no keyword. The metadata String is copied as given, and its format
     * is whatever the caller supplies.
     */
    @Serializable(LogCategorySerializer::class)
    class HistoricalSuggestionShow(
        private val metadata: String,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.historical_suggestion_show")
            put("metadata", metadata)
        }

        override val logEventName = "search.historical_suggestion_show"
    }

    /**
     * position is a String, not a number, so passing "2" produces "position":"2" rather than 2.
     * FromMylibraryRecipesShow differs: its position is an Int? and is written as a number.
     */
    @Serializable(LogCategorySerializer::class)
    class HistoricalSuggestionClick(
        private val keyword: String,
        private val position: String,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.historical_suggestion_click")
            put("keyword", keyword)
            put("position", position)
        }

        override val logEventName = "search.historical_suggestion_click"
    }

    /**
     * Same single-field shape as HistoricalSuggestionShow, under the delete-all event name.
     */
    @Serializable(LogCategorySerializer::class)
    class HistoricalSuggestionDeleteAll(
        private val metadata: String,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.historical_suggestion_delete_all")
            put("metadata", metadata)
        }

        override val logEventName = "search.historical_suggestion_delete_all"
    }

    /**
     * Same payload as HistoricalSuggestionClick (keyword and position) under its own event name.
     * Both fields are Strings, so swapping them at a call site still compiles and writes each
     * value under the other key.
     */
    @Serializable(LogCategorySerializer::class)
    class HistoricalSuggestionDelete(
        private val keyword: String,
        private val position: String,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.historical_suggestion_delete")
            put("keyword", keyword)
            put("position", position)
        }

        override val logEventName = "search.historical_suggestion_delete"
    }

    /**
     * suggestionType is a free String here, whereas SuggestionClick limits it to its own enum. A
     * show event and a click event for the same suggestion can therefore carry differently
     * constrained values.
     */
    @Serializable(LogCategorySerializer::class)
    class SuggestionShow(
        private val keyword: String,
        private val metadata: String,
        private val suggestionType: String,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.suggestion_show")
            put("keyword", keyword)
            put("metadata", metadata)
            put("suggestion_type", suggestionType)
        }

        override val logEventName = "search.suggestion_show"
    }

    /**
     * The only event here with a user id. userId is a Long?, so null produces "user_id":null and a
     * value such as 42 is written as the JSON number 42.
     */
    @Serializable(LogCategorySerializer::class)
    class SuggestionClick(
        private val searchBarInput: String,
        private val keyword: String,
        private val suggestionType: SuggestionType,
        private val userId: Long?,
        private val position: String,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.suggestion_click")
            put("search_bar_input", searchBarInput)
            put("keyword", keyword)
            // Written through the enum's value, so SuggestionType.FUZZY_MATCH_SUGGESTION becomes
            // "fuzzy_match_suggestion".
            put("suggestion_type", suggestionType.value)
            put("user_id", userId)
            put("position", position)
        }

        /**
         * Each constant's value is its name in lower case, for example GS1_SEED_SUGGESTION and
         * "gs1_seed_suggestion". Only value reaches the JSON, so a new constant needs its string
         * set explicitly.
         */
        enum class SuggestionType(val value: String) {
            AUTOCOMPLETE("autocomplete"),
            FUZZY_MATCH_SUGGESTION("fuzzy_match_suggestion"),
            GS1_SEED_SUGGESTION("gs1_seed_suggestion"),
            HISTORICAL("historical"),
            POPULAR_QUERY("popular_query"),
            QUERY_EXAMPLE("query_example"),
            SEASONAL_INGREDIENT("seasonal_ingredient"),
            SEASONAL_INGREDIENT_QUERY("seasonal_ingredient_query"),
            USER_SUGGESTION("user_suggestion")
        }

        override val logEventName = "search.suggestion_click"
    }

    /**
     * Records only the search bar text, as a required String.
     */
    @Serializable(LogCategorySerializer::class)
    class SuggestionShowMoreButtonClick(
        private val searchBarInput: String,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.suggestion_show_more_button.click")
            put("search_bar_input", searchBarInput)
        }

        override val logEventName = "search.suggestion_show_more_button.click"
    }

    /**
     * Takes no constructor parameters, so every instance produces the same one-key object. The
     * companion factory still creates a new instance on each call.
     */
    @Serializable(LogCategorySerializer::class)
    class SendFeedbackClick : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.send_feedback.click")
        }

        override val logEventName = "search.send_feedback.click"
    }

    /**
     * Its Ref has a single constant, so "ref" is always "search_tab" for this event, and
     * search_bar_input is required.
     */
    @Serializable(LogCategorySerializer::class)
    class PopularOnboardingShow(
        private val ref: Ref,
        private val searchBarInput: String
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.popular.onboarding.show")
            put("ref", ref.value)
            put("search_bar_input", searchBarInput)
        }

        override val logEventName = "search.popular.onboarding.show"

        enum class Ref(val value: String) {
            SEARCH_TAB("search_tab"),
        }
    }

    /**
     * Same shape as PopularOnboardingShow under a different event name, with its own Ref type.
     */
    @Serializable(LogCategorySerializer::class)
    class LatestOnboardingShow(
        private val ref: Ref,
        private val searchBarInput: String
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.latest.onboarding.show")
            put("ref", ref.value)
            put("search_bar_input", searchBarInput)
        }

        override val logEventName = "search.latest.onboarding.show"

        enum class Ref(val value: String) {
            SEARCH_TAB("search_tab"),
        }
    }

    /**
     * ref is required, but keyword and metadata are nullable. A call with both null produces
     * {"event":"search.from_mylibrary_view_all.click","ref":"search_tab","keyword":null,"metadata":null}.
     */
    @Serializable(LogCategorySerializer::class)
    class FromMylibraryViewAllClick(
        private val ref: Ref,
        private val keyword: String?,
        private val metadata: String?
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.from_mylibrary_view_all.click")
            put("ref", ref.value)
            put("keyword", keyword)
            put("metadata", metadata)
        }

        override val logEventName = "search.from_mylibrary_view_all.click"

        enum class Ref(val value: String) {
            SEARCH_TAB("search_tab")
        }
    }

    /**
     * Unlike most events here, page and position are nullable Ints and are written as JSON numbers
     * or null. For example, page = 1 and position = null give "page":1 and "position":null.
     */
    @Serializable(LogCategorySerializer::class)
    class FromMylibraryRecipesShow(
        private val ref: Ref,
        private val page: Int?,
        private val keyword: String?,
        private val position: Int?,
        private val suggestionType: String,
        private val metadata: String?
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.from_mylibrary_recipes.show")
            put("ref", ref.value)
            put("page", page)
            put("keyword", keyword)
            put("position", position)
            // suggestionType is the only non-null field besides ref, so it is always written as a
            // string.
            put("suggestion_type", suggestionType)
            put("metadata", metadata)
        }

        override val logEventName = "search.from_mylibrary_recipes.show"

        enum class Ref(val value: String) {
            SEARCH_TAB("search_tab")
        }
    }

    /**
     * recipeId is a Long?, so an event without a recipe writes "recipe_id":null. The constructor
     * places recipeId before position, and the factory keeps that order.
     */
    @Serializable(LogCategorySerializer::class)
    class FromMylibraryRecipesClick(
        private val ref: Ref,
        private val page: Int?,
        private val keyword: String?,
        private val recipeId: Long?,
        private val position: Int?,
        private val suggestionType: String
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.from_mylibrary_recipes.click")
            put("ref", ref.value)
            put("page", page)
            put("keyword", keyword)
            // A Long value is written as a JSON number, so an id of 1001 appears as 1001, not
            // "1001".
            put("recipe_id", recipeId)
            put("position", position)
            put("suggestion_type", suggestionType)
        }

        override val logEventName = "search.from_mylibrary_recipes.click"

        enum class Ref(val value: String) {
            SEARCH_TAB("search_tab")
        }
    }

    /**
     * Same shape as PopularOnboardingShow and LatestOnboardingShow, under the banner event name.
     */
    @Serializable(LogCategorySerializer::class)
    class BannerOnboardingShow(
        private val ref: Ref,
        private val searchBarInput: String,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.banner.onboarding.show")
            put("ref", ref.value)
            put("search_bar_input", searchBarInput)
        }

        override val logEventName = "search.banner.onboarding.show"

        enum class Ref(val value: String) {
            SEARCH_TAB("search_tab"),
        }
    }

    /**
     * Three required Strings. position and category are copied without any check against a list of
     * allowed values.
     */
    @Serializable(LogCategorySerializer::class)
    class TrendingKeywordsClick(
        private val keyword: String,
        private val position: String,
        private val category: String,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.trending_keywords_click")
            put("keyword", keyword)
            put("position", position)
            put("category", category)
        }

        override val logEventName = "search.trending_keywords_click"
    }

    /**
     * Pairs with TrendingKeywordsClick: the show event carries metadata and category, the click
     * carries keyword, position and category. category is the only field common to both.
     */
    @Serializable(LogCategorySerializer::class)
    class TrendingKeywordsShow(
        private val metadata: String,
        private val category: String,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.trending_keywords_show")
            put("metadata", metadata)
            put("category", category)
        }

        override val logEventName = "search.trending_keywords_show"
    }

    /**
     * page is a non-null Int written as a JSON number, and position is a String written as a JSON
     * string. With page 2 and position "5", the object holds "page":2 and "position":"5".
     */
    @Serializable(LogCategorySerializer::class)
    class GuideShowImages(
        private val page: Int,
        private val position: String,
        private val keyword: String,
        private val metadata: String,
        private val suggestionType: String
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.guide_show_images")
            put("page", page)
            put("position", position)
            put("keyword", keyword)
            put("metadata", metadata)
            put("suggestion_type", suggestionType)
        }

        override val logEventName = "search.guide_show_images"
    }

    /**
     * suggestionType uses this class's own enum, whose values differ from
     * SuggestionClick.SuggestionType. GuideShowImages writes the same "suggestion_type" key from
     * an unchecked String.
     */
    @Serializable(LogCategorySerializer::class)
    class GuideClickImages(
        private val keyword: String,
        private val position: String,
        private val suggestionType: SuggestionType,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.guide_click_images")
            put("keyword", keyword)
            put("position", position)
            put("suggestion_type", suggestionType.value)
        }

        override val logEventName = "search.guide_click_images"

        enum class SuggestionType(
            val value: String
        ) {
            /**
             * The constant's value becomes "suggestion_type", so SEARCH_QUERY_LOGS writes
             * "search_query_logs".
             */
            CLUSTERED_CLICK_LOGS("clustered_click_logs"),
            DICTIONARY_DEFINITIONS("dictionary_definitions"),
            MANUAL("manual"),
            SEARCH_QUERY_LOGS("search_query_logs"),
        }
    }

    /**
     * searchBarInput and keyword are separate Strings written under "search_bar_input" and
     * "keyword". The typed text and the keyword therefore arrive as two keys, even when they are
     * equal.
     */
    @Serializable(LogCategorySerializer::class)
    class Q2qCarouselShow(
        private val page: Int,
        private val position: String,
        private val searchBarInput: String,
        private val keyword: String,
        private val metadata: String
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.q2q_carousel.show")
            put("page", page)
            put("position", position)
            put("search_bar_input", searchBarInput)
            put("keyword", keyword)
            put("metadata", metadata)
        }

        override val logEventName = "search.q2q_carousel.show"
    }

    /**
     * recipeId is a non-null Long, so every instance carries a numeric "recipe_id".
     */
    @Serializable(LogCategorySerializer::class)
    class Q2qCarouselClick(
        private val position: String,
        private val keyword: String,
        private val recipeId: Long
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.q2q_carousel.click")
            put("position", position)
            put("keyword", keyword)
            put("recipe_id", recipeId)
        }

        override val logEventName = "search.q2q_carousel.click"
    }

    /**
     * Its Ref has the single value "search", not the "search_tab" used by the onboarding and
     * prompt events. Code that filters on ref must expect both spellings.
     */
    @Serializable(LogCategorySerializer::class)
    class PopularRecipeShow(
        private val keyword: String,
        private val recipeId: Long,
        private val position: String,
        private val ref: Ref
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.popular_recipe.show")
            put("keyword", keyword)
            put("recipe_id", recipeId)
            put("position", position)
            put("ref", ref.value)
        }

        override val logEventName = "search.popular_recipe.show"

        enum class Ref(val value: String) {
            SEARCH("search")
        }
    }

    /**
     * Same five fields and keys as GuideShowImages and VisualGuidesShow, under its own event name.
     */
    @Serializable(LogCategorySerializer::class)
    class YourRecipesShow(
        private val page: Int,
        private val position: String,
        private val keyword: String,
        private val metadata: String,
        private val suggestionType: String,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.your_recipes.show")
            put("page", page)
            put("position", position)
            put("keyword", keyword)
            put("metadata", metadata)
            put("suggestion_type", suggestionType)
        }

        override val logEventName = "search.your_recipes.show"
    }

    /**
     * Only page and keyword, both required. page is written as a JSON number.
     */
    @Serializable(LogCategorySerializer::class)
    class YourRecipesLoad(
        private val page: Int,
        private val keyword: String,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.your_recipes.load")
            put("page", page)
            put("keyword", keyword)
        }

        override val logEventName = "search.your_recipes.load"
    }

    /**
     * Both ids are nullable Longs written as numbers or null, so one event can carry either id,
     * both, or neither.
     */
    @Serializable(LogCategorySerializer::class)
    class YourRecipesClick(
        private val page: Int,
        private val position: String,
        private val keyword: String,
        private val recipeId: Long?,
        private val lorvibexId: Long?,
        private val suggestionType: String,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.your_recipes.click")
            put("page", page)
            put("position", position)
            put("keyword", keyword)
            put("recipe_id", recipeId)
            put("lorvibex_id", lorvibexId)
            put("suggestion_type", suggestionType)
        }

        override val logEventName = "search.your_recipes.click"
    }

    /**
     * ref uses this class's own three-value enum, so "ref" is one of "authored", "bookmarked" or
     * "cooksnapped". Like YourRecipesClick, it carries both nullable ids.
     */
    @Serializable(LogCategorySerializer::class)
    class YourRecipesDetailsPageClick(
        private val page: Int,
        private val position: String,
        private val keyword: String,
        private val recipeId: Long?,
        private val lorvibexId: Long?,
        private val ref: Ref,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.your_recipes_details_page.click")
            put("page", page)
            put("position", position)
            put("keyword", keyword)
            put("recipe_id", recipeId)
            put("lorvibex_id", lorvibexId)
            put("ref", ref.value)
        }

        override val logEventName: String = "search.your_recipes_details_page.click"

        enum class Ref(
            val value: String,
        ) {
            AUTHORED("authored"),
            BOOKMARKED("bookmarked"),
            COOKSNAPPED("cooksnapped"),
        }
    }

    /**
     * Three required Strings. position comes first in both the constructor and the JSON.
     */
    @Serializable(LogCategorySerializer::class)
    class SavedRecipesShow(
        private val position: String,
        private val keyword: String,
        private val metadata: String,
    ) :
        SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.saved_recipes.show")
            put("position", position)
            put("keyword", keyword)
            put("metadata", metadata)
        }

        override val logEventName = "search.saved_recipes.show"
    }

    /**
     * recipeId is required here, unlike YourRecipesClick, so this event never writes a null
     * "recipe_id".
     */
    @Serializable(LogCategorySerializer::class)
    class SavedRecipesClick(
        private val position: String,
        private val keyword: String,
        private val recipeId: Long,
    ) :
        SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.saved_recipes.click")
            put("position", position)
            put("keyword", keyword)
            put("recipe_id", recipeId)
        }

        override val logEventName = "search.saved_recipes.click"
    }

    /**
     * Carries only metadata, which may be null. A null call produces
     * {"event":"search.premium_contents.show","metadata":null}.
     */
    @Serializable(LogCategorySerializer::class)
    class PremiumContentsShow(
        private val metadata: String?,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.premium_contents.show")
            put("metadata", metadata)
        }

        override val logEventName = "search.premium_contents.show"
    }

    /**
     * target and position are required Strings, and only metadata may be null.
     */
    @Serializable(LogCategorySerializer::class)
    class PremiumContentsClick(
        private val target: String,
        private val position: String,
        private val metadata: String?,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.premium_contents.click")
            put("target", target)
            put("position", position)
            put("metadata", metadata)
        }

        override val logEventName = "search.premium_contents.click"
    }

    /**
     * The four IngredientsPrompt events each declare their own Ref enum. Each holds only
     * "search_tab", but the types are not interchangeable across those classes.
     */
    @Serializable(LogCategorySerializer::class)
    class IngredientsPromptShow(
        private val ref: Ref,
        private val metadata: String,
        private val suggestionType: String,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.ingredients_prompt.show")
            put("ref", ref.value)
            put("metadata", metadata)
            put("suggestion_type", suggestionType)
        }

        override val logEventName = "search.ingredients_prompt.show"

        enum class Ref(
            val value: String,
        ) {
            SEARCH_TAB("search_tab"),
        }
    }

    /**
     * Carries the chosen keyword and its position, both Strings. The factory below passes them by
     * name.
     */
    @Serializable(LogCategorySerializer::class)
    class IngredientsPromptClick(
        private val ref: Ref,
        private val keyword: String,
        private val suggestionType: String,
        private val position: String,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.ingredients_prompt.click")
            put("ref", ref.value)
            put("keyword", keyword)
            put("suggestion_type", suggestionType)
            put("position", position)
        }

        override val logEventName = "search.ingredients_prompt.click"

        enum class Ref(
            val value: String,
        ) {
            SEARCH_TAB("search_tab"),
        }
    }

    /**
     * Same field set as IngredientsPromptShow (ref, metadata and suggestionType) under the submit
     * event name.
     */
    @Serializable(LogCategorySerializer::class)
    class IngredientsPromptSubmit(
        private val ref: Ref,
        private val metadata: String,
        private val suggestionType: String,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.ingredients_prompt.submit")
            put("ref", ref.value)
            put("metadata", metadata)
            put("suggestion_type", suggestionType)
        }

        override val logEventName = "search.ingredients_prompt.submit"

        enum class Ref(
            val value: String,
        ) {
            SEARCH_TAB("search_tab"),
        }
    }

    /**
     * Same field set as IngredientsPromptClick under the unselect event name. Its factory also
     * passes the String fields by name.
     */
    @Serializable(LogCategorySerializer::class)
    class IngredientsPromptUnselect(
        private val ref: Ref,
        private val keyword: String,
        private val suggestionType: String,
        private val position: String,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.ingredients_prompt.unselect")
            put("ref", ref.value)
            put("keyword", keyword)
            put("suggestion_type", suggestionType)
            put("position", position)
        }

        override val logEventName = "search.ingredients_prompt.unselect"

        enum class Ref(
            val value: String,
        ) {
            SEARCH_TAB("search_tab"),
        }
    }

    /**
     * The constructor order is ref, position, page, keyword, and the JSON keys follow that order.
     * page is the only numeric field.
     */
    @Serializable(LogCategorySerializer::class)
    class AppDownloadPromptShow(
        private val ref: Ref,
        private val position: String,
        private val page: Int,
        private val keyword: String,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.app_download_prompt.show")
            put("ref", ref.value)
            put("position", position)
            put("page", page)
            put("keyword", keyword)
        }

        override val logEventName = "search.app_download_prompt.show"

        enum class Ref(
            val value: String,
        ) {
            SEARCH("search"),
        }
    }

    /**
     * Same two fields as YourRecipesLoad, under the tips event name.
     */
    @Serializable(LogCategorySerializer::class)
    class TipsHolisticSearchLoad(
        private val page: Int,
        private val keyword: String,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.tips_holistic_search.load")
            put("page", page)
            put("keyword", keyword)
        }

        override val logEventName = "search.tips_holistic_search.load"
    }

    /**
     * Same as TipsHolisticSearchLoad plus position and metadata, both required Strings.
     */
    @Serializable(LogCategorySerializer::class)
    class TipsHolisticSearchShow(
        private val page: Int,
        private val position: String,
        private val keyword: String,
        private val metadata: String,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.tips_holistic_search.show")
            put("page", page)
            put("position", position)
            put("keyword", keyword)
            put("metadata", metadata)
        }

        override val logEventName = "search.tips_holistic_search.show"
    }

    /**
     * tipId is a non-null Long, written as a JSON number under "tip_id".
     */
    @Serializable(LogCategorySerializer::class)
    class TipsHolisticSearchClick(
        private val page: Int,
        private val position: String,
        private val keyword: String,
        private val tipId: Long,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.tips_holistic_search.click")
            put("page", page)
            put("position", position)
            put("keyword", keyword)
            put("tip_id", tipId)
        }

        override val logEventName = "search.tips_holistic_search.click"
    }

    /**
     * Same fields and keys as TipsHolisticSearchClick, under the details-page event name.
     */
    @Serializable(LogCategorySerializer::class)
    class TipsHolisticSearchDetailsPageClick(
        private val page: Int,
        private val position: String,
        private val keyword: String,
        private val tipId: Long,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.tips_holistic_search_details_page.click")
            put("page", page)
            put("position", position)
            put("keyword", keyword)
            put("tip_id", tipId)
        }

        override val logEventName = "search.tips_holistic_search_details_page.click"
    }

    /**
     * Same shape as GuideShowImages and YourRecipesShow, with page as a number and the other four
     * fields as strings.
     */
    @Serializable(LogCategorySerializer::class)
    class VisualGuidesShow(
        private val page: Int,
        private val position: String,
        private val keyword: String,
        private val metadata: String,
        private val suggestionType: String,
    ) : SearchLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "search.visual_guides.show")
            put("page", page)
            put("position", position)
            put("keyword", keyword)
            put("metadata", metadata)
            put("suggestion_type", suggestionType)
        }

        override val logEventName = "search.visual_guides.show"
    }

    /**
     * Only metadata is nullable. keyword and position are always written as strings.
     */
    @Serializable(LogCategorySerializer::class)
    class PremiumTeaserShow(
        private val keyword: String,
        private val position: String,
        private val metadata: String?,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.premium_teaser.show")
            put("keyword", keyword)
            put("position", position)
            put("metadata", metadata)
        }

        override val logEventName = "search.premium_teaser.show"
    }

    /**
     * recipePosition is an Int written as a JSON number, while position is a String. With position
     * "3" and recipePosition 0, the object holds "position":"3" and "recipe_position":0.
     */
    @Serializable(LogCategorySerializer::class)
    class PremiumTeaserClick(
        private val keyword: String,
        private val position: String,
        private val recipePosition: Int,
        private val metadata: String?,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.premium_teaser.click")
            put("keyword", keyword)
            put("position", position)
            put("recipe_position", recipePosition)
            put("metadata", metadata)
        }

        override val logEventName = "search.premium_teaser.click"
    }

    /**
     * The class name and the event name do not share words: BelteVioCarouselShow emits
     * "search.premium_recipe_carousel.show". Searching by event string finds this class, but
     * searching by class name will not find the event.
     */
    @Serializable(LogCategorySerializer::class)
    class BelteVioCarouselShow(
        private val position: String,
        private val keyword: String,
        private val order: Order,
        private val metadata: String,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.premium_recipe_carousel.show")
            put("position", position)
            put("keyword", keyword)
            put("order", order.value)
            put("metadata", metadata)
        }

        override val logEventName = "search.premium_recipe_carousel.show"

        /**
         * Has only POPULARITY, so "order" is always "popularity" for this event.
         */
        enum class Order(val value: String) {
            POPULARITY("popularity"),
        }
    }

    /**
     * Carries two positions: position as a String and recipePosition as an Int. recipeId is
     * required and written as a number.
     */
    @Serializable(LogCategorySerializer::class)
    class BelteVioCarouselRecipeClick(
        private val position: String,
        private val recipePosition: Int,
        private val keyword: String,
        private val order: Order,
        private val recipeId: Long,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.premium_recipe_carousel.recipe.click")
            put("position", position)
            put("recipe_position", recipePosition)
            put("keyword", keyword)
            put("order", order.value)
            put("recipe_id", recipeId)
        }

        override val logEventName = "search.premium_recipe_carousel.recipe.click"

        enum class Order(val value: String) {
            POPULARITY("popularity"),
        }
    }

    /**
     * Its Order enum holds only RECENT, so "order" is always "recent" here, unlike the carousel
     * events, which always write "popularity".
     */
    @Serializable(LogCategorySerializer::class)
    class BelteVioInsertionShow(
        private val keyword: String,
        private val position: String,
        private val order: Order,
        private val recipeId: Long,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.premium_recipe_insertion.show")
            put("keyword", keyword)
            put("position", position)
            put("order", order.value)
            put("recipe_id", recipeId)
        }

        override val logEventName = "search.premium_recipe_insertion.show"

        enum class Order(val value: String) {
            RECENT("recent"),
        }
    }

    /**
     * Same fields and Order values as BelteVioInsertionShow, under the click event name.
     */
    @Serializable(LogCategorySerializer::class)
    class BelteVioInsertionClick(
        private val keyword: String,
        private val position: String,
        private val order: Order,
        private val recipeId: Long,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.premium_recipe_insertion.click")
            put("keyword", keyword)
            put("position", position)
            put("order", order.value)
            put("recipe_id", recipeId)
        }

        override val logEventName = "search.premium_recipe_insertion.click"

        enum class Order(val value: String) {
            RECENT("recent"),
        }
    }

    /**
     * resourceId is a required Long written as a JSON number. All four fields are non-null.
     */
    @Serializable(LogCategorySerializer::class)
    class PsContents_202505Show(
        private val keyword: String,
        private val position: String,
        private val resourceId: Long,
        private val metadata: String,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.ps_contents_202505.show")
            put("keyword", keyword)
            put("position", position)
            put("resource_id", resourceId)
            put("metadata", metadata)
        }

        override val logEventName = "search.ps_contents_202505.show"
    }

    /**
     * Has no position field, only keyword, resourceId and metadata.
     */
    @Serializable(LogCategorySerializer::class)
    class PsContents_202505CoverImageClick(
        private val keyword: String,
        private val resourceId: Long,
        private val metadata: String,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.ps_contents_202505.cover_image.click")
            put("keyword", keyword)
            put("resource_id", resourceId)
            put("metadata", metadata)
        }

        override val logEventName = "search.ps_contents_202505.cover_image.click"
    }

    /**
     * Holds two Long ids, recipeId and resourceId, with position between them in the constructor.
     * Both are written as numbers under "recipe_id" and "resource_id".
     */
    @Serializable(LogCategorySerializer::class)
    class PsContents_202505RecipeClick(
        private val keyword: String,
        private val recipeId: Long,
        private val position: String,
        private val resourceId: Long,
        private val metadata: String,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.ps_contents_202505.recipe.click")
            put("keyword", keyword)
            put("recipe_id", recipeId)
            put("position", position)
            put("resource_id", resourceId)
            put("metadata", metadata)
        }

        override val logEventName = "search.ps_contents_202505.recipe.click"
    }

    /**
     * Same three fields as PsContents_202505CoverImageClick, under its own event name.
     */
    @Serializable(LogCategorySerializer::class)
    class PsContents_202505ViewMoreAfterSubscribingPsClick(
        private val keyword: String,
        private val resourceId: Long,
        private val metadata: String,
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.ps_contents_202505.view_more_after_subscribing_ps.click")
            put("keyword", keyword)
            put("resource_id", resourceId)
            put("metadata", metadata)
        }

        override val logEventName = "search.ps_contents_202505.view_more_after_subscribing_ps.click"
    }

    /**
     * All three fields are nullable. cookbookId is a String, so a present id is written as a JSON
     * string rather than a number.
     */
    @Serializable(LogCategorySerializer::class)
    class OpenPeopleTab(
        private val keyword: String?,
        private val cookbookId: String?,
        private val via: String?
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.open_people_tab")
            put("keyword", keyword)
            put("cookbook_id", cookbookId)
            put("via", via)
        }

        override val logEventName = "search.open_people_tab"
    }

    /**
     * keyword and recipeId are both required, giving a fixed three-key payload.
     */
    @Serializable(LogCategorySerializer::class)
    class PaywallRecipeShow(
        private val keyword: String,
        private val recipeId: Long
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.paywall_recipe.show")
            put("keyword", keyword)
            put("recipe_id", recipeId)
        }

        override val logEventName = "search.paywall_recipe.show"
    }

    /**
     * Same fields as PaywallRecipeShow, under the click event name.
     */
    @Serializable(LogCategorySerializer::class)
    class PaywallRecipeClick(
        private val keyword: String,
        private val recipeId: Long
    ) : SearchLog() {
        override val properties = buildJsonObject {
            put("event", "search.paywall_recipe.click")
            put("keyword", keyword)
            put("recipe_id", recipeId)
        }

        override val logEventName = "search.paywall_recipe.click"
    }

    /**
     * Each factory returns the concrete event class it builds, since the return type is inferred
     * from the expression body. Most pass arguments by position in the same order as the
     * constructor, so changing a constructor's parameter order requires the matching change here.
     */
    companion object {
        fun bannerOnboardingShow(ref: BannerOnboardingShow.Ref, searchBarInput: String) = BannerOnboardingShow(ref, searchBarInput)

        fun chipQueryClick(ref: ChipQueryClick.Ref, keyword: String, suggestionType: String, position: String) = ChipQueryClick(ref, keyword, suggestionType, position)

        /**
         * via is non-null here too, so the factory matches the constructor's nullability field by
         * field.
         */
        fun countryFilterChipClick(keyword: String?, via: String, ref: String?) = CountryFilterChipClick(keyword, via, ref)

        fun tipSearchClick(keyword: String) = TipSearchClick(keyword)

        fun historicalSuggestionClick(keyword: String, position: String) = HistoricalSuggestionClick(keyword, position)

        fun historicalSuggestionDelete(keyword: String, position: String) = HistoricalSuggestionDelete(keyword, position)

        fun historicalSuggestionDeleteAll(metadata: String) = HistoricalSuggestionDeleteAll(metadata)

        fun historicalSuggestionShow(metadata: String) = HistoricalSuggestionShow(metadata)

        fun spellingSuggestionShow(keyword: String, searchBarInput: String) = SpellingSuggestionShow(keyword, searchBarInput)

        /**
         * keyword comes before searchBarInput, and both are Strings. Swapping them at a call site
         * compiles and writes each value under the other key.
         */
        fun spellingSuggestionClick(keyword: String, searchBarInput: String) = SpellingSuggestionClick(
            keyword,
            searchBarInput
        )

        fun translateSuggestionShow(keyword: String, ref: String?) = TranslateSuggestionShow(keyword, ref)

        fun translateSuggestionClick(keyword: String, ref: String?) = TranslateSuggestionClick(keyword, ref)

        fun suggestionShow(keyword: String, metadata: String, suggestionType: String) = SuggestionShow(keyword, metadata, suggestionType)

        /**
         * searchBarInput and keyword are adjacent Strings, so their order at call sites is not
         * checked by the compiler. suggestionType must come from SuggestionClick's own enum.
         */
        fun suggestionClick(
            searchBarInput: String,
            keyword: String,
            suggestionType: SuggestionClick.SuggestionType,
            userId: Long?,
            position: String
        ) = SuggestionClick(
            searchBarInput,
            keyword,
            suggestionType,
            userId,
            position
        )

        fun suggestionShowMoreButtonClick(searchBarInput: String) = SuggestionShowMoreButtonClick(
            searchBarInput
        )

        /**
         * Takes no arguments and builds a new SendFeedbackClick on every call.
         */
        fun sendFeedbackClick() = SendFeedbackClick()

        fun popularOnboardingShow(ref: PopularOnboardingShow.Ref, searchBarInput: String) = PopularOnboardingShow(ref, searchBarInput)

        fun latestOnboardingShow(ref: LatestOnboardingShow.Ref, searchBarInput: String) = LatestOnboardingShow(ref, searchBarInput)

        fun fromMylibraryViewAllClick(ref: FromMylibraryViewAllClick.Ref, keyword: String?, metadata: String?) = FromMylibraryViewAllClick(ref, keyword, metadata)

        /**
         * page and position are nullable Ints, and keyword and metadata are nullable Strings, so
         * all four can be omitted by passing null. ref and suggestionType are required.
         */
        fun fromMylibraryRecipesShow(
            ref: FromMylibraryRecipesShow.Ref,
            page: Int?,
            keyword: String?,
            position: Int?,
            suggestionType: String,
            metadata: String?
        ) = FromMylibraryRecipesShow(
            ref,
            page,
            keyword,
            position,
            suggestionType,
            metadata
        )

        /**
         * recipeId (Long?) and position (Int?) have different types, so swapping them fails to
         * compile unless the value fits both types.
         */
        fun fromMylibraryRecipesClick(
            ref: FromMylibraryRecipesClick.Ref,
            page: Int?,
            keyword: String?,
            recipeId: Long?,
            position: Int?,
            suggestionType: String
        ) = FromMylibraryRecipesClick(
            ref,
            page,
            keyword,
            recipeId,
            position,
            suggestionType
        )

        fun trendingKeywordsClick(keyword: String, position: String, category: String) = TrendingKeywordsClick(keyword, position, category)

        fun trendingKeywordsShow(metadata: String, category: String) = TrendingKeywordsShow(metadata, category)

        /**
         * Identical parameters to visualGuidesShow below. Only the event class and its event name
         * differ.
         */
        fun guideShowImages(page: Int, position: String, keyword: String, metadata: String, suggestionType: String) = GuideShowImages(
            page,
            position,
            keyword,
            metadata,
            suggestionType
        )

        fun visualGuidesShow(page: Int, position: String, keyword: String, metadata: String, suggestionType: String) = VisualGuidesShow(
            page,
            position,
            keyword,
            metadata,
            suggestionType
        )

        /**
         * Requires GuideClickImages.SuggestionType, so a SuggestionClick.SuggestionType cannot be
         * passed even where the strings would look alike.
         */
        fun guideClickImages(keyword: String, position: String, suggestionType: GuideClickImages.SuggestionType) = GuideClickImages(
            keyword,
            position,
            suggestionType
        )

        /**
         * position, searchBarInput, keyword and metadata are all Strings passed by position, so
         * their order has to match the constructor exactly.
         */
        fun q2qCarouselShow(page: Int, position: String, searchBarInput: String, keyword: String, metadata: String) = Q2qCarouselShow(
            page,
            position,
            searchBarInput,
            keyword,
            metadata
        )

        fun q2qCarouselClick(position: String, keyword: String, recipeId: Long) = Q2qCarouselClick(position, keyword, recipeId)

        /**
         * Parameters follow the constructor order: keyword, recipeId, position, ref.
         */
        fun popularRecipeShow(
            keyword: String,
            recipeId: Long,
            position: String,
            ref: PopularRecipeShow.Ref
        ) = PopularRecipeShow(
            keyword, recipeId, position, ref
        )

        fun yourRecipesShow(
            page: Int,
            position: String,
            keyword: String,
            metadata: String,
            suggestionType: String,
        ) = YourRecipesShow(
            page,
            position,
            keyword,
            metadata,
            suggestionType,
        )

        /**
         * Both fields are required. page reaches the JSON as a number.
         */
        fun yourRecipesLoad(
            page: Int,
            keyword: String,
        ) = YourRecipesLoad(
            page,
            keyword,
        )

        /**
         * recipeId and lorvibexId are both Long?. Swapping them compiles and logs each id under
         * the other's key.
         */
        fun yourRecipesClick(
            page: Int,
            position: String,
            keyword: String,
            recipeId: Long?,
            lorvibexId: Long?,
            suggestionType: String,
        ) = YourRecipesClick(
            page,
            position,
            keyword,
            recipeId,
            lorvibexId,
            suggestionType,
        )

        /**
         * recipeId and lorvibexId share a type, as do position and keyword. The order must match
         * the constructor exactly.
         */
        fun yourRecipesDetailsPageClick(
            page: Int,
            position: String,
            keyword: String,
            recipeId: Long?,
            lorvibexId: Long?,
            ref: YourRecipesDetailsPageClick.Ref,
        ) = YourRecipesDetailsPageClick(
            page,
            position,
            keyword,
            recipeId,
            lorvibexId,
            ref,
        )

        /**
         * position, keyword and metadata are all Strings, passed in constructor order.
         */
        fun savedRecipesShow(
            position: String,
            keyword: String,
            metadata: String
        ) = SavedRecipesShow(position, keyword, metadata)

        fun savedRecipesClick(
            position: String,
            keyword: String,
            recipeId: Long
        ) = SavedRecipesClick(position, keyword, recipeId)

        fun premiumContentsShow(metadata: String?) = PremiumContentsShow(metadata)

        /**
         * Only metadata may be null. target and position are both Strings and are passed by
         * position.
         */
        fun premiumContentsClick(target: String, position: String, metadata: String?) = PremiumContentsClick(
            target,
            position,
            metadata
        )

        fun ingredientsPromptShow(
            ref: IngredientsPromptShow.Ref,
            metadata: String,
            suggestionType: String,
        ) = IngredientsPromptShow(
            ref,
            metadata,
            suggestionType,
        )

        /**
         * Passes every argument after ref by name, so reordering the constructor's String
         * parameters would still map each value to the right field here, unlike the positional
         * factories.
         */
        fun ingredientsPromptClick(
            ref: IngredientsPromptClick.Ref,
            keyword: String,
            suggestionType: String,
            position: String,
        ) = IngredientsPromptClick(
            ref,
            keyword = keyword,
            suggestionType = suggestionType,
            position = position,
        )

        fun ingredientsPromptSubmit(
            ref: IngredientsPromptSubmit.Ref,
            metadata: String,
            suggestionType: String,
        ) = IngredientsPromptSubmit(
            ref,
            metadata,
            suggestionType,
        )

        /**
         * Uses named arguments like ingredientsPromptClick, so keyword, suggestionType and
         * position stay matched to their fields even if the constructor's order changes.
         */
        fun ingredientsPromptUnselect(
            ref: IngredientsPromptUnselect.Ref,
            keyword: String,
            suggestionType: String,
            position: String,
        ) = IngredientsPromptUnselect(
            ref,
            keyword = keyword,
            suggestionType = suggestionType,
            position = position,
        )

        /**
         * The order differs from most factories: position comes before page. Passing page second
         * would fail to compile, because it is an Int.
         */
        fun appDownloadPromptShow(
            ref: AppDownloadPromptShow.Ref,
            position: String,
            page: Int,
            keyword: String,
        ) = AppDownloadPromptShow(
            ref,
            position,
            page,
            keyword,
        )

        fun tipsHolisticSearchLoad(
            page: Int,
            keyword: String
        ) = TipsHolisticSearchLoad(page, keyword)

        /**
         * position, keyword and metadata are all Strings and are passed in constructor order.
         */
        fun tipsHolisticSearchShow(
            page: Int,
            position: String,
            keyword: String,
            metadata: String
        ) = TipsHolisticSearchShow(
            page,
            position,
            keyword,
            metadata
        )

        fun tipsHolisticSearchClick(
            page: Int,
            position: String,
            keyword: String,
            tipId: Long
        ) = TipsHolisticSearchClick(
            page,
            position,
            keyword,
            tipId
        )

        /**
         * Same parameters as tipsHolisticSearchClick, building the details-page event instead.
         */
        fun tipsHolisticSearchDetailsPageClick(
            page: Int,
            position: String,
            keyword: String,
            tipId: Long
        ) = TipsHolisticSearchDetailsPageClick(
            page,
            position,
            keyword,
            tipId
        )

        fun premiumTeaserShow(keyword: String, position: String, metadata: String?) =
            PremiumTeaserShow(
                keyword,
                position,
                metadata
            )

        /**
         * recipePosition is an Int and position a String, so mixing them up does not compile.
         */
        fun premiumTeaserClick(keyword: String, position: String, recipePosition: Int, metadata: String?) = PremiumTeaserClick(
            keyword,
            position,
            recipePosition,
            metadata
        )

        /**
         * order must be BelteVioCarouselShow.Order, so the written value can only be "popularity".
         */
        fun belteVioCarouselShow(position: String, keyword: String, order: BelteVioCarouselShow.Order, metadata: String) = BelteVioCarouselShow(
            position,
            keyword,
            order,
            metadata
        )

        /**
         * The argument order is position, recipePosition, keyword, order, recipeId, and it matches
         * the constructor. Only recipeId is a Long.
         */
        fun belteVioCarouselRecipeClick(position: String, recipePosition: Int, keyword: String, order: BelteVioCarouselRecipeClick.Order, recipeId: Long) =
            BelteVioCarouselRecipeClick(
                position,
                recipePosition,
                keyword,
                order,
                recipeId
            )

        /**
         * order must be BelteVioInsertionShow.Order, so "order" is written as "recent".
         */
        fun belteVioInsertionShow(keyword: String, position: String, order: BelteVioInsertionShow.Order, recipeId: Long) = BelteVioInsertionShow(
            keyword,
            position,
            order,
            recipeId
        )

        fun belteVioInsertionClick(keyword: String, position: String, order: BelteVioInsertionClick.Order, recipeId: Long) = BelteVioInsertionClick(
            keyword,
            position,
            order,
            recipeId
        )

        /**
         * resourceId is a required Long. keyword, position and metadata are Strings passed in
         * constructor order.
         */
        fun psContents_202505Show(keyword: String, position: String, resourceId: Long, metadata: String) = PsContents_202505Show(
            keyword,
            position,
            resourceId,
            metadata
        )

        fun psContents_202505CoverImageClick(keyword: String, resourceId: Long, metadata: String) = PsContents_202505CoverImageClick(
            keyword,
            resourceId,
            metadata
        )

        /**
         * recipeId and resourceId are both Longs separated by position, so swapping the two ids
         * compiles and writes each under the other key.
         */
        fun psContents_202505RecipeClick(keyword: String, recipeId: Long, position: String, resourceId: Long, metadata: String) = PsContents_202505RecipeClick(
            keyword,
            recipeId,
            position,
            resourceId,
            metadata
        )

        fun psContents_202505ViewMoreAfterSubscribingPsClick(keyword: String, resourceId: Long, metadata: String) = PsContents_202505ViewMoreAfterSubscribingPsClick(
            keyword,
            resourceId,
            metadata
        )

        /**
         * All three arguments may be null, and each null becomes a JSON null in the event.
         */
        fun openPeopleTab(keyword: String?, cookbookId: String?, via: String?) = OpenPeopleTab(
            keyword,
            cookbookId,
            via
        )

        /**
         * Forwards both required values. The event always has "keyword" and a numeric "recipe_id".
         */
        fun paywallRecipeShow(keyword: String, recipeId: Long) =
            PaywallRecipeShow(keyword, recipeId)

        fun paywallRecipeClick(keyword: String, recipeId: Long) =
            PaywallRecipeClick(keyword, recipeId)
    }
}
