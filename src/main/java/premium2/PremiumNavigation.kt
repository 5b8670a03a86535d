/*
 * Navigation targets from the premium screen: billing for a sku with an optional subscription
 * offer id, or a recipe, each carrying a RecipeId.
 */
package premium2

import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.SkuId

sealed class PremiumNavigation {
    data class GoToBilling(
        val skuId: SkuId,
        val applyingSubscriptionOfferId: String?,
        val recipeId: RecipeId
    ) : PremiumNavigation()
    data class GoToRecipe(val recipeId: RecipeId) : PremiumNavigation()
}
