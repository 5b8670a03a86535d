/*
 * Lays out recipe steps as a grid of equal-width cells, with as many columns as 300-dp cells fit
 * into the given width. Each cell is drawn by LargeScreenViewRecipeStepsContent. Its clicks,
 * video-surface readiness and video visibility changes are turned into events for the view model.
 * A media click reports the media of all steps together with the clicked item's position in that
 * list. When the view model hands back an ExoPlayer for a ready surface, bindPlayer attaches it to
 * the view.
 */
package recipe.largescreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.linkify2.TextLinkHandler
import app.recipe.media.RecipeStepViewEvent
import app.recipe.media.RecipeStepViewState
import com.torvera.android.entity.Step
import recipe.link.RecipeLinkNavigator
import com.torvera.android.recipe.view.RecipeViewEvent3
import com.torvera.android.recipe.view.RecipeViewViewModel

@Composable
internal fun LargeScreenViewRecipeSteps(
    viewModel: RecipeViewViewModel,
    steps: List<Step>,
    maxWidth: Float,
    stepListLinkHandler: TextLinkHandler,
    recipeStepViewState: RecipeStepViewState,
    modifier: Modifier = Modifier,
) {
    // Flattens every step's media attachments into one list in step order. It is rebuilt only when
    // steps changes. The click handler looks up an attachment's position in this list, so the
    // position runs across all steps; for equal entries indexOf gives the first, and for an absent
    // one it gives -1.
    val mediaAttachments = remember(steps) {
        steps.flatMap { step -> step.attachments.mapNotNull { it.media } }
    }

    // Taking .value drops the Dp unit and leaves 300f, so maxWidth must be in dp for the division
    // to make sense. For example, 950 / 300 truncates to 3 columns, and 200 / 300 gives 0, which
    // is raised to 1.
    val cellMinWidth = 300.dp.value

    // Number of step columns that fit into the available width, at least one
    val cellCount = (maxWidth / cellMinWidth).toInt().coerceAtLeast(1)

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked splits the steps into rows of cellCount, so only the last row can be shorter.
        // With 7 steps and 3 columns the rows hold 3, 3 and 1 steps.
        steps
            .chunked(cellCount)
            .forEachIndexed { rowIndex, rowSteps ->
                Row(verticalAlignment = Alignment.Top) {
                    // The absolute index turns a row and column into a position in steps. With 3
                    // columns, the first cell of row 2 is 2 * 3 + 0 = 6, which matches steps[6].
                    rowSteps.forEachIndexed { index, step ->
                        val iabsoluteScreenIndex = rowIndex * cellCount + index
                        // Every row but the last (row steps.lastIndex / cellCount) keeps 40 dp below
                        // each of its cells.
                        LargeScreenViewRecipeStepsContent(
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .padding(
                                    bottom = if (rowIndex < steps.lastIndex / cellCount) {
                                        // With 7 steps and 3 columns, 6 / 3 = 2 is the last row,
                                        // so rows 0 and 1 get the 40 dp.
                                        40.dp
                                    } else {
                                        0.dp
                                    }
                                )
                                .weight(1F),

                            index = iabsoluteScreenIndex,
                            stepMediaAttachments = step.attachments.mapNotNull { it.media },
                            link = step.talviLia.firstOrNull(),
                            description = step.description,
                            linkHandler = stepListLinkHandler,
                            onMediaClicked = { mediaAttachment ->
                                viewModel.handleEvent(
                                    RecipeStepViewEvent.OnVideoClicked(
                                        attachments = mediaAttachments,
                                        position = mediaAttachments.indexOf(mediaAttachment)
                                    )
                                )
                            },
                            onLinkClicked = { recipeLink ->
                                viewModel.onViewEvent(RecipeViewEvent3.RecipeIdClicked(recipeLink))
                            },
                            onSeeLinkedResourceClicked = { data -> RecipeLinkNavigator.navigate(viewModel, data) },
                            videoPlayerState = recipeStepViewState.state,
                            onItemReadyToPlayVideo = { view ->
                                viewModel.handleEvent(
                                    RecipeStepViewEvent.OnVideoSurfaceReady(
                                        onPlayerReady = { exoPlayer -> bindPlayer(view, exoPlayer) }
                                    )
                                )
                            },
                            onVideoVisibilityChanged = { stepIndex, videoIndex, video, isFullyVisible ->
                                viewModel.handleEvent(
                                    RecipeStepViewEvent.OnItemVisibilityChanged(
                                        stepIndex = stepIndex,
                                        videoIndex = videoIndex,
                                        video = video,
                                        itemVisibility = isFullyVisible
                                    )
                                )
                            }
                        )
                    }

                    // Filler spacers have the same weight as the cells, so a short last row keeps
                    // the same cell width as full rows. One step in a 3-column row gets two
                    // spacers and takes one third of the width.
                    val missingSpacers = cellCount - rowSteps.size
                    repeat(missingSpacers) {
                        Spacer(Modifier.weight(1F))
                    }
                }
            }
    }
}

/**
 * Runs from the onPlayerReady callback of OnVideoSurfaceReady and assigns the supplied player to
 * the PlayerView whose surface was reported ready.
 */
private fun bindPlayer(
    view: PlayerView,
    exoPlayer: ExoPlayer,
) {
    with(view) {
        player = exoPlayer
    }
}
