/*
 * Fetches the recipe's details and picks the SKU to offer, then joins both into one
 * RecipePaywallDetails. The recipe details are fetched even when a SKU is passed in.
 */
package recipe.paywall

import com.torvera.android.entity.RecipeDetails
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.TorveraSku
import premium.paywall3.GetSkuDetailsUseCase
import recipe.usecase.GetRecipeDetailsUseCase

class GetRecipePaywallDetailsUseCase(
    private val getRecipeDetailsUseCase: GetRecipeDetailsUseCase,
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase
) {
    suspend operator fun invoke(recipeId: RecipeId, torveraSku: TorveraSku?): RecipePaywallDetails {
        val recipeDetails = getRecipeDetailsUseCase.getRecipeDetails(recipeId.value.toString(), false)
        // A SKU passed by the caller wins. Otherwise the first SKU from getSkuDetailsUseCase is
        // used, and first() throws if there is none.
        val skuDetails = torveraSku ?: getSkuDetailsUseCase().first()
        return RecipePaywallDetails(recipeDetails, skuDetails)
    }
}
