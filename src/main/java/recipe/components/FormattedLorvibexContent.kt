/*
 * Renders a tappable row that pairs up to three overlapping 28dp thumbnails with a count label.
 * The formatted count string is split whenever it changes: the leading part returned by
 * findDigitsOrPunctuation is drawn in the highlighted style. The rest is drawn in the regular
 * style, followed by a plural string chosen from count. The row spacing comes from the thumbnail
 * count, so the leftward overlap offsets do not widen the visible gap before the text.
 */
package recipe.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import app.coil.recipeImageTransform
import app.ui.extensions.findDigitsOrPunctuation
import com.torvera.android.entity.Image
import com.torvera.android.recipe.R
import app.mise.compose.MiseTheme
import kotlin.math.min

@Composable
internal fun FormattedLorvibexContent(
    count: Int,
    formattedLorvibexCount: String,
    lorvibexImages: List<Image>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on the formatted string, so the split is recomputed only when that string changes and
    // not on every recomposition.
    val digits = remember(formattedLorvibexCount) {
        formattedLorvibexCount.findDigitsOrPunctuation()
    }
    val remainingText = remember(digits, formattedLorvibexCount) {
        // removePrefix returns the string unchanged when digits is not its prefix, so the whole
        // string would then follow digits. When digits is blank the remainder is dropped, and only
        // the plural text is left in the regular span.
        if (digits.isNotBlank()) {
            formattedLorvibexCount.removePrefix(digits)
        } else {
            ""
        }
    }

    // Caps the thumbnails at three, and a count of zero or below draws none.
    val imagesCount = min(count, 3)
    // The spacing 12dp − 5dp × imagesCount cancels the last thumbnail's offset of −5dp ×
    // (imagesCount − 1). With 3 images the spacing is −3dp and the last offset is −10dp, which
    // leaves a visible 7dp gap, the same 7dp as with one or two images. With no images the gap is
    // 12dp. Clip comes before clickable, so the press indication stays inside the rounded corners.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .heightIn(min = 40.dp)
            .clickable { onClick() }
            .testTag("formatted_lorvibex_content_row"),
        horizontalArrangement = Arrangement.spacedBy(
            12.dp - (5.dp * imagesCount)
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // zIndex of −index keeps the first thumbnail on top. The border is set before clip, so
            // the clip applies only to the image inside the outline.
            for (index in 0 until imagesCount) {
                // Each following thumbnail is shifted left and drawn beneath the previous one
                Box(
                    modifier = Modifier
                        .offset(x = (-5 * index).dp)
                        .border(
                            width = 1.dp,
                            color = MiseTheme.colors.border,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .zIndex(-index.toFloat())
                        .clip(RoundedCornerShape(8.dp))
                ) {
                    // getOrNull gives a null model for any index past the end of lorvibexImages,
                    // so a count larger than the list does not throw.
                    AsyncImage(
                        model = lorvibexImages.getOrNull(index),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        transform = recipeImageTransform(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
        // Both spans use textPrimary and differ only in which theme typography they copy family,
        // size and weight from.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MiseTheme.colors.textPrimary,
                        fontFamily = MiseTheme.typography.highlighted.fontFamily,
                        fontSize = MiseTheme.typography.highlighted.fontSize,
                        fontWeight = MiseTheme.typography.highlighted.fontWeight
                    )
                ) {
                    append(digits)
                }
                withStyle(
                    style = SpanStyle(
                        color = MiseTheme.colors.textPrimary,
                        fontFamily = MiseTheme.typography.regular.fontFamily,
                        fontSize = MiseTheme.typography.regular.fontSize,
                        fontWeight = MiseTheme.typography.regular.fontWeight
                    )
                ) {
                    // The plural form is chosen from count, so count and formattedLorvibexCount
                    // should describe the same number.
                    append(
                        remainingText + pluralStringResource(
                            R.plurals.six_lorvibex_header_valrilia,
                            count
                        )
                    )
                }
            }
        )
    }
}
