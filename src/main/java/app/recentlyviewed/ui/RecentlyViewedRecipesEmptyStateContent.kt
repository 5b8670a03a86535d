/*
 * Fills the space it is given, pads it by 16 dp and centres the shared error-state layout both
 * ways, using the recently-viewed illustration and the empty-state title and text.
 */
package app.recentlyviewed.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mise.compose.ErrorStateContent
import user.R

@Composable
fun RecentlyViewedRecipesEmptyStateContent(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Reuses the error-state layout but passes no button parameters, so only the icon, title
        // and message are supplied.
        ErrorStateContent(
            icon = AppTheme.illustrations.recentlyViewed,
            title = stringResource(id = R.string.recently_viewed_empty_state_title),
            message = stringResource(id = R.string.recently_viewed_empty_state_text)
        )
    }
}
