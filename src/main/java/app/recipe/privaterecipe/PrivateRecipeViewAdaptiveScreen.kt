/*
 * Builds the private recipe screen by collecting the view model's flows, deriving the linked
 * recipes and tips from the ingredients and steps, and bundling them into one set of view states.
 * Then it picks the wide or narrow content composable by window width. The scroll state, link
 * handlers, attachments and view states are created above the branch and handed to whichever
 * layout is chosen. Because of that, crossing the width threshold keeps the same remembered list
 * state.
 */
package app.recipe.privaterecipe

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import app.recipe.ui.LargeScreenPrivateRecipeViewContent
import app.recipe.visit.RecipeViewContentLinkHandlers
import app.recipe.visit.RecipeViewViewState
import app.talvilia.RecipeLinkViewState
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.recipe.view.RecipeViewViewModel
import ui.compose.utils.getWindowContainerDpSize

@Composable
fun PrivateRecipeViewAdaptiveScreen(
    state: RecipeViewViewState,
    viewModel: RecipeViewViewModel,
    recipeViewStoryLinkHandler: TextLinkHandler,
    ingredientListLinkHandler: TextLinkHandler,
    stepListLinkHandler: TextLinkHandler,
    composeMentionHandler: MentionLinkHandler,
    isExpanded: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // This is null until the bookmark flow first emits, which is why the bookmark field of the
    // bundled view states is nullable.
    val bookmarkViewState by viewModel.bookmarkButtonState().collectAsStateWithLifecycle(initialValue = null)
    // The linked recipes and tips of the ingredients and steps, recomputed when they change.
    val recipeLinkViewState = remember(state.ingredients, state.steps) {
        val links = (state.ingredients.flatMap { it.talviLia } + state.steps.flatMap { it.talviLia })
            .map { it.recipeLinkData }
        // Links keep their order, ingredients before steps. For example, ingredient links [A, tip
        // T] and step links [B] give recipe links [A, B] and tips [T].
        RecipeLinkViewState(links.filter { it.data !is CookingTip }, links.filter { it.data is CookingTip })
    }
    // No initial value is passed here or on the next line, so these two flows must already hold a
    // current value.
    val menuVisibilityViewState by viewModel.menuViewState().collectAsStateWithLifecycle()
    val recipeStepViewState by viewModel.recipeStepViewState().collectAsStateWithLifecycle()

    // Media attachments are flattened in step order and recomputed only when the step list
    // changes.
    val attachments = remember(state.steps) { state.steps.flatMap { it.visibleMediaAttachments } }
    val scrollState = rememberLazyListState()
    // This is read on every composition, so resizing the window recomposes and may switch layouts.
    val windowWidth = getWindowContainerDpSize().width

    // This is rebuilt on every recomposition rather than remembered.
    val linkHandlers = RecipeViewContentLinkHandlers(
        composeMentionHandler = composeMentionHandler,
        recipeViewStoryLinkHandler = recipeViewStoryLinkHandler,
        ingredientListLinkHandler = ingredientListLinkHandler,
        stepListLinkHandler = stepListLinkHandler,
    )

    val viewStates = PrivateRecipeContentViewStates(
        bookmarkViewState = bookmarkViewState,
        recipeLinkViewState = recipeLinkViewState,
        menuVisibilityViewState = menuVisibilityViewState,
        recipeStepViewState = recipeStepViewState,
    )

    when {
        // The threshold is inclusive: exactly 720dp picks the large layout and 719dp the narrow
        // one. Only the large layout receives the width.
        windowWidth >= 720.dp -> {
            LargeScreenPrivateRecipeViewContent(
                state = state,
                viewStates = viewStates,
                scrollState = scrollState,
                linkHandlers = linkHandlers,
                viewModel = viewModel,
                attachments = attachments,
                windowWidth = windowWidth,
                isExpanded = isExpanded,
                isLoading = isLoading,
                modifier = modifier,
            )
        }
        else -> {
            PrivateRecipeViewContent(
                state = state,
                viewStates = viewStates,
                scrollState = scrollState,
                linkHandlers = linkHandlers,
                viewModel = viewModel,
                attachments = attachments,
                isExpanded = isExpanded,
                isLoading = isLoading,
                modifier = modifier,
            )
        }
    }
}
