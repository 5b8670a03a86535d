/*
 * Gives each constant a fixed string key in dotted form, all under the recipe.search prefix. key
 * is the only field, and nothing here maps a key back to a constant, so editing a key string
 * leaves the constant's name and ordinal unchanged.
 */
package com.torvera.android.entity.search

/**
 * Source refers to where a search action was initiated from within the app.
 */
enum class SearchSource(val key: String) {

    TYPED_QUERY("recipe.search.typed_query"),

    SPELLING_SUGGESTION("recipe.search.spelling_suggestion"),

    SEARCH_HISTORICAL_SUGGESTION("recipe.search.historical_suggestion"),

    /**
     * This is separate from SEARCH_HISTORICAL_SUGGESTION: this key ends in history, and the other
     * ends in historical_suggestion.
     */
    HISTORY_SUGGESTION("recipe.search.history"),

    TRENDING_KEYWORDS("recipe.search.trending_keywords"),

    AUTOCOMPLETE_SUGGESTION("recipe.search.suggestion"),

    DEEP_LINK("recipe.search.deep_link"),

    GUIDED_IMAGES("recipe.search.guided_images"),

    HASHTAG("recipe.search.hashtag"),

    INGREDIENT_DETAIL_PAGE("recipe.search.feed_ingredient"),

    RECIPE_TAGS_DETAIL_PAGE("recipe.search.feed_tag"),

    FEED_SEASONAL_CAROUSEL("recipe.search.feed_seasonal_event"),

    FEED_SEASONAL_INGREDIENT_CAROUSEL("recipe.search.feed_ingredient"),

    FEED_SEASONAL_INGREDIENT_COOKING_SUGGESTION("recipe.search.feed_ingredient_cooking_suggestion"),

    FILTERED_QUERY("recipe.search.filtered_query"),

    CHIP_QUERY("recipe.search.chip_query"),

    INGREDIENT_FRIDGE("recipe.search.ingredient_fridge"),

    RECIPE_SEARCH_TRANSLATE("recipe.search.translate"),

    FEED_FRIDGE_INGREDIENT("recipe.search.feed_ingredient_fridge"),

    FEED_TASTE_MOOD("recipe.search.feed_taste_mood"),

    FEED_MY_REPERTOIRE("recipe.search.feed_my_repertoire"),

    FEED_COOKING_TOOL("recipe.search.feed_cooking_tools"),

    INBOX("recipe.search.inbox"),

    REMOTE_NOTIFICATION("recipe.search.remote_notification"),

    /**
     * This is the only key that is the prefix itself, with no further segment.
     */
    DEFAULT("recipe.search")
}
