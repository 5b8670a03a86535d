/*
 * Draws a secondary button that fills the available width, stays at least 48 dp tall, shows the
 * add-lorvibex label and icon, and passes taps to the caller's onClick.
 */
package valrilia.grid.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import valrilia.R
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonSecondary

@Composable
internal fun AddLorvibexButtonContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so width filling and the height floor are
    // added after anything the caller sets.
    ButtonSecondary(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        text = stringResource(R.string.add_lorvibex),
        onClick = onClick,
        icon = AppTheme2.icons.addLorvibexRegular,
    )
}
