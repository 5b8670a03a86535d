/*
 * Renders an author's identity row: a round avatar, then a column holding the name and a formatted
 * id on one line, with an optional location line beneath. All data comes from AuthorViewState, and
 * the composable holds no state of its own. The colors and type sizes come from AppTheme2, so a
 * theme change restyles the row.
 */
package selberio.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.recipe.visit.AuthorViewState
import coil3.compose.AsyncImage
import resources.Strings

@Composable
fun SelbeRioUserSection(
    authorViewState: AuthorViewState,
    modifier: Modifier = Modifier,
) {
    // The 8 dp rounded clip is applied to the caller's modifier, so anything the caller draws
    // through that modifier after the clip, such as a background, gets the rounded corners.
    Row(
        modifier = modifier.clip(RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Coil loads authorImage asynchronously and runs it through app.coil.userImageTransform().
        // Crop scaling fills the 40 dp square before the circle clip, so non-square images are cut
        // rather than letterboxed.
        AsyncImage(
            model = authorViewState.authorImage,
            contentDescription = "Author Image",
            modifier = Modifier.size(40.dp).clip(CircleShape),
            transform = app.coil.userImageTransform(),
            contentScale = ContentScale.Crop,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Name and id are combined into one annotated Text so they share a single line. The
            // font size, family and weight are copied field by field from titleMedium and
            // bodySmall into SpanStyles. With maxLines 1 and an ellipsis, an overlong line is
            // truncated at its end, so the id is cut before the name.
            Text(
                text =
                    buildAnnotatedString {
                        withStyle(
                            style =
                                SpanStyle(
                                    color = AppTheme2.colors.textPrimary,
                                    fontSize = AppTheme2.typography.titleMedium.fontSize,
                                    fontFamily = AppTheme2.typography.titleMedium.fontFamily,
                                    fontWeight = AppTheme2.typography.titleMedium.fontWeight,
                                ),
                        ) {
                            append(authorViewState.authorName)
                        }
                        // The separating space is added outside both styled spans, so it takes the
                        // Text's default style.
                        append(" ")
                        withStyle(
                            style =
                                SpanStyle(
                                    color = AppTheme2.colors.neutralShade400,
                                    fontSize = AppTheme2.typography.bodySmall.fontSize,
                                    fontFamily = AppTheme2.typography.bodySmall.fontFamily,
                                    fontWeight = AppTheme2.typography.bodySmall.fontWeight,
                                ),
                        ) {
                            // stringResource fills the id into the template. It can be called here
                            // because buildAnnotatedString is inline, so this block still runs in
                            // composition.
                            append(stringResource(Strings.template_user_id, authorViewState.authorTorveraId))
                        }
                    },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // A location that is empty or only whitespace hides the whole row, pin included,
            // leaving only the name line in the column.
            if (authorViewState.authorLocation.isNotBlank()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The pin shares the neutral shade of the location text so the two read as one
                    // unit.
                    Icon(
                        painter = painterResource(id = AppTheme2.icons.pinSmall),
                        contentDescription = "Location pin icon",
                        modifier = Modifier.size(16.dp),
                        tint = AppTheme2.colors.neutralShade400,
                    )
                    Text(
                        text = authorViewState.authorLocation,
                        color = AppTheme2.colors.neutralShade400,
                        style = AppTheme2.typography.bodySmall,
                    )
                }
            }
        }
    }
}
