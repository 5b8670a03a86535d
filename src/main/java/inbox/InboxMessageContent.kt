/*
 * Renders one inbox message row: a fixed 40dp icon on the left, and to its right the message body
 * above a single-line timestamp. The caller's modifier is extended with 16dp padding, so callers
 * should not add the same inset again. The text column takes all remaining width, so long messages
 * wrap under their own column instead of pushing the icon aside.
 */
package inbox

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import datetime.formatDateTime

import app.mise.compose.AppTheme

import inboxresources.R

import org.joda.time.DateTime

@Composable
fun showMessageContent(
    message: String,
    createdAt: DateTime,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.inbox_message_icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        // weight(1f) gives the column whatever width is left after the 40dp icon and the 8dp gap.
        // Without it, the column could measure wider than the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.body
            )
            // Only the timestamp is capped at one line and ellipsized. The message above has no
            // line limit and grows vertically.
            Text(
                text = formatDateTime(createdAt),
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.caption
            )
        }
    }
}
