/*
 * Shows an editable recipe title field bound to a caller-owned TextFieldState, with an optional
 * length cap, a placeholder and a length counter beside it. The caller's FocusRequester lets it
 * move focus into the field, and the keyboard's Next action is passed to onNextButtonClicked. The
 * field reports unfocused states through onFocusLost. The remembered interaction source feeds the
 * counter, so the counter knows whether the field has focus.
 */
package recipe.edit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.textinput.MaxLengthInputTransformation
import recipe.edit.R
import app.mise.compose.AppTheme
import app.ui.extensions.countGraphemes

/**
 * Takes a maxLength of null to mean the input is not limited and the counter is given no limit.
 */
@Composable
fun RecipeEditTitleContent(
    textFieldState: TextFieldState,
    maxLength: Int?,
    focusRequester: FocusRequester,
    onNextButtonClicked: () -> Unit,
    onFocusLost: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Kept across recompositions and shared with BasicTextField, so the focused value below
    // follows this field's own focus.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()

    BasicTextField(
        state = textFieldState,
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Runs for every focus event that reports the field as not focused, not only on a
                // change from focused to unfocused, so onFocusLost may be called more than once.
                if (!it.isFocused) {
                    onFocusLost()
                }
            }
            .testTag("recipe_title_text_field"),
        inputTransformation = maxLength?.let { MaxLengthInputTransformation(it) },
        textStyle = AppTheme.typography.bodyLarge,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Next
        ),
        onKeyboardAction = { onNextButtonClicked() },
        interactionSource = interactionSource,
        cursorBrush = SolidColor(AppTheme.colors.cursor),
        decorator = { innerTextField ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight lets the input box take all the width the counter leaves free.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppTheme.colors.inputBackground)
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .weight(1f)
                ) {
                    // Drawn in the same Box, beneath the inner field, and only while the text is
                    // empty, so it disappears once the first character is typed.
                    if (textFieldState.text.isEmpty()) {
                        Text(
                            text = stringResource(R.string.recipe_edit_title_placeholder),
                            color = AppTheme.colors.placeholder,
                            style = AppTheme.typography.bodyLarge
                        )
                    }
                    // The decorator must call this for the editable text itself to appear.
                    innerTextField()
                }
                // Gets the focus state and the result of countGraphemes on the current text, so it
                // recounts on each change.
                RecipeEditTextCounterContent(
                    focused, textFieldState.text.toString().countGraphemes(),
                    maxLength,
                    modifier = Modifier.padding(end = 12.dp, bottom = 4.dp)
                )
            }
        }
    )
}
