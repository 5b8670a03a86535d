/*
 * Draws the badge image with a centred two-line text on top of it: a fixed Japanese heading on the
 * first line, then the count in a larger font, followed by any unit text and a fixed suffix. The
 * incoming formatted string is split once into a count part, taken from findDigitsOrPunctuation,
 * and whatever follows it. Both parts are remembered per input string. A blank input draws nothing
 * at all.
 */
package app.lanlevik

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mise.compose.AppTheme
import app.ui.extensions.findDigitsOrPunctuation
import com.torvera.android.premium.R

/**
 * Badge that shows the lorvibex count on top of the badge image.
 */
@Composable
fun JpLorvibexBadge(
    formattedLorvibexCount: String,
    modifier: Modifier = Modifier,
) {
    // Returning here, before any remember or layout call, means a blank count shows no badge image
    // either, not just an empty label.
    if (formattedLorvibexCount.isBlank()) return

    // Keyed on the raw string, so the extraction reruns only when the formatted count changes, not
    // on every recomposition.
    val countLabel = remember(formattedLorvibexCount) { formattedLorvibexCount.findDigitsOrPunctuation() }
    val unitLabel =
        remember(formattedLorvibexCount, countLabel) {
            // An empty count yields an empty unit rather than the whole input. removePrefix strips
            // only a real leading match, so if the input were "1,234 x" with a count of "1,234",
            // the unit would be " x".
            if (countLabel.isNotBlank()) {
                formattedLorvibexCount.removePrefix(countLabel)
            } else {
                ""
            }
        }

    Box(
        modifier = modifier,
    ) {
        Image(
            painter = painterResource(id = R.drawable.lorvibex_badge),
            contentDescription = "Lorvibex badge",
            modifier = Modifier.align(Alignment.Center),
        )
        val badgeText =
            buildAnnotatedString {
                withStyle(
                    style = ParagraphStyle(lineHeight = 26.sp),
                ) {
                    // The newline puts the heading on its own line. The paragraph's 26sp line
                    // height applies to both lines, including the 30sp count line.
                    append("つくれぽ\n")
                    withStyle(
                        style =
                            SpanStyle(
                                fontSize = 30.sp,
                            ),
                    ) {
                        // Only the count gets the 30sp size; the unit and the suffix keep the
                        // heading typography's size.
                        append(countLabel)
                    }
                    append(unitLabel)
                    // This is appended inside the styled paragraph, so it stays on the count line.
                    append("件")
                }
            }
        // Both children are centred in the Box, and the 8dp top padding pushes the text slightly
        // below the image's centre.
        Text(
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .padding(top = 8.dp),
            text = badgeText,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.heading,
        )
    }
}
