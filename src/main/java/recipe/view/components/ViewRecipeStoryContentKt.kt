/*
 * Shows a recipe's story text in a rounded card that starts at two lines and expands when tapped.
 * The plain text renders first, then a coroutine rebuilds it with mention and link annotations.
 * The measured layout sets the expanded flag. That flag chooses the line limit, whether the
 * see-more overlay shows, and whether ToggleableClickableText uses plain Text or ClickableText.
 * Taps on the expanded text go to both handlers, and their results are forwarded as
 * RecipeViewEvent values.
 */
package recipe.view.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mise.compose.AppTheme
import app.linkify2.IdLinkType
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import app.mention.util.findMentionByTorveraId
import app.resources.R
import com.torvera.android.entity.Mention
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Annotation building runs on dispatcher, which is Dispatchers.Default unless the caller passes
 * another, so only the initial unannotated string is built during composition.
 */
@Composable
fun ViewRecipeStoryContent(
    storyText: String,
    linkHandler: TextLinkHandler,
    mentionHandler: MentionLinkHandler,
    mentions: List<Mention>,
    onViewEvent: (RecipeViewEvent) -> Unit,
    modifier: Modifier = Modifier,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    val density = LocalDensity.current
    // rememberSaveable keeps the flag across configuration changes and saved-state restoration, so
    // an opened story stays open.
    var isExpanded by rememberSaveable {
        mutableStateOf(false)
    }
    // Keyed on isExpanded, so the value is recreated on every toggle: 2 while collapsed and
    // Int.MAX_VALUE, meaning no limit, once expanded.
    val maxLines by remember(isExpanded) {
        mutableIntStateOf(if (isExpanded) Int.MAX_VALUE else 2)
    }
    // Starts with no annotations so text shows before the effect finishes; until then taps find no
    // links or mentions.
    var annotatedText by remember {
        mutableStateOf(AnnotatedString(storyText))
    }

    // Restarts, cancelling any unfinished build, whenever the text, mention list or either handler
    // changes. Both handlers annotate the builder that already holds storyText, so click offsets
    // index into that same string.
    LaunchedEffect(storyText, mentions, linkHandler, mentionHandler) {
        annotatedText = withContext(dispatcher) {
            buildAnnotatedString {
                append(storyText)
                mentionHandler.applyMentions(this, mentions)
                linkHandler.applyLinks(this)
            }
        }
    }

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme.colors.background)
            .clickable(enabled = !isExpanded) {
                isExpanded = true
            }
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .animateContentSize()
    ) {

        // With a two-line limit, a five-line story overflows and stays collapsed. A one-line story
        // fits, flips to expanded at once and never shows the label. Once expanded the limit is
        // gone, so the text never overflows and the flag stays true.
        ToggleableClickableText(
            text = annotatedText,
            expanded = isExpanded,
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.body.copy(lineHeight = 23.8.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            // Text that fits without overflowing counts as expanded
            onTextLayout = { textLayoutResult ->
                isExpanded = !textLayoutResult.didOverflowHeight
            },
            onClick = { offset ->
                linkHandler.handleClick(
                    annotatedText,
                    offset
                ) { link, type ->
                    if (type is IdLinkType) onViewEvent(RecipeViewEvent.RecipeIdClicked(link))
                }
                mentionHandler.handleClick(
                    annotatedText,
                    offset
                ) { torveraId, _ ->
                    val mentionClicked = mentions.findMentionByTorveraId(torveraId)
                    // Both handlers see every tap offset. A link only raises RecipeIdClicked when
                    // its type is IdLinkType, and an id with no match in mentions sends no event.
                    mentionClicked?.let { mention -> onViewEvent(RecipeViewEvent.MentionClicked(mention)) }
                }
            }
        )

        // The overlay sits at the bottom end of the card only while collapsed. Its gradient
        // becomes fully opaque after one body font size in pixels and stays solid beyond that, so
        // 16sp at density 2 finishes the fade at 32px, inside the 40dp padding before the label.
        if (!isExpanded) {
            // Fades the end of the collapsed text into the expand label
            Box(
                modifier = Modifier
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color.Transparent, AppTheme.colors.background),
                            endX = with(density) { AppTheme.typography.body.fontSize.toPx() }
                        )
                    )
                    .align(Alignment.BottomEnd)
                    .padding(start = 40.dp)
            ) {
                // The label has no click handler; taps on it reach the card's clickable and expand
                // it.
                Text(
                    text = stringResource(R.string.see_more),
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .padding(horizontal = 4.dp),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}

/**
 * Chooses between a text that handles taps and one that does not, based on expanded.
 */
@Composable
private fun ToggleableClickableText(
    text: AnnotatedString,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (Int) -> Unit
) {
    // ClickableText passes the tapped character offset on to onClick, which the link and mention
    // handlers resolve.
    if (expanded) {
        ClickableText(
            text = text,
            modifier = modifier,
            style = style,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            onClick = { offset -> onClick(offset) }
        )
    } else {
        // Plain Text has no tap handling of its own, so while collapsed a tap reaches the card and
        // expands it rather than following a link.
        Text(
            text = text,
            modifier = modifier,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style
        )
    }
}
