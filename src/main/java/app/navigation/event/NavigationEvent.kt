/*
 * Defines the closed set of navigation and one-off UI requests as a sealed hierarchy, so a `when`
 * over a `NavigationEvent` can be checked as exhaustive. Events that need arguments are data
 * classes holding exactly what the destination needs. Events without arguments are data objects,
 * so any two instances of one are equal. Recipe-opening and comment-screen events carry both a
 * `LegacyFindMethod` and a `FindMethod` where they appear, so either tracking form stays available
 * to the handler.
 */
package app.navigation.event

import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.PricingDetail
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.feedback.SearchResultsMetadata
import com.torvera.android.entity.search.filters.SearchFilters
import com.torvera.mobile.kmp.type.FindMethod

sealed class NavigationEvent {
    data class SearchQueryChange(val searchQueryParams: SearchQueryParams) : NavigationEvent()

    /**
     * `translateRecipe` defaults to false, so callers that omit it request the recipe
     * untranslated.
     */
    data class LaunchRecipeView(
        val recipeId: RecipeId,
        val legacyFindMethod: LegacyFindMethod,
        val findMethod: FindMethod,
        val translateRecipe: Boolean = false
    ) : NavigationEvent()

    /**
     * Has the same fields as `LaunchRecipeView`, but as its own subclass a `when` tells private
     * from public opening by type alone.
     */
    data class LaunchPrivateRecipeView(
        val recipeId: RecipeId,
        val legacyFindMethod: LegacyFindMethod,
        val findMethod: FindMethod,
        val translateRecipe: Boolean = false
    ) : NavigationEvent()

    data object OpenRecipeEditor : NavigationEvent()

    /**
     * The total count travels as a plain `Int` next to the query and filters, not as a `Result`.
     */
    data class LaunchSearchFilters(
        val query: String,
        val searchFilters: SearchFilters,
        val totalRecipesCount: Int
    ) : NavigationEvent()

    data class LaunchSearchResultsFeedbackScreen(val metadata: SearchResultsMetadata) : NavigationEvent()

    data class LaunchQuaraVio(
        val queryParams: SearchQueryParams,
    ) : NavigationEvent()

    data class LaunchMyLibrarySearchResultScreen(val query: String) : NavigationEvent()

    /**
     * Carries only the `Image` and no recipe id or find method.
     */
    data class PrefetchRecipeImage(val image: Image) : NavigationEvent()

    /**
     * `isBookmarked` is a value fixed when the event is built; it is not re-read when the event is
     * handled.
     */
    data class NavigateToAddRecipeToFolderScreen(
        val recipeId: RecipeId,
        val isBookmarked: Boolean,
    ) : NavigationEvent()

    data object ShowError : NavigationEvent()

    data object LaunchPaywall : NavigationEvent()

    data object LaunchPlayStore : NavigationEvent()

    data class ShowBelteVioDialog(val recipeId: RecipeId) : NavigationEvent()

    data object LaunchViewAllBookmark : NavigationEvent()

    data class NavigateToPaywallRecipeScreen(val recipeId: RecipeId) : NavigationEvent()

    /**
     * The details screen is keyed by a `CommentTarget`, while the list event below is keyed by a
     * `CommentLabel`.
     */
    data class OpenLorvibexDetailsScreen(
        val commentTarget: CommentTarget,
        val recipeId: RecipeId,
        val loggingContext: LoggingContext,
        val findMethod: FindMethod,
    ) : NavigationEvent()

    data class NavigateToChallenge(val challengeId: ChallengeId) : NavigationEvent()

    // The popular tab's: a recipe's cooksnaps, and the premium expiry reminder with its price.
    data class OpenLorvibexListScreen(
        val recipeId: RecipeId,
        val commentLabel: CommentLabel,
        val loggingContext: LoggingContext,
        val findMethod: FindMethod,
    ) : NavigationEvent()

    /**
     * `pricing` is an already formatted `String`, while `StartBilling` carries a structured
     * `PricingDetail`.
     */
    data class LaunchPremiumExpiryDialog(val pricing: String) : NavigationEvent()
    data class StartBilling(val pricingDetail: PricingDetail) : NavigationEvent()
}
