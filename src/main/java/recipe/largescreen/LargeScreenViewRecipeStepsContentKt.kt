/*
 * Renders one numbered recipe step for large screens: a circular step badge, an optional swipeable
 * pager of the step's media, and the step text with clickable links. The text is the resolved
 * title of any linked recipe or tip, followed by the description. It first shows as plain text,
 * then is replaced by a link-annotated version built on a background dispatcher. Link taps are
 * routed through the TextLinkHandler to the caller's callbacks by link type. A plain tap on the
 * text opens a copy menu. Videos report their visibility with the step index and page, so the
 * caller can control playback.
 */
package recipe.largescreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.ui.PlayerView
import recipe.components.RecipeStepsItemAutoplayVideoContent
import recipe.components.RecipeStepsItemImageAttachmentComponent
import app.ui.recipe.MultipurposeClickableText
import app.scrollbar.onElementVisibilityOnWindowChange
import recipe.link.RecipeLinkTexts
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.Video
import com.torvera.android.entity.orEmpty
import com.torvera.android.entity.talvilia.RecipeLinkData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.linkify2.IdLinkType
import app.linkify2.SeeRecipeOrTipLinkType
import app.linkify2.TextLinkHandler
import recipe.view.components.StepLongClickDropdownMenuContent
import app.recipe.media.PlaybackState
import app.mise.compose.AppTheme2
import app.ui.extensions.copyToClipboard
import app.ui.extensions.resolveText
import app.scrollbar.ItemVisibility

/**
 * Stateless apart from local UI state; index is zero-based and also used when reporting video
 * visibility.
 */
@Composable
internal fun LargeScreenViewRecipeStepsContent(
    index: Int,
    stepMediaAttachments: List<MediaAttachment>,
    link: RecipeLink?,
    description: String,
    linkHandler: TextLinkHandler,
    onMediaClicked: (MediaAttachment) -> Unit,
    onLinkClicked: (String) -> Unit,
    onSeeLinkedResourceClicked: (RecipeLinkData<*>) -> Unit,
    videoPlayerState: PlaybackState,
    onItemReadyToPlayVideo: (PlayerView) -> Unit,
    onVideoVisibilityChanged: (Int, Int, Video, ItemVisibility) -> Unit,
    modifier: Modifier = Modifier,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    // Captured once here for resolveText and copyToClipboard.
    val context = LocalContext.current
    val textColor = AppTheme2.colors.textPrimary
    // Falls back to orEmpty() when there is no link or no link data, so the title part may resolve
    // to nothing.
    val linkText = link?.recipeLinkData?.let { RecipeLinkTexts.linkText(it) }
        .orEmpty()
    // When the resolved title is empty, the joined string starts with a space and trim drops it:
    // "" + " " + "Stir well" becomes "Stir well".
    val textWithTitle = remember(description, linkText) {
        (context.resolveText(linkText) + " " + description).trim()
    }
    // Seeded with the plain text so the step reads at once. It is remembered without keys, so
    // after textWithTitle changes it keeps the old value until the effect below reassigns it.
    var linkTextState by remember { mutableStateOf(AnnotatedString(textWithTitle)) }
    // Restarts, cancelling any running build, whenever the text or the handler changes.
    LaunchedEffect(textWithTitle, linkHandler) {
        // Link detection runs on coroutineDispatcher (IO by default); the result is assigned back
        // on the effect's own context.
        linkTextState = withContext(coroutineDispatcher) {
            buildAnnotatedString {
                append(textWithTitle)
                linkHandler.applyLinks(this)
            }
        }
    }

    // Drives the copy dropdown; set by a tap on the text and cleared by the menu's dismiss
    // callback.
    var isContentVisible by remember { mutableStateOf(false) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Shows a 1-based number: index 0 displays "1".
            Text(
                text = (index + 1).toString(),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .drawBehind {
                        // The circle is centred on the text and extends beyond it; for a
                        // 24px-high, 12px-wide box, minDimension is 12 and the radius is 8, so the
                        // diameter is 16.
                        drawCircle(color = textColor, radius = size.minDimension / 1.5f)
                    }
                    .wrapContentHeight(Alignment.CenterVertically),
                color = AppTheme2.colors.textOnPrimary,
                textAlign = TextAlign.Center
            )
        }

        // The pager and its dots are skipped entirely for steps without media.
        if (stepMediaAttachments.isNotEmpty()) {
            // The count lambda reads the list on each call, so the page count follows the list
            // passed in.
            val pagerState =
                rememberPagerState(pageCount = { stepMediaAttachments.count() })

            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize()
                ) { page ->
                    when (val attachment = stepMediaAttachments[page]) {
                        is Video -> {
                            // Visibility is reported with both step index and page, so the caller
                            // can tell which video on which step entered or left the window.
                            RecipeStepsItemAutoplayVideoContent(
                                video = attachment,
                                videoPlayerState = videoPlayerState,
                                onMediaClicked = onMediaClicked,
                                onItemReadyToPlayVideo = onItemReadyToPlayVideo,
                                modifier = Modifier.onElementVisibilityOnWindowChange { visibility ->
                                    onVideoVisibilityChanged(
                                        index,
                                        page,
                                        attachment,
                                        visibility
                                    )
                                }
                            )
                        }

                        is Image -> {
                            RecipeStepsItemImageAttachmentComponent(
                                media = attachment,
                                onMediaClicked = onMediaClicked
                            )
                        }

                        else -> {
                            // Attachments that are neither Video nor Image keep a 4:3 slot, so the
                            // pager's height stays consistent.
                            Spacer(
                                modifier = Modifier
                                    .aspectRatio(1.3333334f)
                            )
                        }

                    }
                }

                // Page indicator dots
                if (stepMediaAttachments.size > 1) {
                    // Dots appear only for two or more attachments, overlaid at the bottom centre
                    // of the pager.
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.BottomCenter),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // One dot per attachment; the dot whose index equals
                        // pagerState.currentPage is white, the rest grey.
                        stepMediaAttachments.forEachIndexed { i, _ ->
                            Box(
                                modifier = Modifier
                                    .size(
                                        size = 8.dp,
                                    )
                                    .clip(CircleShape)
                                    .background(
                                        if (i == pagerState.currentPage) Color.White else Color.Gray
                                    )
                            )
                        }
                    }
                }
            }
        }
        // Hides the whole text block when both title and description are blank.
        if (linkTextState.isNotBlank()) {
            // The text and the menu share a Box, so the dropdown is anchored to the step text.
            Box {
                // A tap on a link passes the character offset to the handler; other taps go to
                // onClick.
                MultipurposeClickableText(
                    text = linkTextState,
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme2.typography.body.copy(lineHeight = 22.4.sp),
                    onTextClick = { offset ->
                        linkHandler.handleClick(linkTextState, offset) { url, type ->
                            when (type) {
                                is SeeRecipeOrTipLinkType -> {
                                    // Opens the linked recipe or tip from this step's link data;
                                    // does nothing when there is none.
                                    link?.recipeLinkData?.let(onSeeLinkedResourceClicked)
                                }

                                is IdLinkType -> {
                                    // Forwards the link's url; any other link type falls through
                                    // the when with no action.
                                    onLinkClicked(url)
                                }
                            }
                        }
                    },
                    onClick = { isContentVisible = true }
                )
                // Long press opens a menu for copying the step text
                StepLongClickDropdownMenuContent(
                    isContentVisible,
                    { isContentVisible = false },
                    { context.copyToClipboard(linkTextState.toString()) }
                )
            }
        }
    }
}
