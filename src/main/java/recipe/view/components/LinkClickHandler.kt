/*
 * Turns a clicked link string into a RecipeIdClicked view event, passing the string on unchanged
 * as the id.
 */
package recipe.view.components

import com.torvera.android.recipe.view.RecipeViewEvent3
import com.torvera.android.recipe.view.RecipeViewViewModel

internal class LinkClickHandler(
    private val viewModel: RecipeViewViewModel
) : (String) -> Unit {
    override fun invoke(link: String) = onLinkClicked(link)

    private fun onLinkClicked(link: String) {
        viewModel.onViewEvent(RecipeViewEvent3.RecipeIdClicked(link))
    }
}
