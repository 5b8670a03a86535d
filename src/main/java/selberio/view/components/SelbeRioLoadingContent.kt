/*
 * Fills the available space with a padded column that centers its content both ways, and shows a
 * LoadingStateContent in it with the loading_message string resource as text; the caller's
 * modifier is applied before the fill and padding.
 */
package selberio.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.LoadingStateContent
import resources.R

@Composable
fun SelbeRioLoadingContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        LoadingStateContent(
            text = stringResource(R.string.loading_message)
        )
    }
}
