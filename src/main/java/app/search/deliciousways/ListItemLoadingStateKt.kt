/*
 * Shows the shared LoadingState indicator at the top center of a box sized by the caller's
 * modifier, 8dp below its top edge.
 */
package app.search.deliciousways

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mise.compose.LoadingState

@Composable
fun ListItemLoadingState(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
    ) {
        LoadingState(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = 8.dp)
        )
    }
}
