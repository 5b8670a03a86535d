/*
 * Defines a closed set of one-shot actions the search home screen can request, mostly navigation
 * plus an error message and a billing start. Cases with no payload are singletons, and the rest
 * are data classes carrying what the handler needs. Because the hierarchy is sealed, a when over
 * it can be exhaustive.
 */
package search.home

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Text
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.search.CategoryItem
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.mobile.kmp.type.FindMethod
import billing2.BillingRequestData

sealed class SearchHomeEffect {
    data object LaunchFullLatestPublishedRecipesScreen : SearchHomeEffect()
    data object LaunchFullRecentlyViewedRecipesScreen : SearchHomeEffect()
    /**
     * Only recipeId and findMethod are required; recipe and via default to null, and
     * legacyFindMethod defaults to SEARCH_TAB.
     */
    data class LaunchRecipeView(
        val recipeId: RecipeId,
        val recipe: Recipe? = null,
        val legacyFindMethod: LegacyFindMethod = LegacyFindMethod.SEARCH_TAB,
        val findMethod: FindMethod,
        val via: LegacyVia? = null
    ) : SearchHomeEffect()

    data class LaunchByDeepLinkUrl(val url: String) : SearchHomeEffect()

    data object LaunchSearchSuggestions : SearchHomeEffect()
    data class LaunchSearchResult(val queryParams: SearchQueryParams) : SearchHomeEffect()
    data class LaunchCategoryScreen(val categoryItem: CategoryItem) : SearchHomeEffect()

    data class ShowErrorMessage(val message: Text) : SearchHomeEffect()
    /**
     * Carries the content URL together with the user's registration flag.
     */
    data class LaunchPremiumContents(
        val url: String,
        val isUserRegistered: Boolean
    ) : SearchHomeEffect()

    data class StartBillingProcess(val data: BillingRequestData) : SearchHomeEffect()

    /**
     * Carries only the redeem URL for a promo code.
     */
    data class LaunchByGoogleIabOnetimePromoCode(val redeemUrl: String) : SearchHomeEffect()

    // Never instantiated; the accessor always throws.
    class LaunchWithLegacyVia protected constructor() : SearchHomeEffect() {
        val via: LegacyVia
            get() = throw NullPointerException()
    }

    data object LaunchSeeMoreCategoryScreen : SearchHomeEffect()
    data object LaunchFullSearchHistoryScreen : SearchHomeEffect()
    data object LaunchHallOfFameEntriesScreen : SearchHomeEffect()
}
