/*
 * Shows a subscription prompt as an elevated, square-cornered card holding a premium icon beside a
 * column with a title, a description and two tertiary buttons. SubscriptionMessageComponent sets
 * the card's shape, colour, elevation and bottom spacing, and renderCardContent lays out the
 * contents inside the card's ColumnScope. Both click callbacks are passed through unchanged and no
 * state is kept, so the caller decides what each button does and when the card disappears.
 */
package app.search.deliciousways

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mise.compose.ButtonTertiaryDialogNegative
import app.mise.compose.ButtonTertiaryDialogPositive
import app.search.R

@Composable
fun SubscriptionMessageComponent(
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The padding is chained after the caller's modifier, so 8dp is always added below the card
    // whatever the caller passes. Copying the default card colours keeps every other colour at its
    // default and replaces only the container colour.
    Card(
        modifier = modifier
            .padding(bottom = 8.dp),
        shape = RectangleShape,
        colors = CardDefaults.cardColors().copy(
            containerColor = AppTheme.colors.surface,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        renderCardContent(onPositiveButtonClicked, onNegativeButtonClicked)
    }
}

@Composable
private fun ColumnScope.renderCardContent(
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
) {
    Row(
        modifier = Modifier.Companion.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Icon(
            painter = painterResource(AppTheme.icons.premiumRegular),
            contentDescription = "Premium",
            tint = AppTheme.colors.content
        )
        // The two texts fill the full width, so End alignment only moves the button row, pushing
        // it to the right edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = stringResource(R.string.subscription_message_title),
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.titleMedium
            )
            Text(
                text = stringResource(R.string.subscription_message_description),
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.bodyMedium
            )
            // Together with the column's 4dp spacing on both sides, this leaves 12dp between the
            // description and the buttons, against 4dp between title and description.
            Spacer(modifier = Modifier.Companion.height(4.dp))
            // The row has no spacing arrangement, so the buttons sit side by side with the
            // positive one first.
            Row {
                ButtonTertiaryDialogPositive(
                    text = stringResource(R.string.subscription_message_positive_button),
                    onClick = onPositiveButtonClicked
                )
                ButtonTertiaryDialogNegative(
                    text = stringResource(R.string.subscription_message_negative_button),
                    onClick = onNegativeButtonClicked
                )
            }
        }
    }
}
