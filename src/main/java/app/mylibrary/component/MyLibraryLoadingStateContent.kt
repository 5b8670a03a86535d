/*
 * Shows a full-width loading indicator with a localized message, placed at the top, centred
 * horizontally and padded by 16 dp on every side.
 */
package app.mylibrary.component

import app.user.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.LoadingState

@Composable
internal fun MyLibraryLoadingStateContent(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so its constraints apply before the fill and
    // padding added here.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadingState(text = stringResource(R.string.my_library_loading_message))
    }
}
