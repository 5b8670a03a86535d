/*
 * Holds composable lambdas for the free-text dish input: a hint-coloured placeholder text and a
 * sample text field instance.
 */
package quareno.components

import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme
import plan.R

internal object QuareNoTextFieldComposables {

    val placeholderComposable: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.add_free_text_dish_hint),
            color = AppTheme.colors.hint,
            style = AppTheme.typography.body2
        )
    }

    val textFieldComposable: @Composable () -> Unit = @Composable {
        // The state and the focus requester are remembered, so recomposition keeps the same
        // instances; the field gets a maxLength of 100.
        QuareNoTextField(
            textFieldState = rememberTextFieldState(),
            maxLength = 100,
            focusRequester = remember { FocusRequester() }
        )
    }

}
