/*
 * Draws a one-line header row with a back arrow, a centered title and a forward arrow. Each arrow
 * passes its tap straight to the caller's callback. The caller owns all state, so moving between
 * pages means supplying a new title after a callback fires.
 */
package meal.plan.draggable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme

@Composable
fun MyMealPlanHeaderSection(
    title: String,
    showPreviousButton: Boolean,
    onNextClicked: () -> Unit,
    onPreviousClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The padding is added to the caller's modifier. The two arrows and the middle group are
    // spaced 16dp apart and centered vertically.
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back arrow is drawn on every composition, and showPreviousButton does not gate it.
        // The button is fixed at 16dp square.
        IconButton(onClick = onPreviousClicked, modifier = Modifier.size(16.dp)) {
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
        // weight(1f) gives the middle group all the width left between the two 16dp buttons. Its
        // children are centered in that space with 4dp gaps.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            // maxLines = 1 keeps the header to one line, so a long title is cut instead of
            // wrapping.
            Text(
                text = title,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTheme.typography.headerTitle,
            )
            // When the flag is true, an icon using the theme's premium resource and tint appears
            // right after the title, inside the centered group.
            if (showPreviousButton) {
                Icon(
                    painter = painterResource(AppTheme.icons.premiumRegular),
                    contentDescription = "Previous",
                    tint = AppTheme.colors.premiumIcon,
                )
            }
        }
        IconButton(onClick = onNextClicked, modifier = Modifier.size(16.dp)) {
            Icon(Icons.Default.ArrowForward, contentDescription = null)
        }
    }
}
