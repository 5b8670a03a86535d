/*
 * Draws the app's primary button by giving MiseButton fixed accent colours and titleMedium
 * typography from MiseTheme. The text, the click handler and the modifier come from the caller.
 */
package designsystem

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mise.compose.MiseButton
import app.mise.compose.MiseTheme
import app.mise.compose.buttonRippleTheme

/**
 * The app's primary button: the accent colour with its text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The ripple is built from onAccent, the same colour as the text, so the press effect matches
    // the text on the accent fill.
    MiseButton(
        colors = ButtonDefaults.buttonColors(
            containerColor = MiseTheme.colors.accent,
            contentColor = MiseTheme.colors.onAccent
        ),
        rippleTheme = buttonRippleTheme(MiseTheme.colors.onAccent),
        style = MiseTheme.typography.titleMedium,
        modifier = modifier,
        text = text,
        onClick = onClick
    )
}
