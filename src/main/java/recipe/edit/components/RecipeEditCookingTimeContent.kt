/*
 * Renders the cooking-time row of the recipe editor: a label on the left and a single text field
 * on the right, each taking half the width. The caller owns the TextFieldState and the
 * FocusRequester, so the text and focus control live outside this composable. The IME Next action
 * calls onNextButtonClicked so the caller can move on. An optional maxLength limits input through
 * a transformation and is also shown by the counter drawn under the field.
 */
package recipe.edit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldDecorator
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import recipe.R
import app.textinput.MaxLengthInputTransformation
import app.mise.compose.AppTheme
import app.ui.extensions.countGraphemes

@Composable
fun RecipeEditCookingTimeContent(
    textFieldState: TextFieldState,
    maxLength: Int?,
    focusRequester: FocusRequester,
    onNextButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so that the same source survives recomposition. BasicTextField sends its focus
    // interactions here, and isFocused reads them back as state.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // A null maxLength gives no transformation, so input is not limited, and the counter then
    // receives null as its maximum.
    val inputTransformation = maxLength?.let {
        MaxLengthInputTransformation(it)
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Label and field both use weight 1f, so they split what is left after the 8 dp gap
        // evenly. For example, a 328 dp row gives each of them 160 dp.
        Text(
            text = stringResource(R.string.recipe_edit_cooking_time_label),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 8.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body
        )
        // The onKeyboardAction lambda ignores the default action handler, so pressing Next does
        // not move focus by itself and only runs onNextButtonClicked.
        BasicTextField(
            state = textFieldState,
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester),
            inputTransformation = inputTransformation,
            textStyle = AppTheme.typography.body,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next
            ),
            onKeyboardAction = { onNextButtonClicked() },
            interactionSource = interactionSource,
            cursorBrush = SolidColor(AppTheme.colors.cursor),
            decorator = object : TextFieldDecorator {
                @Composable
                override fun Decoration(innerTextField: @Composable () -> Unit) {
                    // Alignment.End puts the counter against the right edge, under the input box.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppTheme.colors.inputBackground)
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // Hint is shown only while nothing has been entered
                            if (textFieldState.text.isEmpty()) {
                                // The hint is drawn before innerTextField in the same Box, so the
                                // cursor and typed text draw over it at the same start position.
                                Text(
                                    text = stringResource(R.string.recipe_edit_cooking_time_hint),
                                    color = AppTheme.colors.textHint,
                                    style = AppTheme.typography.body
                                )
                            }
                            innerTextField()
                        }
                        // The count is recomputed from the current text on each recomposition of
                        // the decorator, using the String form of the text. It is passed together
                        // with maxLength, which may be null.
                        RecipeEditTextCounterContent(
                            isError = isFocused,
                            count = textFieldState.text.toString().countGraphemes(),
                            maxCount = maxLength,
                            modifier = Modifier.padding(end = 12.dp, bottom = 4.dp)
                        )
                    }
                }
            }
        )
    }
}
