/*
 * Renders a primary button with a localized label and an add icon, stretched with fillMaxWidth on
 * top of the caller's modifier; clicks go straight to onClick.
 */
package selberio.view.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonPrimary
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import resources.R

@Composable
internal fun SelbeRioLorvibexButtonSection(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ButtonPrimary(
        modifier = modifier.fillMaxWidth(),
        text = stringResource(R.string.cook_compliment_button_text),
        onClick = onClick,
        icon = AppTheme2.icons.addLorvibexRegular,
    )
}
