/*
 * Builds the list of result item types that a search request declares it can display. getItemTypes
 * picks a list by sort order. Feature toggles decide which of the bookmark-style sections are
 * included, and premium flags decide which promotional types are added. The premium flags are
 * captured once when the provider is built. The toggles are re-read every time a list is built.
 */
package app.search6

import com.torvera.android.openapi.data.SearchResultsItemTypeDTO.*
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import premium.repository.PremiumInfoRepository

internal class SearchItemTypesProvider(
    premiumInfoRepository: PremiumInfoRepository,
    featureTogglesRepository: FeatureToggleStore
) {
    private val featureToggles = featureTogglesRepository
    /**
     * Read once at construction, so a change in premium state is only seen by a new provider
     * instance.
     */
    private val isPremiumUser = premiumInfoRepository.isPremiumFeatureEnabled()
    private val hasSubscription = premiumInfoRepository.isPremiumOverridden()

    /**
     * Of bookmarks, searched recipes and library recipes, at most one is included. With both
     * toggles off, only bookmarks is included. With exactly one toggle on, only its own type is
     * included. With both on, none of the three is included. Delicious ways is added only on the
     * first page.
     */
    private fun buildBaseItemTypes(isFirstRequest: Boolean) = listOfNotNull(
        SEARCH_RESULTS_SLASH_TITLE,
        SEARCH_RESULTS_SLASH_VISUAL_GUIDES,
        SEARCH_RESULTS_SLASH_BOOKMARKS.takeUnless { isYourSearchedRecipesEnabled() || isLibraryRecipesEnabled() },
        SEARCH_RESULTS_SLASH_YOUR_SEARCHED_RECIPES.takeIf { isYourSearchedRecipesEnabled() && isLibraryRecipesEnabled().not() },
        SEARCH_RESULTS_SLASH_LIBRARY_RECIPES.takeIf { isYourSearchedRecipesEnabled().not() && isLibraryRecipesEnabled() },
        SEARCH_RESULTS_SLASH_DELICIOUS_WAYS.takeIf { isDeliciousWaysEnabled() && isFirstRequest },
        SEARCH_RESULTS_SLASH_SPELLING_SUGGESTION,
        SEARCH_RESULTS_SLASH_ADD_RECIPE_PROMPT
    )

    private fun isDeliciousWaysEnabled() = featureToggles.isToggleEnabled(FeatureToggle.DELICIOUS_WAYS)
    private fun isLibraryRecipesEnabled() = featureToggles.isToggleEnabled(FeatureToggle.SEARCH_RESULTS_LIBRARY_RECIPES)
    private fun isYourSearchedRecipesEnabled() = featureToggles.isToggleEnabled(FeatureToggle.YOUR_SEARCHED_RECIPES)

    private fun buildPopularityItemTypes(isFirstRequest: Boolean) = buildBaseItemTypes(isFirstRequest) + listOf(
        SEARCH_RESULTS_SLASH_PREMIUM_RECIPE,
        SEARCH_RESULTS_SLASH_REFERRAL_BANNER,
        SEARCH_RESULTS_SLASH_SUBSCRIPTION_MESSAGE,
        SEARCH_RESULTS_SLASH_PREMIUM_RECIPE_CAROUSEL
    )

    /**
     * Users who are not premium get only the base list here, with no promotional types.
     */
    private fun buildBaseItemTypesForUser(isFirstRequest: Boolean) = if (isPremiumUser) {
        buildPremiumItemTypes(isFirstRequest)
    } else {
        buildBaseItemTypes(isFirstRequest)
    }

    /**
     * Premium users without the override flag also get the banner, paywall and promotion types.
     * Overridden users get just the base list.
     */
    private fun buildPremiumItemTypes(isFirstRequest: Boolean) = if (hasSubscription) {
        buildBaseItemTypes(isFirstRequest)
    } else {
        buildBaseItemTypes(isFirstRequest) + listOf(
            SEARCH_RESULTS_SLASH_PREMIUM_BANNER,
            SEARCH_RESULTS_SLASH_EXPERIMENTAL_PAYWALL_RECIPE,
            SEARCH_RESULTS_SLASH_PREMIUM_RECIPE_PROMOTION
        )
}

    /**
     * RECENT uses the user-dependent list plus plain recipes. POPULARITY ignores premium state and
     * has no plain recipe type.
     */
    fun getItemTypes(order: SearchSortType, isFirstRequest: Boolean) = when (order) {
        SearchSortType.RECENT -> buildBaseItemTypesForUser(isFirstRequest) + listOf(
            SEARCH_RESULTS_SLASH_RECIPE
        )
        SearchSortType.POPULARITY -> buildPopularityItemTypes(isFirstRequest)
    }
}
