/*
 * Builds a translation banner from a message, the original country's flag emoji and the underlined
 * original title, shown beside a translate icon. The title span carries a string annotation, and a
 * click checks the tapped character offset against it, so only a hit calls
 * onOriginalRecipeTitleClicked. The text takes the remaining row width and is cut to two lines
 * with an ellipsis.
 */
package recipe.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.recipe.TranslatedMetadata
import app.text.toFlagEmoji
import app.mise.compose.AppTheme

@Composable
fun ViewRecipeTranslatedBannerContent(
    translatedMetadata: TranslatedMetadata,
    onOriginalRecipeTitleClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val bannerText = buildAnnotatedString {
        append(translatedMetadata.bannerMessage)

        // Spaces keep the flag apart from the message and from the title.
        append(" ")
        append(translatedMetadata.originalCountryCode.toFlagEmoji())
        append(" ")
        // The original title is tagged so a click on it can be told apart from the rest of the banner
        pushStringAnnotation(ORIGINAL_RECIPE_TITLE_TAG, "clickable")
        withStyle(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline,
            )
        ) {
            append(translatedMetadata.originalRecipeTitle)
        }
        // Popping ends the annotation right after the title, so clicks on the message or the flag
        // find no tagged range.
        pop()
    }

    Row(
        modifier = modifier
            .background(AppTheme.colors.translationBannerBackground)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(AppTheme.icons.translate),
            contentDescription = "Translated recipe banner",
            tint = AppTheme.colors.translationBannerIcon,
        )
        ClickableText(
            text = bannerText,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.translationBanner,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            onClick = { offset ->
                bannerText.getStringAnnotations(ORIGINAL_RECIPE_TITLE_TAG, offset, offset)
                    .firstOrNull()?.let {
                        onOriginalRecipeTitleClicked()
                    }
            },
        )
    }
}

/**
 * Both pushStringAnnotation and the click lookup use this one tag, so they must stay in step.
 */
private const val ORIGINAL_RECIPE_TITLE_TAG = "ORIGINAL_RECIPE_TITLE"
