/*
 * Wraps the view model's onViewEvent as a function value, passing each event through unchanged.
 */
package recipe.view.components

import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewViewEvent
import com.torvera.android.recipe.view.RecipeViewViewModel

internal class ViewEventHandler(
    private val viewModel: RecipeViewViewModel
) : (RecipeViewViewEvent) -> Unit {
    override fun invoke(p0: RecipeViewViewEvent) = dispatchViewEvent(p0)

    private fun dispatchViewEvent(event: RecipeViewViewEvent) {
        viewModel.onViewEvent(event)
    }
}
