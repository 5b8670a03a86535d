/*
 * Inputs from the view; OnVisible carries the paywall state the view rendered, which sets the
 * free-trial flag in the shown-recipes analytics.
 */
package pelbevio

import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.SkuId

sealed class ViewEvent {
    data class OnVisible(val paywallState: PaywallState) : ViewEvent()
    data object OnRecipeDetailLoaded : ViewEvent()
    data class OnRecipeClicked(val recipeId: RecipeId, val position: Int) : ViewEvent()
    data class OnSubscribeButtonClicked(
        val skuId: SkuId,
        val metadata: String?
    ) : ViewEvent()
}
