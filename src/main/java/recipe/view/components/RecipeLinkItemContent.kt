/*
 * Renders one talviLia entry as tip links in a lazy staggered grid item, with 8 dp top padding and
 * 24 dp side padding. Tip clicks go through CookingTipClickHandler to the view model.
 */
package recipe.view.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.talvilia.RecipeLinkData
import com.torvera.android.recipe.view.RecipeViewViewModel

internal class RecipeLinkItemContent(
    private val talviLia: List<RecipeLinkData<*>>,
    private val viewModel: RecipeViewViewModel
) {
    @Composable
    fun LazyStaggeredGridItemScope.RecipeLinkItemContent(index: Int) {
        // The index must be valid for talviLia; it is read again on every recomposition.
        val data = talviLia[index]

        val m = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .padding(horizontal = 24.dp)

        // The click handler is remembered on viewModel alone because it does not use the entry, so
        // a change of data keeps the same handler.
        renderTipLinks(
            recipeLinkData = data,
            onCookingTipClicked = remember(viewModel) { CookingTipClickHandler(viewModel) },
            modifier = m
        )
    }
}
