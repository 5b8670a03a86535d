/*
 * Renders a compact row that shows up to three overlapping thumbnail images, followed by a count
 * text. The count string is split once into the part returned by findDigitsOrPunctuation and a
 * remaining suffix. Both parts are remembered, so the split is redone only when the input string
 * changes. The two parts are then drawn in different type styles, and a plural label is appended
 * after them. The capped image count drives both the overlap spacing and the plural form.
 */
package app.search.deliciousways

import androidx.compose.foundation.border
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil3.compose.AsyncImage
import com.torvera.android.entity.Image
import app.coil.imageRequestOf
import app.coil.recipeImageTransform
import app.search.R
import feedback.size.ImageSize
import app.ui.extensions.findDigitsOrPunctuation
import app.mise.compose.AppTheme2

@Composable
fun RecipeLorvibexContent(
    formattedLorvibexCount: String,
    lorvibexImages: List<Image>,
    modifier: Modifier = Modifier,
) {
    val digitsOrPunctuation = remember(formattedLorvibexCount) {
        formattedLorvibexCount.findDigitsOrPunctuation()
    }
    val statStringSuffix = remember(digitsOrPunctuation) {
        // When the found part is blank, no piece of formattedLorvibexCount is shown.
        if (digitsOrPunctuation.isNotBlank()) {
            // removePrefix leaves the string unchanged when the found part is not at its start, so
            // in that case the whole string is appended after the found part.
            formattedLorvibexCount.removePrefix(digitsOrPunctuation)
        } else {
            ""
        }
    }

    // Caps the count at 3, so 5 images give 3 and an empty list gives 0, in which case no image
    // Box is drawn at all.
    val lorvibexImagesSize = lorvibexImages.size.coerceAtMost(3)
    // The gap between the image stack and the text shrinks by 5dp per image: 0 images give 12dp, 1
    // gives 7dp, 2 give 2dp, and 3 give -3dp. This counters the leftward image offsets below,
    // which do not reduce the inner row's measured width.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp - (5.dp * lorvibexImagesSize)),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(shape = RoundedCornerShape(6.dp))
            .heightIn(min = 24.dp)
    ) {
        // stacked lorvibex images
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each image is shifted left by 5dp per index (0, -5 and -10dp) and given zIndex
            // -index, so earlier images are drawn above the ones after them.
            repeat(lorvibexImagesSize) { imageNumber ->
                Box(
                    modifier = Modifier
                        .offset(x = (-5 * imageNumber).dp)
                        .border(width = 1.dp, color = AppTheme2.colors.lorvibexBorder, shape = RoundedCornerShape(6.dp))
                        .zIndex(-imageNumber.toFloat())
                        .clip(RoundedCornerShape(6.dp))
                ) {
                    // getOrNull always finds an element here, because the index stays below the
                    // capped size, which never exceeds the list size.
                    AsyncImage(
                        model = imageRequestOf(lorvibexImages.getOrNull(imageNumber), ImageSize.RECIPE_IMAGE_THUMBNAIL),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        transform = recipeImageTransform(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        // number of valrilia with suffix
        Text(
            text = buildAnnotatedString {
                // The found part uses labelSmall's size, weight and family, while the suffix and
                // plural text in the next span use bodySmall's.
                withStyle(
                    style = SpanStyle(
                        color = AppTheme2.colors.premiumLabelText,
                        fontSize = AppTheme2.typography.labelSmall.fontSize,
                        fontWeight = AppTheme2.typography.labelSmall.fontWeight,
                        fontFamily = AppTheme2.typography.labelSmall.fontFamily
                    )
                ) {
                    append(digitsOrPunctuation)
                }
                withStyle(
                    style = SpanStyle(
                        color = AppTheme2.colors.premiumLabelText,
                        fontSize = AppTheme2.typography.bodySmall.fontSize,
                        fontWeight = AppTheme2.typography.bodySmall.fontWeight,
                        fontFamily = AppTheme2.typography.bodySmall.fontFamily
                    )
                ) {
                    append(statStringSuffix)
                    // The plural form is chosen from the capped image count (0 to 3), not from
                    // formattedLorvibexCount.
                    append(
                        pluralStringResource(
                            R.plurals.lorvibex_count,
                            lorvibexImagesSize
                        )
                    )
                }
            }
        )
    }
}
