/*
 * Renders a recipe's story in a rounded card that starts at two lines and can expand to full
 * length. The annotated text, with mentions and links applied, is built once per view state and
 * shown in ClickableText. Clicks go through the link handler, which forwards recipe id links to
 * the caller. One expanded flag drives the line limit, the fade and the read-more label.
 */
package selberio.view.components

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.linkify2.IdLinkType
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import app.mise.compose.AppTheme2
import app.recipe.visit.RecipeViewViewState
import resources.R

@Composable
fun SelbeRioRecipeStorySection(
    recipeViewState: RecipeViewViewState,
    linkHandler: TextLinkHandler,
    mentionLinkHandler: MentionLinkHandler?,
    onRecipeIdLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    val isTextExpanded = remember { mutableStateOf(false) }

    // Keyed on the flag so the limit is recomputed when it flips: false gives 2 lines, and true
    // gives Int.MAX_VALUE, which in practice means no limit.
    val maxLines by remember(isTextExpanded.value) {
        mutableIntStateOf(if (isTextExpanded.value) Int.MAX_VALUE else 2)
    }

    // Rebuilt only when the view state changes. Mentions are applied before links, and the mention
    // step is skipped when mentionLinkHandler is null.
    val text = remember(recipeViewState) {
        buildAnnotatedString {
            append(recipeViewState.story)
            mentionLinkHandler?.applyMentions(this, recipeViewState.mentions)
            linkHandler.applyLinks(this)
        }
    }

    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(10.dp))
            .background(AppTheme2.colors.surface)
            .padding(vertical = 12.dp, horizontal = 16.dp)
            .animateContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Each layout sets the flag to true when the text shows no visual overflow, so a story of
        // two lines or fewer counts as expanded and never shows the label. Only IdLinkType clicks
        // reach onRecipeIdLinkClicked.
        ClickableText(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme2.typography.bodyLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            onTextLayout = { layoutResult -> isTextExpanded.value = !layoutResult.hasVisualOverflow },
            onClick = { offset ->
                linkHandler.handleClick(text, offset) { link, type ->
                    when (type) {
                        is IdLinkType -> onRecipeIdLinkClicked(link)
                        else -> null
                    }
                }
            }
        )
        if (!isTextExpanded.value) {
            // The fade spans one font size in pixels from the top of the label box. For example,
            // 16sp at density 2 gives a 32px gradient.
            val heightInPx = with(density) { AppTheme2.typography.bodyLarge.fontSize.toPx() }
            // Fades the truncated text out behind the expand label
            Box(
                modifier = Modifier
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, AppTheme2.colors.surface),
                            endY = heightInPx
                        )
                    )
                    .align(Alignment.BottomCenter)
                    .padding(start = 40.dp)
            ) {
                // Tapping sets the flag directly. The next layout then finds no overflow, so the
                // flag stays true.
                Text(
                    text = stringResource(R.string.read_more),
                    modifier = Modifier.clip(RoundedCornerShape(4.dp))
                        .padding(horizontal = 4.dp)
                        .clickable { isTextExpanded.value = true },
                    style = AppTheme2.typography.bodyLarge,
                    color = AppTheme2.colors.primary
                )
            }
        }
    }
}
