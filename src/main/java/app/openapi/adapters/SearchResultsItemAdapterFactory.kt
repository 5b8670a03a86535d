/*
 * Builds one Moshi polymorphic factory for SearchResultsItemDTO. It reads each item's "type"
 * string and hands the whole object to the adapter of the matching subtype, so a mixed list of
 * titles, recipes, banners, suggestions and carousels decodes into one list type. Each label is a
 * SearchResultsItemTypeDTO constant's value, so the string compared on the wire is that value, not
 * the constant's name. The factory acts only once it is added to a Moshi builder, and only when
 * the requested type is exactly SearchResultsItemDTO.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.SearchResultsAddRecipePromptDTO
import com.torvera.android.openapi.data.SearchResultsBookmarksDTO
import com.torvera.android.openapi.data.SearchResultsDeliciousWaysDTO
import com.torvera.android.openapi.data.SearchResultsExperimentalPaywallRecipeDTO
import com.torvera.android.openapi.data.SearchResultsItemDTO
import com.torvera.android.openapi.data.SearchResultsItemTypeDTO
import com.torvera.android.openapi.data.SearchResultsLibraryRecipesDTO
import com.torvera.android.openapi.data.SearchResultsPremiumBannerDTO
import com.torvera.android.openapi.data.SearchResultsBelteVioCarouselDTO
import com.torvera.android.openapi.data.SearchResultsBelteVioDTO
import com.torvera.android.openapi.data.SearchResultsBelteVioPromotionDTO
import com.torvera.android.openapi.data.SearchResultsRecipeDTO
import com.torvera.android.openapi.data.SearchResultsReferralBannerDTO
import com.torvera.android.openapi.data.SearchResultsSpellingSuggestionDTO
import com.torvera.android.openapi.data.SearchResultsSubscriptionMessageDTO
import com.torvera.android.openapi.data.SearchResultsTitleDTO
import com.torvera.android.openapi.data.SearchResultsVisualGuidesDTO
import com.torvera.android.openapi.data.SearchResultsYourSearchedRecipesDTO
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

// Picks the search result subtype from the "type" label of each item.
fun searchResultsItemFactory(): PolymorphicJsonAdapterFactory<SearchResultsItemDTO> {
    // Each withSubtype returns a new factory, so the whole chain must stay one expression whose
    // result is returned; a registration split off and dropped would be lost. Sixteen subtypes are
    // registered. Each label may appear only once, or withSubtype throws IllegalArgumentException
    // as soon as this function runs. No default value or fallback adapter is set, so an item whose
    // label is missing or not in this list makes decoding throw JsonDataException, and that fails
    // the enclosing decode. The PREMIUM_RECIPE labels, including the carousel and promotion ones,
    // map to the BelteVio types.
    return PolymorphicJsonAdapterFactory.of(SearchResultsItemDTO::class.java, "type")
        .withSubtype(SearchResultsTitleDTO::class.java, SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_TITLE.value)
        .withSubtype(
            SearchResultsRecipeDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_RECIPE.value
        )
        .withSubtype(
            SearchResultsBelteVioDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_PREMIUM_RECIPE.value
        )
        .withSubtype(
            SearchResultsVisualGuidesDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_VISUAL_GUIDES.value
        )
        .withSubtype(
            SearchResultsBookmarksDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_BOOKMARKS.value
        )
        .withSubtype(
            SearchResultsPremiumBannerDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_PREMIUM_BANNER.value
        )
        .withSubtype(
            SearchResultsSpellingSuggestionDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_SPELLING_SUGGESTION.value
        )
        .withSubtype(
            SearchResultsAddRecipePromptDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_ADD_RECIPE_PROMPT.value
        )
        .withSubtype(
            SearchResultsReferralBannerDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_REFERRAL_BANNER.value
        )
        .withSubtype(
            SearchResultsSubscriptionMessageDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_SUBSCRIPTION_MESSAGE.value
        )
        .withSubtype(
            SearchResultsYourSearchedRecipesDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_YOUR_SEARCHED_RECIPES.value
        )
        .withSubtype(
            SearchResultsDeliciousWaysDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_DELICIOUS_WAYS.value
        )
        .withSubtype(
            SearchResultsLibraryRecipesDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_LIBRARY_RECIPES.value
        )
        .withSubtype(
            SearchResultsExperimentalPaywallRecipeDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_EXPERIMENTAL_PAYWALL_RECIPE.value
        )
        .withSubtype(
            SearchResultsBelteVioCarouselDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_PREMIUM_RECIPE_CAROUSEL.value
        )
        .withSubtype(
            SearchResultsBelteVioPromotionDTO::class.java,
            SearchResultsItemTypeDTO.SEARCH_RESULTS_SLASH_PREMIUM_RECIPE_PROMOTION.value
        )
}
