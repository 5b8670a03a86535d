/*
 * Lists the wire strings that identify each kind of search result item, used as the type property
 * of SearchResultsItemDTO. Each constant carries its string twice: in @Json, which Moshi uses when
 * reading and writing, and in value, which toString returns. When adding or renaming a constant,
 * keep both copies identical, or logging and string building will disagree with what goes over the
 * wire.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SearchResultsItemTypeDTO(val value: String) {
    @Json(name = "search_results/recipe")
    SEARCH_RESULTS_SLASH_RECIPE("search_results/recipe"),

    @Json(name = "search_results/visual_guides")
    SEARCH_RESULTS_SLASH_VISUAL_GUIDES("search_results/visual_guides"),

    @Json(name = "search_results/bookmarks")
    SEARCH_RESULTS_SLASH_BOOKMARKS("search_results/bookmarks"),

    @Json(name = "search_results/popular_promo_recipe")
    SEARCH_RESULTS_SLASH_POPULAR_PROMO_RECIPE("search_results/popular_promo_recipe"),

    @Json(name = "search_results/premium_banner")
    SEARCH_RESULTS_SLASH_PREMIUM_BANNER("search_results/premium_banner"),

    @Json(name = "search_results/premium_teaser_banner")
    SEARCH_RESULTS_SLASH_PREMIUM_TEASER_BANNER("search_results/premium_teaser_banner"),

    @Json(name = "search_results/premium_recipe")
    SEARCH_RESULTS_SLASH_PREMIUM_RECIPE("search_results/premium_recipe"),

    @Json(name = "search_results/premium_recipe_carousel")
    SEARCH_RESULTS_SLASH_PREMIUM_RECIPE_CAROUSEL("search_results/premium_recipe_carousel"),

    @Json(name = "search_results/title")
    SEARCH_RESULTS_SLASH_TITLE("search_results/title"),

    @Json(name = "search_results/spelling_suggestion")
    SEARCH_RESULTS_SLASH_SPELLING_SUGGESTION("search_results/spelling_suggestion"),

    @Json(name = "search_results/add_recipe_prompt")
    SEARCH_RESULTS_SLASH_ADD_RECIPE_PROMPT("search_results/add_recipe_prompt"),

    @Json(name = "search_results/referral_banner")
    SEARCH_RESULTS_SLASH_REFERRAL_BANNER("search_results/referral_banner"),

    @Json(name = "search_results/subscription_message")
    SEARCH_RESULTS_SLASH_SUBSCRIPTION_MESSAGE("search_results/subscription_message"),

    @Json(name = "search_results/expanded_q2q")
    SEARCH_RESULTS_SLASH_EXPANDED_Q2Q("search_results/expanded_q2q"),

    @Json(name = "search_results/your_searched_recipes")
    SEARCH_RESULTS_SLASH_YOUR_SEARCHED_RECIPES("search_results/your_searched_recipes"),

    @Json(name = "search_results/delicious_ways")
    SEARCH_RESULTS_SLASH_DELICIOUS_WAYS("search_results/delicious_ways"),

    @Json(name = "search_results/library_recipes")
    SEARCH_RESULTS_SLASH_LIBRARY_RECIPES("search_results/library_recipes"),

    @Json(name = "search_results/experimental_paywall_recipe")
    SEARCH_RESULTS_SLASH_EXPERIMENTAL_PAYWALL_RECIPE("search_results/experimental_paywall_recipe"),

    @Json(name = "search_results/premium_recipe_promotion")
    SEARCH_RESULTS_SLASH_PREMIUM_RECIPE_PROMOTION("search_results/premium_recipe_promotion");

    /**
     * String templates and concatenation therefore give the wire form, for example
     * "search_results/title" rather than SEARCH_RESULTS_SLASH_TITLE.
     */
    override fun toString(): String = value

    /**
     * The empty companion lets extension functions be declared so they can be called on the enum's
     * type name.
     */
    companion object
}
