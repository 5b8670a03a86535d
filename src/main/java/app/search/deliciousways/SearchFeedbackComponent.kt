/*
 * Shows a centered message with a tertiary button under it, and passes the button's click straight
 * to the caller's callback; it keeps no state.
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
import app.mise.compose.ButtonTertiary
import resources.R

@Composable
fun SearchFeedbackComponent(
    onSendFeedbackButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, so this padding and full width go on after whatever
    // the caller set. The 8 dp spacing separates the text from the button.
    Column(
        modifier = modifier
            .padding(24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.search_feedback_message),
            style = AppTheme2.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )

        // The button text uses the same bodyMedium style as the message, so both read at one size.
        ButtonTertiary(
            text = stringResource(id = R.string.search_feedback_button),
            textStyle = AppTheme2.typography.bodyMedium,
            onClick = onSendFeedbackButtonClicked,
        )
    }
}
