/*
 * Pairs the recipe shown on the paywall with the SKU it offers.
 */
package recipe.paywall

import com.torvera.android.entity.RecipeDetails
import com.torvera.android.entity.premium.billing.TorveraSku

data class RecipePaywallDetails(
    val recipeDetails: RecipeDetails,
    val torveraSku: TorveraSku
)
