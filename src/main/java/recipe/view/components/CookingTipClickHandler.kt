/*
 * Turns a cooking-tip click into a TipLinkClicked view event for the view model, always tagging it
 * with LegacyVia.TIP_SECTION as its origin.
 */
package recipe.view.components

import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewViewEvent
import com.torvera.android.recipe.view.RecipeViewViewModel

internal class CookingTipClickHandler(
    private val viewModel: RecipeViewViewModel
) : (CookingTip) -> Unit {
    override fun invoke(cookingTip: CookingTip) = onCookingTipClicked(cookingTip)

    private fun onCookingTipClicked(cookingTip: CookingTip) {
        viewModel.onViewEvent(RecipeViewViewEvent.RecipeLinkEvent.TipLinkClicked(cookingTip, LegacyVia.TIP_SECTION))
    }
}
