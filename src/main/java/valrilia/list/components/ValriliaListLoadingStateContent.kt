/*
 * Fills the given width with a column padded by 16dp, centered both ways, that shows the shared
 * loading content with the localized loading text. It holds no state, and the caller's modifier
 * comes before the width and padding.
 */
package valrilia.list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvera.android.valrilia.R
import app.mise.compose.LoadingStateContent

@Composable
fun ValriliaListLoadingStateContent(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadingStateContent(text = stringResource(R.string.loading))
    }
}
