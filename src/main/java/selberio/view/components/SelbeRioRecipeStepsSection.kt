/*
 * Renders one recipe step as a row, with a circled one-based step number on the left and the
 * step's description and media attachments to its right. Links are applied to the description once
 * per description value. Tapping a link of IdLinkType goes to onRecipeIdLinkClicked, and onClick
 * opens a dropdown menu whose copy item puts the raw description on the clipboard. Attachments
 * appear either as a full vertical list with autoplaying video and visibility reporting, or, when
 * isMediaExpanded is false, as a compact row of three equal slots. All state except the menu's
 * open flag comes from the caller through parameters and callbacks.
 */
package selberio.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.media3.ui.PlayerView
import app.linkify2.IdLinkType
import app.linkify2.TextLinkHandler
import app.mise.compose.AppTheme2
import app.recipe.media.PlaybackState
import app.scrollbar.ItemVisibility
import app.scrollbar.onElementVisibilityOnWindowChange
import app.ui.extensions.copyToClipboard
import app.ui.recipe.MultipurposeClickableText
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Video
import recipe.components.RecipeStepsItemAutoplayVideoContent
import recipe.components.RecipeStepsItemImageAttachmentComponent
import recipe.components.RecipeStepsItemVideoAttachmentComponent
import recipe.view.components.StepLongClickDropdownMenuContent

@Composable
fun SelbeRioRecipeStepsSection(
    stepIndex: Int,
    stepMediaAttachments: List<MediaAttachment>,
    description: String,
    onMediaClicked: (MediaAttachment) -> Unit,
    isMediaExpanded: Boolean,
    videoPlayerState: PlaybackState,
    linkHandler: TextLinkHandler,
    onItemReadyToPlayVideo: (PlayerView) -> Unit,
    onVideoVisibilityChanged: (Int, Int, Video, ItemVisibility) -> Unit,
    onRecipeIdLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Local flag for whether the step menu is open. It is remembered without keys, so it survives
    // recomposition but does not reset when the description changes.
    val isExpandedState = remember { mutableStateOf(false) }
    // Keyed on description only, so the annotated text is rebuilt when the description changes but
    // not when linkHandler changes. Links are applied after the plain text is appended, so they
    // work on the full string.
    val descriptionText = remember(description) {
        buildAnnotatedString {
            append(description)
            linkHandler.applyLinks(this)
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // stepIndex is zero-based, so index 0 shows "1". wrapContentSize centers the digits inside
        // the fixed 24dp circle.
        Text(
            text = (stepIndex + 1).toString(),
            color = AppTheme2.colors.onSurface,
            modifier = Modifier
                .size(24.dp)
                .background(AppTheme2.colors.surface, CircleShape)
                .wrapContentSize(Alignment.Center),
            textAlign = TextAlign.Center
        )

        // weight(1f) gives this column all the row width left after the number badge and spacing.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Blank descriptions, including whitespace-only ones, skip both the text and its menu.
            if (description.isNotBlank()) {
                Box(contentAlignment = Alignment.TopStart) {
                    // onTextClick passes the tapped position to handleClick along with the same
                    // annotated text the links were applied to. Only IdLinkType links trigger a
                    // callback, and any other link type is ignored here.
                    MultipurposeClickableText(
                        text = descriptionText,
                        style = AppTheme2.typography.bodyMedium,
                        modifier = Modifier.fillMaxWidth(),
                        onTextClick = { tappedPosition ->
                            linkHandler.handleClick(descriptionText, tappedPosition) { link, linkType ->
                                when (linkType) {
                                    is IdLinkType -> onRecipeIdLinkClicked(link)
                                    else -> {}
                                }
                            }
                        },
                        onClick = { isExpandedState.value = true }
                    )
                    // Placed in the same Box as the text so the menu sits with it. The copy item
                    // copies the original description string, not the annotated one.
                    StepLongClickDropdownMenuContent(
                        expanded = isExpandedState.value,
                        onDismiss = { isExpandedState.value = false },
                        onCopyMenuItemClick = { context.copyToClipboard(description) }
                    )
                }
            }

            // With no attachments neither media layout is emitted, so no extra spacing follows the
            // description.
            if (stepMediaAttachments.isNotEmpty()) {

                if (isMediaExpanded) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // index is the attachment's position in the step's list, and it is
                        // reported together with stepIndex so the caller can tell which video
                        // changed visibility.
                        stepMediaAttachments.forEachIndexed { index, attachment ->
                            when (attachment) {
                                is Image -> {
                                    RecipeStepsItemImageAttachmentComponent(
                                        media = attachment,
                                        onMediaClicked = onMediaClicked
                                    )
                                }
                                is Video -> {
                                    // Only videos in the expanded list report visibility, because
                                    // the compact row attaches no such modifier.
                                    val videoViewAttachmentModifier =
                                        Modifier.onElementVisibilityOnWindowChange { visibility ->
                                            onVideoVisibilityChanged(stepIndex, index, attachment, visibility)
                                        }

                                    RecipeStepsItemAutoplayVideoContent(
                                        video = attachment,
                                        videoPlayerState = videoPlayerState,
                                        onMediaClicked = onMediaClicked,
                                        onItemReadyToPlayVideo = onItemReadyToPlayVideo,
                                        modifier = videoViewAttachmentModifier,
                                    )
                                }
                                else -> {
                                    // Attachments that are neither Image nor Video still take a
                                    // blank 4:3 area, so the list keeps a slot for them.
                                    Spacer(modifier = Modifier.aspectRatio(4f / 3f))
                                }
                            }
                        }
                    }
                } else {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Three slots are laid out whatever the list size, and getOrNull returns
                        // null past the end, which falls to the else branch. For example, two
                        // attachments give two media items and one empty spacer, while five
                        // attachments show only the first three.
                        for (index in 0..2) {
                            when (val attachment = stepMediaAttachments.getOrNull(index)) {
                                is Image -> {
                                    RecipeStepsItemImageAttachmentComponent(
                                        media = attachment,
                                        onMediaClicked = onMediaClicked,
                                        modifier = Modifier.weight(1f / 3f)
                                    )
                                }
                                is Video -> {
                                    // The compact row uses the non-autoplay video component and
                                    // passes it no player state.
                                    RecipeStepsItemVideoAttachmentComponent(
                                        media = attachment,
                                        onMediaClicked = onMediaClicked,
                                        modifier = Modifier.weight(1f / 3f)
                                    )
                                }
                                else -> {
                                    // Every slot, filled or empty, gets weight 1/3, so the three
                                    // share the width equally. The aspect ratio gives an empty
                                    // slot a 4:3 shape instead of zero height.
                                    Spacer(modifier = Modifier.weight(1f / 3f).aspectRatio(4f / 3f))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
