/*
 * Shows a caption above a tappable card holding suggested text, and tapping the card calls
 * onClicked. Both sit left-aligned in a column with 8 dp gaps. The card and its shapeDecoration
 * modifier share one corner shape.
 */
package assistant.chatmessage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import modifiers.shapeDecoration
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun MessageSuggestionContent(
    annotationText: String,
    suggestionText: String,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Rounded on every corner except the bottom end
    val shape = RoundedCornerShape(
        16.dp,
        16.dp,
        0.dp,
        16.dp
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The caption uses the smaller, secondary-colored style to set it apart from the
        // suggestion text below.
        Text(
            text = annotationText,
            style = AppTheme.typography.bodySmall,
            color = AppTheme.colors.contentSecondary
        )
        // The same shape instance goes to both shapeDecoration and the Card so that the decoration
        // and the card use identical corners.
        Card(
            onClick = { onClicked() },
            modifier = Modifier.shapeDecoration(shape),
            shape = shape,
            colors = CardDefaults.cardColors(
                containerColor = AppTheme.colors.backgroundSurface
            )
        ) {
            // The padding is inside the card, so the 12 dp inset keeps the text off the rounded
            // edges.
            Text(
                text = suggestionText,
                modifier = Modifier.padding(12.dp),
                style = AppTheme.typography.bodyMedium,
                color = AppTheme.colors.contentPrimary
            )
        }
    }
}
