/*
 * Shows an error block for a list item, with a centered message above a full-width secondary retry
 * button. The button only calls the caller's onRetryButtonClicked, so the retry work and any state
 * reset belong to the caller.
 */
package app.search.deliciousways

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.search.R
import app.mise.compose.ButtonSecondary

@Composable
fun ListItemErrorStateComponent(
    onRetryButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // fillMaxWidth is needed for TextAlign.Center to have any visible effect, because the
        // column aligns children to its start and would otherwise size the text to its own width.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    all = 16.dp,
                ),
            text = stringResource(R.string.list_item_error_message),
            textAlign = TextAlign.Center,
            style = AppTheme2.typography.bodyMedium,
        )
        ButtonSecondary(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.retry_button_label),
            onClick = onRetryButtonClicked,
        )
    }
}
