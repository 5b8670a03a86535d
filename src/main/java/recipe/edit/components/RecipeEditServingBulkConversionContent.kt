/*
 * Renders a servings input row with a label and a numeric text field. The field's decoration adds
 * optional decrease and increase icon buttons, a placeholder while the field is empty, and a
 * counter of the current value against an optional maximum. The field reads from and writes to a
 * TextFieldState owned by the caller. Each edit first calls onValueManuallyChanged, and then
 * maxValue decides whether the new text is stored. The step buttons only report clicks and take
 * their enabled flags from the caller, so the caller must update the state for those. The
 * keyboard's Next action calls onNextButtonClicked, and focus can be moved to the field through
 * focusRequester.
 */
package recipe.edit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import resources.Drawables
import resources.Strings
import app.mise.compose.AppTheme

@Composable
fun RecipeEditServingBulkConversionContent(
    textFieldState: TextFieldState,
    maxValue: Int?,
    focusRequester: FocusRequester,
    showStepButtons: Boolean,
    isDecreaseEnabled: Boolean,
    isIncreaseEnabled: Boolean,
    onNextButtonClicked: () -> Unit,
    onValueManuallyChanged: () -> Unit,
    onDecreaseButtonClicked: () -> Unit,
    onIncreaseButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The interaction source is remembered so the same instance survives recomposition. It is also
    // handed to the text field, so the focus state collected from it is that field's focus.
    val interactionSource = remember { MutableInteractionSource() }
    // True while the field has focus; the value is passed to the counter below the buttons.
    val isInteractionActive by interactionSource.collectIsFocusedAsState()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label and the field both take weight 1f, so they split the width left after the 8.dp
        // spacing equally.
        Text(
            text = stringResource(Strings.servingsLabel),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 8.dp),
            color = AppTheme.colors.labelText,
            style = AppTheme.typography.inputText,
        )

        // The field shows a String snapshot of the state, and every accepted edit is written back
        // through textFieldState.edit. The state is therefore the only store, and a rejected edit
        // leaves the shown text as it was.
        BasicTextField(
            value = textFieldState.text.toString(),
            onValueChange = { text ->
                onValueManuallyChanged.invoke()
                if (maxValue != null) {
                    // Text that does not parse as an Int counts as 0, including empty text, a lone
                    // sign, or a number too large for Int. With a non-negative maxValue, such text
                    // therefore passes the check.
                    val newValue = text.toIntOrNull() ?: 0
                    // Accept values up to the maximum, or any decrease from the current value
                    val isWithinMax = newValue <= maxValue
                    // The comparison uses the text stored before this edit. Example with maxValue
                    // 10 and a stored value of "25": "24" is accepted because 24 < 25 even though
                    // it exceeds 10, while "26" is rejected. onValueManuallyChanged has already
                    // been called in both cases.
                    val isDecreasing = newValue < (textFieldState.text.toString().toIntOrNull() ?: 0)
                    if (isWithinMax || isDecreasing) {
                        // replace(0, length, text) swaps the whole content for the new text rather
                        // than applying a partial change.
                        textFieldState.edit { replace(0, length, text) }
                    }
                } else {
                    // With no maximum, every edit is stored without any check.
                    textFieldState.edit { replace(0, length, text) }
                }
            },
            modifier = Modifier.weight(1f).focusRequester(focusRequester),
            textStyle = AppTheme.typography.inputText,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(onNext = {
                onNextButtonClicked.invoke()
            }),
            interactionSource = interactionSource,
            cursorBrush = SolidColor(AppTheme.colors.cursor),
            decorationBox = { innerTextField ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.End,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The step buttons sit inside the decoration box, so they are laid out
                        // within the text field's own bounds.
                        if (showStepButtons) {
                            IconButton(
                                onClick = onDecreaseButtonClicked,
                                enabled = isDecreaseEnabled,
                                colors = IconButtonDefaults.iconButtonColors(
                                    disabledContentColor = AppTheme.colors.iconDisabled,
                                    contentColor = AppTheme.colors.icon,
                                ),
                            ) {
                                Icon(
                                    painter = painterResource(Drawables.decrease),
                                    contentDescription = "Decrease serving size",
                                )
                            }
                        }

                        // The rounded input box takes weight 1f within the inner row, filling
                        // whatever width the step buttons leave. When the buttons are hidden, it
                        // takes the whole width.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppTheme.colors.inputBackground)
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                                .weight(1f),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The placeholder is drawn only while the stored text is empty.
                            // innerTextField is still drawn after it, so the cursor and input stay
                            // active over the placeholder.
                            if (textFieldState.text.isEmpty()) {
                                Text(
                                    text = stringResource(Strings.servingsPlaceholder),
                                    color = AppTheme.colors.placeholderText,
                                    style = AppTheme.typography.inputText,
                                )
                            }
                            innerTextField()
                        }

                        if (showStepButtons) {
                            // Like the decrease button, this button only forwards the click. The
                            // caller is responsible for changing textFieldState and
                            // isIncreaseEnabled.
                            IconButton(
                                onClick = onIncreaseButtonClicked,
                                enabled = isIncreaseEnabled,
                                colors = IconButtonDefaults.iconButtonColors(
                                    disabledContentColor = AppTheme.colors.iconDisabled,
                                    contentColor = AppTheme.colors.icon,
                                ),
                            ) {
                                Icon(
                                    painter = painterResource(Drawables.increase),
                                    contentDescription = "Increase serving size",
                                )
                            }
                        }
                    }

                    // Current value against the maximum
                    RecipeEditTextCounterContent(
                        isInteractionActive,
                        textFieldState.text.toString().toIntOrNull() ?: 0,
                        maxValue,
                        Modifier.padding(end = 12.dp, bottom = 4.dp),
                    )
                }
            }
        )
    }
}
