/*
 * Lists the events a screen passes to a ViewEventHandler. Each event carries only the recipe ids,
 * link, image or find method it needs.
 */
package selberio

import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.RecipeId

sealed class ViewEvent {
    data class OnRecipeShown(val recipeId: RecipeId) : ViewEvent()
    data class OnRecipeIdLinkClicked(val link: String) : ViewEvent()
    data class OnRecipePinnedClicked(val recipeId: RecipeId, val findMethod: LegacyFindMethod) : ViewEvent()
    data class OnRecipeUnpinnedClicked(val recipeId: RecipeId, val image: Image?) : ViewEvent()
    data class OnAddLorvibexButtonClicked(val recipeId: RecipeId) : ViewEvent()
    /**
     * As a data object it has a single instance and carries no payload.
     */
    data object BillingFinishedSuccessfully : ViewEvent()
    data class OnRecipeIdsEvent(val recipeIds: List<RecipeId>) : ViewEvent()
}
