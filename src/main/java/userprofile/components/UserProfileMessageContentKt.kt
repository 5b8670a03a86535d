/*
 * Renders a profile message that starts collapsed to two lines with a fading "show more" label,
 * and expands when the box is tapped. The raw string is shown at once, then replaced by a
 * link-annotated copy built on a background dispatcher. The expanded flag drives both maxLines and
 * which composable ToggleableClickableText uses, and only the expanded one takes link taps;
 * IdLinkType links reach onViewEvent as RecipeIdClicked. Layout feeds back into the same flag:
 * text that does not overflow is marked expanded, so the label and gradient go away.
 */
package userprofile.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.torvera.android.userprofile.UserProfileEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.linkify2.IdLinkType
import app.linkify2.TextLinkHandler
import app.mise.compose.AppTheme2
import userprofile.R

@Composable
fun UserProfileMessageContent(
    userProfileMessage: String,
    linkHandler: TextLinkHandler,
    onViewEvent: (UserProfileEvent) -> Unit,
    modifier: Modifier = Modifier,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    val density = LocalDensity.current
    // Kept with rememberSaveable so it survives recreation; it becomes true from a tap on the box
    // or from a layout with no visual overflow.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Re-created whenever expanded changes: collapsed gives 2 lines, expanded gives Int.MAX_VALUE,
    // which means no line limit in practice.
    val maxLines by remember(expanded) {
        mutableIntStateOf(
            if (expanded) Int.MAX_VALUE else COLLAPSED_MAX_LINES
        )
    }
    // Starts as the plain message so text shows at once while links are applied by the effect
    // below.
    var annotatedText by remember { mutableStateOf(AnnotatedString(userProfileMessage)) }
    // Restarts, cancelling any build still running, whenever the message or the link handler
    // changes.
    LaunchedEffect(key1 = userProfileMessage, key2 = linkHandler) {
        // Annotation is built on defaultDispatcher, and the result is assigned back in the
        // effect's own coroutine.
        annotatedText = withContext(defaultDispatcher) {
            buildAnnotatedString {
                append(userProfileMessage)
                linkHandler.applyLinks(this)
            }
        }
    }

    val expandedText = stringResource(id = R.string.show_more)

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme2.colors.background)
            .clickable(enabled = !expanded) {
                // The box is clickable only while collapsed, so once expanded, taps go to the
                // link-aware text instead.
                expanded = true
            }
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .animateContentSize(),
    ) {
        ToggleableClickableText(
            annotatedText,
            expanded = expanded,
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme2.typography.body.copy(
                lineHeight = 23.8.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            onTextLayout = {
                // Text that fits without overflowing counts as expanded
                expanded = !it.hasVisualOverflow
            },
            onClick = { offset ->
                linkHandler.handleClick(
                    annotatedText, offset
                ) { id, linkType ->
                    if (linkType is IdLinkType) {
                        // Only IdLinkType links raise an event; other link types are ignored here.
                        onViewEvent(UserProfileEvent.RecipeIdClicked(id))
                    }
                }
            }
        )
        if (!expanded) {
            // One body line height in pixels, so the fade to the background spans about the last
            // visible line.
            val gradientEndY = with(density) { AppTheme2.typography.body.lineHeight.toPx() }
            // Fades the collapsed text out behind the label
            Box(
                modifier = Modifier
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, AppTheme2.colors.background),
                            endY = gradientEndY
                        )
                    )
                    .align(Alignment.BottomEnd)
                    .padding(start = 40.dp),
            ) {
                // This label has no click handler of its own; tapping it lands on the enclosing
                // box's clickable.
                androidx.compose.material3.Text(
                    text = expandedText,
                    color = AppTheme2.colors.primaryText,
                    style = AppTheme2.typography.body,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .padding(horizontal = 4.dp),
                )
            }
        }
    }
}

@Composable
private fun ToggleableClickableText(
    annotatedText: AnnotatedString,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (offset: Int) -> Unit

) {
    // Only this branch passes onClick, so link offsets are resolved only once the text is shown in
    // full.
    if (expanded) {
        androidx.compose.foundation.text.ClickableText(
            text = annotatedText,
            maxLines = maxLines,
            style = style,
            overflow = overflow,
            onClick = onClick,
            modifier = modifier,
            onTextLayout = onTextLayout
        )
    } else {
        // Collapsed text has no click handling, which leaves taps to the parent box that expands
        // it.
        Text(
            text = annotatedText,
            modifier = modifier,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style
        )
    }
}

/**
 * Number of lines shown before expansion; fed to maxLines while expanded is false.
 */
private const val COLLAPSED_MAX_LINES = 2
