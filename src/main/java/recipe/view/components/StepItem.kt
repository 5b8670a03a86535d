/*
 * Renders one recipe step by passing its media, first link and description to
 * ViewRecipeStepsContent. Clicks, video readiness and visibility changes are routed to the view
 * model through handler objects that are remembered across recompositions.
 */
package recipe.view.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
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
 * isStacked goes through unchanged, and recipeMediaAttachments is used only to build the media
 * click handler.
 */
@Composable
fun ViewRecipeStepItem(
    index: Int,
    step: Step,
    viewState: RecipeViewViewState,
    linkHandlers: RecipeViewContentLinkHandlers,
    viewModel: RecipeViewViewModel,
    viewStates: RecipeViewContentViewStates,
    recipeMediaAttachments: List<MediaAttachment>,
    isStacked: Boolean,
) {
    run {
        // Attachments without media are dropped by mapNotNull, and only the first talviLia entry
        // is used as the link, or null when there is none.
        ViewRecipeStepsContent(
            stepIndex = index,
            stepMediaAttachments = step.attachments.mapNotNull { it.media },
            link = step.talviLia.firstOrNull(),
            description = step.description,
            linkHandler = linkHandlers.stepListLinkHandler,
            onMediaClicked = remember(viewModel, recipeMediaAttachments) {
                // This is keyed on both viewModel and recipeMediaAttachments, so a new handler is
                // built when either changes. The other handlers are keyed on viewModel alone.
                MediaAttachmentClickHandler(viewModel, recipeMediaAttachments)
            },
            onLinkClicked = remember(viewModel) { LinkClickHandler(viewModel) },
            onSeeLinkedResourceClicked = remember(viewModel) { LinkedResourceClickHandler(viewModel) },
            isStacked = isStacked,
            videoPlayerState = viewStates.recipeStepViewState.state,
            onItemReadyToPlayVideo = remember(viewModel) { PlayerViewHandler(viewModel) },
            onVideoVisibilityChanged = remember(viewModel) { VideoVisibilityHandler(viewModel) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(
                    bottom = if (index >= viewState.steps.lastIndex) {
                        // With 5 steps lastIndex is 4, so index 4 (or anything past it) gets no
                        // bottom spacing.
                        0.dp
                    } else {
                        // Every earlier step gets 40dp below it.
                        40.dp
                    }
                )
        )
    }
}
