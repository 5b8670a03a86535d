package recipe.view.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.recipe.visit.RecipeViewContentLinkHandlers
import app.recipe.visit.RecipeViewContentViewStates
import app.recipe.visit.RecipeViewViewState
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Step
import com.torvera.android.recipe.view.RecipeViewViewModel

/**
 * Renders one recipe step, wiring its clicks and playback to the view model.
 */
private class StepItem(
    private val steps: List<Step>,
    private val viewState: RecipeViewViewState,
    private val linkHandlers: RecipeViewContentLinkHandlers,
    private val viewModel: RecipeViewViewModel,
    private val viewStates: RecipeViewContentViewStates,
    private val recipeMediaAttachments: List<MediaAttachment>,
    private val tertiaryFlag: MutableState<Boolean>,
) : @Composable LazyStaggeredGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val step = steps[index]
        ViewRecipeStepsContent(
            stepIndex = index,
            mediaAttachments = step.visibleMediaAttachments,
            linkedRecipeData = step.talviLia.firstOrNull(),
            text = step.description,
            onLinkTextClicked = linkHandlers.stepListLinkHandler,
            onMediaClicked = remember(viewModel, recipeMediaAttachments) {
                MediaAttachmentClickHandler(viewModel, recipeMediaAttachments)
            },
            onShowInChromeTabClicked = remember(viewModel) { LinkClickHandler(viewModel) },
            onLinkedRecipeClicked = remember(viewModel) { LinkedResourceClickHandler(viewModel) },
            tertiaryFlag = isTertiaryFlagSet(tertiaryFlag),
            playbackState = viewStates.recipeStepViewState.playbackState,
            onPlay = remember(viewModel) { PlayerViewHandler(viewModel) },
            onDisplayTimerButtonClicked = remember(viewModel) { VideoVisibilityHandler(viewModel) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(
                    bottom = if (index >= viewState.steps.lastIndex) {
                        0.dp
                    } else {
                        40.dp
                    }
                )
        )
    }
}
