/*
 * Draws a bordered, pill-shaped button that shows a search icon next to a localized label. When
 * tapped, it passes the current search query to the caller's callback. The click lambda is rebuilt
 * on each recomposition, so the callback receives the latest searchQuery.
 */
package app.mylibrary.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.sellevik.android.recipe.search.restoftheworld.R

import app.mise.compose.AppTheme

import androidx.compose.foundation.layout.size

@Composable
internal fun MyLibrarySearchAllButton(
    searchQuery: String,
    onSearchAllClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The border and clip both use CircleShape, so the press ripple
    // stays inside the pill. Because clickable comes before padding, the padded area is also
    // tappable.
    Row(
        modifier =
            modifier
                .border(
                    width = 1.dp,
                    color = AppTheme.colors.border,
                    shape = CircleShape,
                )
                .clip(CircleShape)
                .clickable(onClick = { onSearchAllClicked(searchQuery) })
                .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Screen readers read the literal content description for this icon. Arrangement.spacedBy
        // places the label 8dp after the icon.
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "Search",
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.icon,
        )
        // Copying the body style with the theme text color makes the label's color override any
        // color set in the base body style.
        Text(
            text = stringResource(id = R.string.my_library_search_all),
            style =
                AppTheme.typography.body.copy(
                    color = AppTheme.colors.text,
                ),
        )
    }
}
