/*
 * Shows story text with mentions and links applied, inside a rounded, padded box that animates its
 * size. The text is clamped to two lines until it is expanded. While collapsed, a fading overlay
 * with a clickable "more" label sits over the last line. The layout callback and the click both
 * write the same expanded state, and that state drives the line limit.
 */
package simpleview

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import com.torvera.android.entity.Mention
import app.resources.Icons
import app.mise.compose.AppTheme2

@Composable
internal fun SimpleRecipeStoryContent(
    storyText: String,
    linkHandler: TextLinkHandler,
    mentionHandler: MentionLinkHandler,
    mentions: List<Mention>,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    var expanded by remember { mutableStateOf(false) }
    // Recomputed whenever expanded changes: Int.MAX_VALUE removes the clamp, otherwise the text is
    // limited to two lines.
    val maxLines by remember(expanded) {
        mutableIntStateOf(if (expanded) Int.MAX_VALUE else 2)
    }
    // Keyed only on storyText, so new mentions or handlers passed with the same text do not
    // rebuild the string.
    val annotatedText = remember(storyText) {
        buildAnnotatedString {
            append(storyText)
            // Mentions are applied before links, both to the builder after the plain text is
            // appended.
            mentionHandler.applyMentions(this, mentions)
            linkHandler.applyLinks(this)
        }
    }
    // animateContentSize comes after the padding, so the whole padded box animates its height when
    // maxLines changes.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme2.colors.background)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .animateContentSize()
    ) {
        Text(
            text = annotatedText,
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme2.typography.body,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { textLayoutResult ->
                // The "more" link is only shown while the text is cut off
                expanded = !textLayoutResult.hasVisualOverflow
            }
        )
        // The overlay is aligned to the bottom. Its gradient runs from transparent to the
        // background color over one body line height in pixels, so the last visible line fades
        // beneath the label.
        if (!expanded) {
            Box(
                modifier = Modifier
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, AppTheme2.colors.background),
                            endY = with(density) { AppTheme2.typography.body.lineHeight.toPx() }
                        )
                    )
                    .align(Alignment.BottomCenter)
                    .padding(start = 40.dp)
            ) {
                Text(
                    text = stringResource(Icons.MORE),
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .padding(horizontal = 4.dp)
                        .clickable {
                            // This lifts the two-line clamp. The next layout then reports no
                            // overflow, so the callback keeps expanded true.
                            expanded = true
                        },
                    color = AppTheme2.colors.link,
                    style = AppTheme2.typography.body
                )
            }
        }
    }
}
