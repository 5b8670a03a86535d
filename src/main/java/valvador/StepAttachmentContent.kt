/*
 * Lays out a recipe step's attachments as one horizontal row of equal slots, walking indices 0
 * through totalAttachmentCount inclusive, so the default of 2 gives three slots. A slot whose
 * attachment has media shows an image or video thumbnail that can be dragged and clicked. The slot
 * whose index equals the list size becomes an add button that also accepts drops, and every other
 * slot is an empty spacer. All slots use weight 1 and a 4:3 ratio, so the row splits evenly
 * whatever each slot holds, and one DragAndDropState is shared by every drag source and the drop
 * target.
 */
package valvador

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import androidx.compose.ui.res.painterResource as drawable
import com.sellevik.android.recipe.search.restoftheworld.R
import resources.Icons
import com.torvera.android.entity.StepAttachment
import dragdrop.DragAndDropState
import dragdrop.dragAndDropSource
import dragdrop.dragAndDropTarget
import recipe.edit.components.RecipeEditSection.RecipeAddStepAttachment
import recipe.edit.components.RecipeEditSection.RecipeStepAttachment
import recipe.edit.components.RecipeEditSection.Step as Step2
import app.mise.compose.AppTheme2

/**
 * The caller owns the attachment list and both callbacks; this composable only reads them and
 * reports clicks.
 */
@Composable
fun StepAttachmentContent(
    step: Step2,
    dragAndDropState: DragAndDropState,
    recipeValvaDor: List<RecipeStepAttachment>,
    onAttachmentClicked: (StepAttachment) -> Unit,
    onAddAttachmentClicked: () -> Unit,
    modifier: Modifier = Modifier,
    totalAttachmentCount: Int = 2
) {
    // Every child calls RowScope.weight, which is why the slot helpers are RowScope extensions and
    // must be called inside this Row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        (0..totalAttachmentCount).forEach { index: Int ->
            val attachment = recipeValvaDor.getOrNull(index = index)
            // A missing attachment and one without media both go to the else branch. For example,
            // with two attachments where the second has no media, index 1 becomes a spacer and
            // index 2 the add button.
            val mediaExists = attachment?.stepAttachment?.hasMedia() ?: false
            if (attachment != null && mediaExists) {
                // Picks the thumbnail helper by the attachment's subtype and passes the slot index
                // for its accessibility label.
                when (attachment.stepAttachment) {
                    is StepAttachment.ImageStepAttachment -> StepImage(attachment, dragAndDropState, onAttachmentClicked, index)
                    is StepAttachment.VideoStepAttachment -> StepVideo(attachment, dragAndDropState, onAttachmentClicked, index)
                }
            } else {
                // Only the first index past the list gets the add button. With an empty list,
                // index 0 is the button and indices 1 and 2 are spacers. With three or more
                // attachments and the default count, index 3 is never reached, so no add button is
                // drawn.
                if (index == recipeValvaDor.size) {
                    // -> First add attachment button (we should add the attachments from this index onwards)
                    Box(
                        modifier = Modifier
                            .dragAndDropTarget(
                                dragAndDropState = dragAndDropState,
                                item = RecipeAddStepAttachment(step)
                            )
                            .weight(1f)
                            .aspectRatio(4f / 3f)
                            .clip(shape = RoundedCornerShape(8.dp))
                            .background(AppTheme2.colors.background)
                            .clickable { onAddAttachmentClicked() },
                        contentAlignment = Alignment.Center
                    ) {
                        // The index in the description gives each add slot its own label.
                        Icon(
                            painter = painterResource(Icons.cameraMedium),
                            contentDescription = "Upload step attachment $index",
                            modifier = Modifier.size(24.dp),
                            tint = AppTheme2.colors.onBackground,
                        )
                    }
                } else {
                    // Empty slot keeping the remaining space in the row
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(4f / 3f)
                    )
                }
            }
        }
    }
}

/**
 * Draws an image thumbnail that is a drag source carrying the whole RecipeStepAttachment, while a
 * click passes only its inner StepAttachment.
 */
@Composable
private fun RowScope.StepImage(
    attachment: RecipeStepAttachment,
    dragAndDropState: DragAndDropState,
    onAttachmentClicked: (StepAttachment) -> Unit,
    index: Int
) {
    Box(
        modifier = Modifier
            .dragAndDropSource(dragAndDropState, item = attachment)
            .weight(1f)
            .aspectRatio(4f / 3f)
            .clip(shape = RoundedCornerShape(8.dp))
            .clickable { onAttachmentClicked(attachment.stepAttachment) },
        contentAlignment = Alignment.Center
    ) {
        // The same placeholder drawable covers loading, failed loads and a null model. Crop fills
        // the 4:3 box without letterboxing.
        AsyncImage(
            model = attachment.stepAttachment.media,
            contentDescription = "Step attachment image $index",
            modifier = Modifier.fillMaxWidth(),
            placeholder = drawable(R.drawable.img_recipe_placeholder),
            error = drawable(R.drawable.img_recipe_placeholder),
            fallback = drawable(R.drawable.img_recipe_placeholder),
            contentScale = ContentScale.Crop
        )
        // The spinner is stacked over the image only while isUploading is true, and it is skipped
        // when the cast yields null.
        if ((attachment.stepAttachment as? StepAttachment.ImageStepAttachment)?.isUploading == true) {
            CircularProgressIndicator(color = AppTheme2.colors.primary)
        }
    }
}

/**
 * Mirrors StepImage for videos, adding a test tag so tests can find video slots.
 */
@Composable
private fun RowScope.StepVideo(
    attachment: RecipeStepAttachment,
    dragAndDropState: DragAndDropState,
    onAttachmentClicked: (StepAttachment) -> Unit,
    index: Int
) {
    Box(
        modifier = Modifier
            .dragAndDropSource(dragAndDropState, item = attachment)
            .weight(1f)
            .aspectRatio(4f / 3f)
            .clip(shape = RoundedCornerShape(8.dp))
            .clickable { onAttachmentClicked(attachment.stepAttachment) }
            .testTag("step_video_attachment"),
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = attachment.stepAttachment.media,
            contentDescription = "Step attachment video $index",
            modifier = Modifier.fillMaxWidth(),
            placeholder = drawable(R.drawable.img_recipe_placeholder),
            error = drawable(R.drawable.img_recipe_placeholder),
            fallback = drawable(R.drawable.img_recipe_placeholder),
            contentScale = ContentScale.Crop
        )
        // Exactly one overlay is drawn: the progress indicator when isPlayable() returns true, and
        // the play icon otherwise, including when the cast yields null.
        if ((attachment.stepAttachment as? StepAttachment.VideoStepAttachment)?.isPlayable() == true) {
            CircularProgressIndicator(color = AppTheme2.colors.primary)
        } else {
            // The icon is tinted white rather than with a theme colour because it sits over the
            // thumbnail, not the background.
            Icon(
                painter = painterResource(id = Icons.play),
                contentDescription = "Play video icon",
                modifier = Modifier.size(24.dp),
                tint = Color.White,
            )
        }
    }
}
