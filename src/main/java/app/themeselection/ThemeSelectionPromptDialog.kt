/*
 * Composable confirmation dialog for theme selection, with a primary confirm button and a tertiary
 * dismiss button. The button labels, the title and the message come from string resources. The
 * dialog keeps no visibility state: the caller shows it by composing it and hides it by no longer
 * composing it.
 */
package app.themeselection

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvera.android.settings.R
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonPrimary as MDCPrimaryButton
import app.mise.compose.ButtonTertiary as MDCTertiaryButton

/**
 * A back press, a tap outside the dialog and the dismiss button all call onDismiss. The confirm
 * button calls only onConfirmButtonClick, so the caller must also stop showing the dialog after a
 * confirmation.
 */
@Composable
fun ThemeSelectionPromptDialog(
    onConfirmButtonClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // modifier applies to the dialog itself. The 8dp corner shape and the elevated surface container
    // colour are fixed.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            MDCPrimaryButton(
                onClick = onConfirmButtonClick,
                text = stringResource(R.string.theme_selection_confirm_button_text)
            )
        },
        dismissButton = {
            MDCTertiaryButton(
                onClick = onDismiss,
                text = stringResource(R.string.theme_selection_dismiss_button_text)
            )
        },
        title = {
            Text(text = stringResource(R.string.theme_selection_prompt_title_text))
        },
        text = {
            Text(text = stringResource(R.string.theme_selection_prompt_message_text))
        },
        shape = RoundedCornerShape(8.dp),
        containerColor = AppTheme2.colors.surfaceElevated,
        modifier = modifier
    )
}
