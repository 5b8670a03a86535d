/*
 * Turns pager page indices from a flow into "recipe shown" view events, sending at most one event
 * per recipe. The seen set is owned by the caller and changed in place. Passing one set to several
 * collectors therefore shares the de-duplication between them.
 */
package app.mealplan

import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.ids.RecipeId
import selberio.ViewEvent
import selberio.ViewEventHandler
import kotlinx.coroutines.flow.FlowCollector

internal class SelbeRioCollector(
    private val selbeRioRecipes: List<SelbeRioRecipe>,
    private val seenRecipeIds: MutableSet<RecipeId>,
    private val viewEventHandler: ViewEventHandler
) : FlowCollector<Int> {

    /**
     * Reports each recipe as shown at most once per seenRecipeIds; indices outside
     * selbeRioRecipes are ignored.
     */
    override suspend fun emit(value: Int) {
        selbeRioRecipes
            .getOrNull(value)
            ?.recipeId
            ?.let {
                if (seenRecipeIds.contains(it).not()) {
                    // The id is recorded before the event is handled, so emitting index 2 twice
                    // sends only one event. If the handler throws, that recipe is still treated as
                    // already seen.
                    seenRecipeIds.add(it)
                    viewEventHandler.handleViewEvent(
                        viewEvent = ViewEvent.OnRecipeShown(
                            recipeId = it
                        )
                    )
                }
            }
    }
}
