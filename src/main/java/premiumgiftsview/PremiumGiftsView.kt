/*
 * Defines the gift collection page's contract: a view state that is loading, failed or showing a
 * title with its recipes, the actions the page reports, and the one-off events it is given back.
 * Both click actions carry the whole recipe, while the events that open a screen carry only a
 * recipe or user id.
 */
package premiumgiftsview

import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.gifts.PremiumGiftRecipe

/** A gift collection page: its title and recipes. */
sealed interface PremiumGiftsViewState {
    object Loading : PremiumGiftsViewState
    object Error : PremiumGiftsViewState
    data class Content(val title: String, val recipes: List<PremiumGiftRecipe>) : PremiumGiftsViewState
}

sealed interface PremiumGiftsViewAction {
    object NavigateBack : PremiumGiftsViewAction
    /** The error page's "try again". */
    object CallToAction : PremiumGiftsViewAction
    data class RecipeClicked(val recipe: PremiumGiftRecipe) : PremiumGiftsViewAction
    data class AuthorClicked(val recipe: PremiumGiftRecipe) : PremiumGiftsViewAction
}

sealed interface PremiumGiftsViewEvent {
    data class OpenRecipe(val id: RecipeId) : PremiumGiftsViewEvent
    data class OpenUserProfile(val id: UserId) : PremiumGiftsViewEvent
    object ShowFirstSnackbar : PremiumGiftsViewEvent
    object ShowSecondSnackbar : PremiumGiftsViewEvent
    object NavigateUp : PremiumGiftsViewEvent
}
