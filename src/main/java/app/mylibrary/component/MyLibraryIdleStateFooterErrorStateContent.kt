/*
 * Renders a full-width, padded, centred footer holding a fixed error message and a retry button.
 * The caller only supplies what happens on retry.
 */
package app.mylibrary.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mylibrary.R
import app.mise.compose.ErrorStateContent

@Composable
fun MyLibraryIdleStateFooterErrorStateContent(
    onRetryClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The message and button text come from string resources, and no title or icon is passed.
        // onRetryClicked is wired directly as the primary button's click handler.
        ErrorStateContent(
            message = stringResource(R.string.footer_error_description),
            primaryButtonText = stringResource(R.string.footer_error_retry),
            onPrimaryClick = onRetryClicked,
        )
    }
}
