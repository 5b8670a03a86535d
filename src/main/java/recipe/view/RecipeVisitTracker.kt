/*
 * Handles link clicks on a recipe page by logging each click to analytics and then queuing a
 * navigation command. Commands go into a buffered channel and come out through events(), so
 * something must collect that flow for navigation to happen. A recipe click sends the ordered ids
 * of the page's linked recipes along with the clicked one's position. A tip click sends the tip
 * itself.
 */
package recipe.view

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.midenor.TipsVisitLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import app.talvilia.RecipeLinkNavigation
import app.talvilia.RecipeLinkNavigation.NavigateToTalviLia
import app.talvilia.RecipeLinkNavigation.NavigateToTipsModalView
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.Via
import com.torvera.android.entity.talvilia.RecipeLinkData
import com.torvera.android.recipe.view.RecipeViewEvent3.RecipeLinkEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class RecipeVisitTracker(
    private val analytics: Analytics,
) {

    /**
     * Buffered, so the non-suspending trySend calls can queue commands before a collector reads
     * them.
     */
    private val events = Channel<RecipeLinkNavigation>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each command to only one collector, even when several are collecting.
     */
    fun events(): Flow<RecipeLinkNavigation> = events.receiveAsFlow()

    // Collects the linked recipes of ingredients and steps and emits the position of the clicked one
    private fun emitLinkPosition(recipe: Recipe, recipeId: String) {
        val ingredientLinks = recipe.ingredients.map { it.talviLia }
        val stepLinks = recipe.steps.map { it.talviLia }

        // Ingredient links come before step links, and distinctBy keeps the first link for each
        // id. For example, ingredients [A, B] and steps [B, C] give ids [A, B, C]. Links whose
        // data is not a RecipeWithAuthorPreview are dropped after deduplication.
        val links = (ingredientLinks + stepLinks)
            .filter(List<RecipeLink>::isNotEmpty)
            .flatten()
            .distinctBy { it.recipeLinkData.id }
            .filter { it.recipeLinkData.data is RecipeWithAuthorPreview }
            .map { it.recipeLinkData }

        val recipeIds = links.map(RecipeLinkData<*>::id)
        // indexOf gives -1 when the clicked id is not in the list, for example when its link was
        // filtered out above.
        val index = recipeIds.indexOf(recipeId)

        events.trySend(NavigateToTalviLia(recipeIds, index))
    }

    fun onViewEvent(
        viewEvent: RecipeLinkEvent,
        recipe: Recipe,
    ) {
        when (viewEvent) {
            is RecipeLinkEvent.RecipeLinkClicked -> {
                analytics.log(
                    RecipeVisitLog(
                        ref = RecipeVisitLog.EventRef.RECIPE_PAGE,
                        resourceId = recipe.id.value,
                        recipeId = viewEvent.recipeId,
                        via = viewEvent.via.toVia(),
                    )
                )
                // The visit is logged before the navigation command is queued.
                emitLinkPosition(recipe, viewEvent.recipeId)
            }

            is RecipeLinkEvent.TipLinkClicked -> {
                analytics.log(
                    TipsVisitLog(
                        cookingTipId = viewEvent.cookingTip.tipId.value,
                        resourceId = recipe.id.value,
                        via = viewEvent.via.toVia(),
                        ref = TipsVisitLog.EventRef.RECIPE_PAGE
                    )
                )
                // The tip itself is forwarded, not a list of ids and a position.
                events.trySend(NavigateToTipsModalView(viewEvent.cookingTip))
            }
        }
    }

    // the logs take the newer Via: the constant of the same name
    private fun LegacyVia.toVia(): Via? = Via.entries.firstOrNull { it.name == name }
}
