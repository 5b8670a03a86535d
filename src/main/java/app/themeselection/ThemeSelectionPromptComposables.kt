/*
 * Provides composable lambdas that draw the theme-change prompt's title and message. Each one
 * reads its text from SettingsStrings through stringResource and styles it with AppTheme2.
 */
package app.themeselection

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.mise.compose.AppTheme2
import resources.SettingsStrings
import androidx.compose.ui.res.stringResource

internal object ThemeSelectionPromptComposables {

    /**
     * Stored as a value, so callers can pass the same lambda straight into a content slot.
     */
    val titleContent: @Composable () -> Unit = {
        PromptTitle()
    }

    val messageContent: @Composable () -> Unit = {
        PromptMessage()
    }

    private val buttonsContent: @Composable () -> Unit = {
        PromptButtons()
    }

    @Composable
    private fun PromptButtons() {
        ThemeSelectionPromptDialog(
            onConfirmButtonClick = {},
            onDismiss = {},
        )
    }

    @Composable
    private fun PromptTitle() {
        Text(
            text = stringResource(SettingsStrings.themeChangePromptTitle),
            style = AppTheme2.typography.title,
        )
    }

    /**
     * The message uses the secondary text color and body style, which sets it apart from the
     * title.
     */
    @Composable
    private fun PromptMessage() {
        Text(
            text = stringResource(SettingsStrings.themeChangePromptMessage),
            color = AppTheme2.colors.secondaryText,
            style = AppTheme2.typography.body,
        )
    }
}
