/*
 * Renders one numbered recipe step: a circled step number beside a column that holds the step text
 * and the step's media. The text is the resolved label of the optional recipe link, followed by
 * the description. It is shown plain at first, then replaced by an annotated copy built on the
 * given dispatcher once the link handler has applied its links. Text taps go by offset to
 * linkHandler.handleClick, whose callback picks a callback by link type, while a plain click opens
 * a copy menu. Media are drawn either as a full vertical stack, with autoplay videos that report
 * their window visibility, or as a fixed row of three slots.
 */
package recipe.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.ui.PlayerView
import app.linkify2.IdLinkType
import app.linkify2.SeeRecipeOrTipLinkType
import app.linkify2.TextLinkHandler
import app.mise.compose.AppTheme2
import app.recipe.media.PlaybackState
import app.scrollbar.ItemVisibility
import app.scrollbar.onElementVisibilityOnWindowChange
import app.ui.extensions.copyToClipboard
import app.ui.extensions.resolveText
import app.ui.recipe.MultipurposeClickableText
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.Video
import com.torvera.android.entity.orEmpty
import com.torvera.android.entity.talvilia.RecipeLinkData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recipe.components.RecipeStepsItemAutoplayVideoContent
import recipe.components.RecipeStepsItemImageAttachmentComponent
import recipe.components.RecipeStepsItemVideoAttachmentComponent
import recipe.link.RecipeLinkTexts

@Composable
fun ViewRecipeStepsContent(
    stepIndex: Int,
    stepMediaAttachments: List<MediaAttachment>,
    link: RecipeLink?,
    description: String,
    linkHandler: TextLinkHandler,
    onMediaClicked: (MediaAttachment) -> Unit,
    onLinkClicked: (String) -> Unit,
    onSeeLinkedResourceClicked: (RecipeLinkData<*>) -> Unit,
    isStacked: Boolean,
    videoPlayerState: PlaybackState,
    onItemReadyToPlayVideo: (playerView: PlayerView) -> Unit,
    onVideoVisibilityChanged: (
        stepIndex: Int,
        attachmentIndex: Int,
        video: Video,
        itemVisibility: ItemVisibility,
    ) -> Unit,
    modifier: Modifier = Modifier,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    val context = LocalContext.current
    val theme = AppTheme2.colors
    // The label comes from the link data only when both the link and its recipeLinkData are
    // non-null; otherwise orEmpty supplies an empty value.
    val stepText = link?.recipeLinkData?.let { RecipeLinkTexts.linkText(it) }.orEmpty()
    val mergedDescription = remember(description, stepText) {
        // The label goes first, then a space, then the description. trim drops the joining space
        // when one side resolves blank, so an empty label with "Boil water" gives "Boil water".
        context.resolveText(stepText).plus(" ").plus(description).trim()
    }
    // remember has no keys, so this initial value is taken from the first mergedDescription only.
    // Later changes reach the screen solely through the LaunchedEffect below.
    var stepDescription by remember { mutableStateOf(AnnotatedString(mergedDescription)) }
    // Tracks whether the copy menu is open. The menu starts closed and is driven by
    // onShowDropDownMenu and onDismiss.
    var showCopyDropdownMenu by remember { mutableStateOf(false) }

    // Link annotations are built on the given dispatcher, off the composition
    LaunchedEffect(mergedDescription, linkHandler) {
        // The effect restarts, cancelling any unfinished build, whenever mergedDescription or
        // linkHandler changes. Until the new build completes, the previously shown text stays in
        // place.
        stepDescription = withContext(dispatcher) {
            buildAnnotatedString {
                append(mergedDescription)
                linkHandler.applyLinks(this)
            }
        }
    }

    // stepDescription is read when the tap happens, so the offset is checked against whichever
    // version is on screen. A SeeRecipeOrTipLinkType ignores the tapped text and forwards the
    // step's own link data, and does nothing if that data is null. An IdLinkType forwards the
    // tapped text instead.
    val onClick = { offset: Int ->
        linkHandler.handleClick(stepDescription, offset) { text, linkType ->
            when (linkType) {
                is SeeRecipeOrTipLinkType ->
                    link?.recipeLinkData?.let(onSeeLinkedResourceClicked)

                is IdLinkType ->
                    onLinkClicked(text)
            }
        }
    }

    // Passed as the text's general click, so a click outside a link range opens the copy menu.
    val onShowDropDownMenu = {
        showCopyDropdownMenu = true
    }

    // Closes the menu; it is handed to the menu as its dismiss callback.
    val onDismiss = {
        showCopyDropdownMenu = false
    }

    // Copies only the plain text of the current description, without its annotations.
    val onCopy: () -> Unit = {
        context.copyToClipboard(stepDescription.text)
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Shows stepIndex + 1, so index 0 is labelled "1". The circle is drawn behind the text
        // with radius height / 1.5. For example, a 24px-high text gets a 16px radius, so the
        // circle extends past the text bounds.
        Text(
            text = stepIndex.plus(1).toString(),
            modifier = Modifier
                .padding(top = 4.dp)
                .drawBehind {
                    drawCircle(
                        color = theme.backgroundColor,
                        radius = this.size.height / 1.5f
                    )
                }
                .wrapContentWidth(Alignment.CenterHorizontally),
            color = theme.textColor,
            textAlign = TextAlign.Center
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The whole text block, menu included, is skipped when the merged text is blank, for
            // example when there is no label and the description is only whitespace.
            if (stepDescription.text.isNotBlank()) {
                Box {
                    MultipurposeClickableText(
                        text = stepDescription,
                        modifier = Modifier.fillMaxWidth(),
                        style = AppTheme2.typography.body1.copy(lineHeight = 22.4.sp),
                        onTextClick = onClick,
                        onClick = onShowDropDownMenu,
                    )
                    // The menu shares the Box with the text, so it opens relative to the step
                    // description.
                    StepLongClickDropdownMenuContent(
                        expanded = showCopyDropdownMenu,
                        onDismiss = onDismiss,
                        onCopyMenuItemClick = onCopy,
                    )
                }
            }
            if (stepMediaAttachments.isNotEmpty()) {
                when {
                    // The stacked layout shows every attachment in order, each at full width.
                    isStacked -> {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            stepMediaAttachments.forEachIndexed { index, attachment ->
                                when (attachment) {
                                    is Video -> {
                                        // Each autoplay video reports visibility changes together
                                        // with stepIndex and its own position in the list. This
                                        // lets the callback tell apart videos in different steps
                                        // and within the same step.
                                        RecipeStepsItemAutoplayVideoContent(
                                            video = attachment,
                                            videoPlayerState = videoPlayerState,
                                            onMediaClicked = onMediaClicked,
                                            onItemReadyToPlayVideo = onItemReadyToPlayVideo,
                                            modifier = Modifier.onElementVisibilityOnWindowChange { visibilityState ->
                                                onVideoVisibilityChanged(
                                                    stepIndex,
                                                    index,
                                                    attachment,
                                                    visibilityState
                                                )
                                            }
                                        )
                                    }

                                    is Image -> {
                                        RecipeStepsItemImageAttachmentComponent(
                                            media = attachment,
                                            onMediaClicked = onMediaClicked,
                                        )
                                    }

                                    else -> {
                                        // An attachment that is neither a Video nor an Image still
                                        // takes a 4:3 slot, keeping its place in the list.
                                        Spacer(modifier = Modifier.aspectRatio(4f / 3f))
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The row always has exactly three equal slots, whatever the
                            // attachment count. Attachments past the third are not shown, and
                            // missing ones become spacers. One image, for instance, gives the
                            // image plus two empty 4:3 slots, each weighted 1/3. Videos here use
                            // the non-autoplay component and report no visibility.
                            repeat(3) {
                                when (val attachment = stepMediaAttachments.getOrNull(it)) {
                                    is Video -> {
                                        RecipeStepsItemVideoAttachmentComponent(
                                            media = attachment,
                                            onMediaClicked = onMediaClicked,
                                            modifier = Modifier.weight(1f / 3f)
                                        )
                                    }

                                    is Image -> {
                                        RecipeStepsItemImageAttachmentComponent(
                                            media = attachment,
                                            onMediaClicked = onMediaClicked,
                                            modifier = Modifier.weight(1f / 3f),
                                        )
                                    }

                                    else -> {
                                        // The empty slot takes the same weight and 4:3 shape as a
                                        // media slot, so the filled slots keep a third of the
                                        // width each.
                                        Spacer(
                                            modifier = Modifier
                                                .weight(1f / 3f)
                                                .aspectRatio(4f / 3f)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
