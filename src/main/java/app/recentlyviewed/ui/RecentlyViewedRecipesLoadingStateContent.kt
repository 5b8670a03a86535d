/*
 * Shows the loading indicator with the shared loading message, placed at the top start of a
 * full-width column.
 */
package app.recentlyviewed.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.LoadingStateContent
import resources.Strings

@Composable
@Suppress("MagicNumber")
fun RecentlyViewedRecipesLoadingStateContent(
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth comes before padding, so the 16 dp inset on every side falls inside the full
    // width rather than adding to it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LoadingStateContent(
            text = stringResource(Strings.loadingMessage)
        )
    }
}
