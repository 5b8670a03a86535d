/*
 * Renders the servings row of the recipe editor: a fixed label on the left and an editable text
 * field on the right, which share the row width through equal weights. The text lives in the
 * caller's TextFieldState, so the caller owns, reads and resets it, while this composable only
 * shows and edits it. Focus is tracked through a remembered interaction source and handed to a
 * counter drawn under the input box. The keyboard's Next action is forwarded to
 * onNextButtonClicked, leaving the next step to the caller.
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import resources.R
import app.textinput.MaxLengthInputTransformation
import app.ui.extensions.countGraphemes
import app.mise.compose.AppTheme

/**
 * label serves both as the argument for the input transformation and as maxCount for the counter,
 * so a null label gives neither a transformation nor a maximum. The focusRequester comes from the
 * caller so focus can be requested on this field from outside.
 */
@Composable
fun RecipeEditServingContent(
    textFieldState: TextFieldState,
    label: Int?,
    focusRequester: FocusRequester,
    onNextButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same source survives recompositions; the field emits focus interactions
    // into it, and isFocused turns them into state, so the decoration recomposes whenever focus
    // changes.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Without a limit the field accepts any input
    val inputTransformation = label?.let { MaxLengthInputTransformation(it) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.servings),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 8.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body
        )
        // The keyboard shows a Next key, and onKeyboardAction calls onNextButtonClicked when it is
        // pressed; the cursor is drawn in the accent color.
        BasicTextField(
            state = textFieldState,
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester)
                .testTag("recipe_serving_text_field"),
            inputTransformation = inputTransformation,
            textStyle = AppTheme.typography.body,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next
            ),
            onKeyboardAction = { onNextButtonClicked() },
            interactionSource = interactionSource,
            cursorBrush = SolidColor(AppTheme.colors.accent),
            decorator = object : TextFieldDecorator {
                // Wraps the editable text in a rounded, padded box and places the counter below
                // it, aligned to the end edge.
                @Composable
                override fun Decoration(innerTextField: @Composable () -> Unit) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppTheme.colors.fieldBackground)
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The placeholder shows only while the state holds no characters, so
                            // typing a single digit hides it. It is placed before innerTextField,
                            // so the typed text and cursor are drawn on top of it within the same
                            // Box.
                            if (textFieldState.text.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.servings_example),
                                    color = AppTheme.colors.textSecondary,
                                    style = AppTheme.typography.body
                                )
                            }
                            innerTextField()
                        }
                        // The count is the number of graphemes in the current text and is
                        // recomputed each time the decoration recomposes after an edit. For
                        // example, with label 10 and text "12", count is 2 and maxCount is 10.
                        RecipeEditTextCounterContent(
                            isError = isFocused,
                            maxCount = label,
                            count = textFieldState.text.toString().countGraphemes(),
                            modifier = Modifier
                                .padding(
                                    end = 12.dp,
                                    bottom = 4.dp
                                )
                        )
                    }
                }
            }
        )
    }
}
