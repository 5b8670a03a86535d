/*
 * Decorates the recipe import text field. Whenever the field state holds no text, it draws hint
 * text in the body style and secondary colour. It then draws the field itself.
 */
package bt

import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R
import app.mise.compose.MiseTheme

// Shows a placeholder while the text field is empty.
internal class RecipeImportTextFieldDecoration(
    private val textFieldState: TextFieldState,
) : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        // Reading the state text here makes the placeholder disappear on the first typed
        // character.
        if (textFieldState.text.isEmpty()) {
            Text(
                text = stringResource(R.string.recipe_import_text_placeholder),
                style = MiseTheme.typography.body1,
                color = MiseTheme.colors.textSecondary,
            )
        }
        innerTextField()
    }
}
