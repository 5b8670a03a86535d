/*
 * Draws a recipe author's byline in one vertically centred row: a 20dp avatar, a small theme
 * spacer, then the name in caption style. The caller's modifier goes on the row, and singleLine
 * decides how the name wraps.
 */
package app.ui.recipe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import resources.R
import app.mise.compose.AppTheme2

@Composable
fun AuthorHeader(
    viewState: AuthorHeaderViewState,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false
) = Row(
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.SpaceBetween,
    modifier = modifier
) {
    UserAvatarImage(
        image = viewState.authorAvatarImage,
        size = 20.dp,
        contentDescription = stringResource(R.string.author_avatar_content_description)
    )
    Spacer(modifier = Modifier.width(AppTheme2.spacing.small))
    // Filling the remaining width makes a long name wrap or ellipsize rather than widen the row.
    // singleLine true caps it at one line ending in an ellipsis; false leaves the line count
    // unbounded.
    Text(
        text = viewState.authorName,
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme2.colors.onSurface,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        style = AppTheme2.typography.caption
    )
}
