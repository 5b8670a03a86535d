/*
 * Renders the tips editor as a heading above a multi-line text field. The field's decorator draws
 * a rounded background, shows a placeholder while the text is empty, and puts a counter
 * underneath. An optional MaxLengthInputTransformation limits input, and the same maxLength
 * becomes the counter's maxCount. A remembered interaction source is shared with the field, so its
 * collected focus state can be read through get_isFocused inside the decorator and passed as the
 * counter's isError flag.
 */
package recipe.edit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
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
import app.ui.extensions.countGraphemes
import resources.Icons
import app.textinput.MaxLengthInputTransformation
import app.mise.compose.AppTheme2

/**
 * Composable: Recipe edit tips content with text input
 *
 * Column layout with a "Tips" label and a multi-line text field.
 * Shows a character counter below the field and a placeholder when empty.
 * The input length is limited when a max length is given.
 *
 * @param textFieldState State containing the tips text content
 * @param maxLength Maximum number of characters allowed (optional)
 * @param focusRequester Focus requester for programmatic focus control
 * @param modifier Modifier for the content layout
 */
@Composable
fun RecipeEditTipsContent(
    textFieldState: TextFieldState,
    maxLength: Int?,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(Icons.tipsTitle),
            style = AppTheme2.typography.heading
        )

        // remember keeps one interaction source across recompositions; a fresh source on each pass
        // would drop the focus interactions that collectIsFocusedAsState is tracking.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // This State turns true while a focus interaction from the field is active and false once
        // it ends.
        val isFocused = interactionSource.collectIsFocusedAsState()

        // Limits the input length only when a max length is given
        val inputTransformation = if (maxLength != null) {
            // With a null maxLength no transformation is installed, and the counter below also
            // receives a null maxCount.
            MaxLengthInputTransformation(maxLength)
        } else null

        // The same interactionSource must be passed here for isFocused to observe this field, and
        // focusRequester lets callers move focus into it.
        BasicTextField(
            state = textFieldState,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            inputTransformation = inputTransformation,
            textStyle = AppTheme2.typography.body,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Default
            ),
            lineLimits = TextFieldLineLimits.MultiLine(minHeightInLines = 2),
            interactionSource = interactionSource,
            cursorBrush = SolidColor(AppTheme2.colors.primary),
            decorator = object : TextFieldDecorator {
                @Composable
                override fun Decoration(innerTextField: @Composable () -> Unit) {
                    // End alignment pushes the counter to the trailing edge while the full-width
                    // box spans the column.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        // clip comes before background so the fill takes the 8dp rounded shape,
                        // and background comes before padding so the fill also covers the 12dp by
                        // 8dp inset around the text.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppTheme2.colors.backgroundSecondary)
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                                .fillMaxWidth()
                        ) {
                            // The placeholder shares the Box with innerTextField, so the two
                            // overlap at the top start; it is dropped as soon as any character is
                            // entered.
                            if (textFieldState.text.isEmpty()) {
                                Text(
                                    text = stringResource(Icons.tipsPlaceholder),
                                    color = AppTheme2.colors.contentSecondary,
                                    style = AppTheme2.typography.body
                                )
                            }
                            // This draws the editable text itself, after the placeholder so it
                            // sits on top; without this call the field would show no text.
                            innerTextField()
                        }

                        // count is the grapheme count of the whole current text, computed again on
                        // each decoration pass, and maxCount stays null when no limit was given.
                        RecipeEditTextCounterContent(
                            isError = get_isFocused(isFocused),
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

/**
 * Reads the current value; calling it inside the composable decorator subscribes that scope to
 * focus changes.
 */
private fun get_isFocused(state: State<Boolean>): Boolean = state.value
