/*
 * Lays out recipe steps for wide screens as a grid whose column count follows the available width,
 * drawing each step with the steps-section composable. A click on media becomes the flat list of
 * every step's attachments plus an index. Video-surface and visibility callbacks become
 * RecipeStepViewEvents sent to the listener. The private helpers below only build and forward
 * these events.
 */
package recipe.selberio.largescreen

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
import app.recipe.media.ViewEventHandler as RecipeStepViewEventListener
import selberio.view.components.SelbeRioRecipeStepsSection as LargeScreenRecipeStepsSection
import app.recipe.media.RecipeStepViewState
import app.scrollbar.ItemVisibility
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Step
import com.torvera.android.entity.Video

@Composable
fun LargeScreenSelbeRioRecipeSteps(
    steps: List<Step>,
    maxWidth: Float,
    recipeStepViewState: RecipeStepViewState,
    linkHandler: TextLinkHandler,
    recipeStepViewEventListener: RecipeStepViewEventListener,
    onMediaClicked: (mediaAttachments: List<MediaAttachment>, currentIndex: Int) -> Unit,
    onRecipeIdLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Media of all steps in order, so a clicked attachment is reported by its index in the whole list
    val mediaAttachments = remember(steps) {
        // remember(steps) reruns this only when the steps list changes, not on every
        // recomposition.
        var attachments = emptyList<MediaAttachment>()
        for (step in steps) {
            attachments = attachments + step.mediaAttachments
        }
        attachments
    }

    // One column per 300 of width, but always at least one
    val sections = (maxWidth / 300.0f).toInt()
    // Holds the number of steps per row: a maxWidth of 950 gives 3, and a maxWidth of 200 gives 0,
    // which is raised to 1.
    val sectionHeight = sections.coerceAtLeast(1)

    // Seven steps with 3 per row give rows of 3, 3 and 1.
    val sectionItems = steps.chunked(sectionHeight)

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        for ((rowPosition, row) in sectionItems.withIndex()) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                for ((position, item) in row.withIndex()) {
                    // Gives the step's index in steps: the third step of row 1 with 3 per row is 2
                    // + 3 = 5.
                    val columnPosition = position + (rowPosition * sectionHeight)
                    // Every row but the last gets 40dp below it, so the final row ends flush.
                    val extraBottomPadding = if (rowPosition < sectionItems.lastIndex) {
                        40.dp
                    } else {
                        0.dp
                    }

                    // Each step and each filler spacer takes weight 1, so the row's width is split
                    // evenly by the per-row count.
                    LargeScreenRecipeStepsSection(
                        columnPosition,
                        item.mediaAttachments,
                        item.description,
                        { media ->
                            onMediaAttachmentClicked(onMediaClicked, mediaAttachments, media)
                        },
                        true,
                        recipeStepViewState.state,
                        linkHandler,
                        {
                            // it is the PlayerView handed back by the section.
                            onPlayerViewAttached(recipeStepViewEventListener, it)
                        },
                        { position, videoPosition, video, itemVisibility ->
                            dispatchVideoVisibility(
                                recipeStepViewEventListener,
                                position,
                                videoPosition,
                                video,
                                itemVisibility
                            )
                        },
                        onRecipeIdLinkClicked,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(bottom = extraBottomPadding)
                            .weight(1.0f)
                    )
                }
                // Fill an incomplete last row so its steps keep the same width
                if (row.size < sectionHeight) {
                    // In the 3, 3, 1 example the last row gets two spacers.
                    repeat(sectionHeight - row.size) {
                        Spacer(modifier = Modifier.weight(1.0f))
                    }
                }
            }
        }
    }
}

private fun onMediaAttachmentClicked(
    onMediaClicked: (mediaAttachments: List<MediaAttachment>, currentIndex: Int) -> Unit,
    list: List<MediaAttachment>,
    media: MediaAttachment
) {
    // indexOf gives the position of the first equal attachment in the full list, or -1 if none
    // matches.
    onMediaClicked(list, list.indexOf(media))
}

private fun onPlayerViewAttached(
    recipeStepViewEventListener: RecipeStepViewEventListener,
    playerView: PlayerView
) {
    // The event carries a callback rather than a player. Whoever handles it supplies the
    // ExoPlayer, which is then set on this PlayerView.
    recipeStepViewEventListener.handleEvent(
        RecipeStepViewEvent.OnVideoSurfaceReady { it -> attachPlayerToView(playerView, it) }
    )
}

private fun attachPlayerToView(it: PlayerView, exoPlayer: ExoPlayer) {
    it.setPlayer(exoPlayer)
}

private fun dispatchVideoVisibility(
    recipeStepViewEventListener: RecipeStepViewEventListener,
    position: Int,
    videoPosition: Int,
    video: Video,
    itemVisibility: ItemVisibility
) {
    // The four values from the section's callback are passed on unchanged.
    recipeStepViewEventListener.handleEvent(
        RecipeStepViewEvent.OnItemVisibilityChanged(
            position,
            videoPosition,
            video,
            itemVisibility
        )
    )
}
