/*
 * Wraps any composable content with a small card that hangs from its bottom-right edge, drawn with
 * flat top corners and rounded bottom corners so it reads as a tab attached beneath the content.
 * The content is placed first in a column with a higher zIndex than the card, so wherever the two
 * overlap the content draws on top; the card's own body comes from belteVioLabelLambda.
 */
package app.search.deliciousways

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardDefaults.cardColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.compose.foundation.shape.RoundedCornerShape
import app.mise.compose.AppTheme2

@Composable
fun BelteVioLabelComponent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Chained after the caller's modifier, this 2dp bottom padding sits inside whatever size the
    // caller sets and leaves room below the card.
    val contentPadding = 2.dp
    Column(
        modifier = modifier
            .padding(
                bottom = contentPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Content Container, drawn above the label
        Box(
            modifier = Modifier.zIndex(2f),
        ) {
            // The column takes the width of its widest child, so the content's width normally
            // decides where the card's end alignment and 8dp end inset put it.
            content()
        }
        // Premium Recipe Label
        Card(
            modifier = Modifier
                .zIndex(1f)
                .padding(
                    end = 8.dp
                )
                .align(Alignment.End),
            colors = cardColors(
                containerColor = AppTheme2.colors.background,
            ),
            border = null,
            shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = 8.dp,
                bottomStart = 8.dp,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 1.dp,
            ),
            content = belteVioLabelLambda,
        )
    }
}
