/*
 * Renders a text notice with the theme's colours and typography and its own accessible label.
 */
package comment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2

/** A short notice on a coloured card; [contentDescription] is what accessibility services read for it. */
@Composable
fun InfoMessage(text: String, contentDescription: String, containerColor: Color, modifier: Modifier = Modifier) {
    // Modifier order matters: the caller's modifier stays outermost, and because padding follows
    // background, the 16dp inset lies inside the rounded colour. The text is always the theme's
    // onPrimary, so the caller's containerColor decides the contrast.
    Text(
        text = text,
        color = AppTheme2.colors.onPrimary,
        style = AppTheme2.typography.body,
        modifier = modifier
            .semantics { this.contentDescription = contentDescription }
            .background(containerColor, RoundedCornerShape(8.dp))
            .padding(16.dp),
    )
}
