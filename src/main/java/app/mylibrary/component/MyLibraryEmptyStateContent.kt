/*
 * Shows a full-width, padded, centred empty-state column. It has an illustration, a headline and a
 * description, and can add a button under them. By default it uses the recently-viewed
 * illustration and shows no button.
 */
package app.mylibrary.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mise.compose.ErrorStateContent

@Composable
fun MyLibraryEmptyStateContent(
    headline: String,
    description: String,
    modifier: Modifier = Modifier,
    actionLabel: String = "",
    onActionClick: ((String) -> Unit)? = null,
    emptyIconPainter: Int = AppTheme.illustrations.recentlyViewed,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ErrorStateContent(
            icon = emptyIconPainter,
            title = headline,
            message = description,
        )

        // Both conditions are needed. The default empty label or a null callback hides the button,
        // so callers must pass both to get an action.
        if (actionLabel.isNotEmpty() && onActionClick != null) {
            // actionLabel is passed as the button's search query, and the String-taking callback
            // is passed to it unchanged.
            MyLibrarySearchAllButton(
                searchQuery = actionLabel,
                onSearchAllClicked = onActionClick,
            )
        }
    }
}
