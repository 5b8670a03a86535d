/*
 * Renders one talviLia entry as a recipe link in a lazy staggered grid item, padded 8 dp on top
 * and 24 dp on each side. Clicks go through a RecipeLinkClickHandler built for that entry, which
 * sends the event to the view model.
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

internal class IndexedRecipeLinkItemContent(
    private val talviLia: List<RecipeLinkData<*>>,
    private val viewModel: RecipeViewViewModel
) {
    @Composable
    fun LazyStaggeredGridItemScope.IndexedRecipeLinkItemContent(
        index: Int,
    ) {
        val data = talviLia[index]

        val m = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .padding(horizontal = 24.dp)

        renderRecipeLink(
            recipeLinkData = data,
            onClick = remember(data, viewModel) { RecipeLinkClickHandler(data, viewModel) },
            modifier = m
        )
    }
}
