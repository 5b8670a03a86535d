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
import c1.k_2
import h0.f_2
import h0.l_2
import h2.e_2
import j0.i_2
import m2.c0_2
import m2.z_2
import resources.Drawables
import resources.Strings
import t0.d4_2
import app.mise.compose.AppTheme
import util.NumberParsing
import w3.t_2

@Composable
fun RecipeEditServingBulkConversionContent(
    textFieldState: k_2,
    maxValue: Int?,
    focusRequester: z_2,
    showStepButtons: Boolean,
    isDecreaseEnabled: Boolean,
    isIncreaseEnabled: Boolean,
    onNextButtonClicked: () -> Unit,
    onValueManuallyChanged: () -> Unit,
    onDecreaseButtonClicked: () -> Unit,
    onIncreaseButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The source is remembered so the same instance is given to BasicTextField below and read for
    // the counter across recompositions.
    val interactionSource = remember { l_2.a() }
    val isInteractionActive by f_2.a(interactionSource)

    Row(
        modifier = modifier,
        horizontalArrangement = i_2.a.r(8.dp),
        verticalAlignment = e_2.a.l(),
    ) {
        Text(
            text = stringResource(Strings.servingsLabel),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 8.dp),
            color = AppTheme.colors.labelText,
            style = AppTheme.typography.inputText,
        )

        BasicTextField(
            value = textFieldState.i().toString(),
            onValueChange = { text ->
                onValueManuallyChanged.invoke()
                if (maxValue != null) {
                    val newValue = NumberParsing.parseInt(text)
                    // Accept values up to the maximum, or any decrease from the current value
                    val isWithinMax = newValue <= maxValue
                    // The decrease branch lets the user shorten a value that already exceeds the
                    // maximum. With a maximum of 12 and a current value of 150, typing "15" is
                    // kept. With a maximum of 12 and a current value of 1, typing "123" is dropped
                    // and the field keeps "1".
                    val isDecreasing = newValue < NumberParsing.parseInt(textFieldState.i().toString())
                    if (isWithinMax || isDecreasing) {
                        // A rejected edit never reaches this write, so the field keeps its
                        // previous text.
                        val buffer = textFieldState.r()
                        try {
                            // The range runs from 0 to the current text's length, so the whole old
                            // text is replaced by the new text instead of being patched in place.
                            buffer.r(0, textFieldState.i().toString().length, text)
                            textFieldState.d(buffer)
                        } finally {
                            // f() is in finally so it still runs if the replace or d() throws.
                            textFieldState.f()
                        }
                    }
                } else {
                    // With no maximum, every edit is written unchanged.
                    val buffer = textFieldState.r()
                    try {
                        buffer.r(0, textFieldState.i().toString().length, text)
                        textFieldState.d(buffer)
                    } finally {
                        textFieldState.f()
                    }
                }
            },
            modifier = c0_2.a(Modifier.weight(1f), focusRequester),
            textStyle = AppTheme.typography.inputText,
            keyboardOptions = KeyboardOptions(
                w3.z_2.b.c(),
                imeAction = t_2.b.d(),
            ),
            keyboardActions = d4_2.a {
                // The keyboard's IME action is routed to the same handler as the next button.
                onNextButtonClicked.invoke()
            },
            interactionSource = interactionSource,
            cursorBrush = SolidColor(AppTheme.colors.cursor),
            decorationBox = { innerTextField ->
                Column(
                    verticalArrangement = i_2.a.r(4.dp),
                    horizontalAlignment = e_2.a.j(),
                ) {
                    Row(
                        horizontalArrangement = i_2.a.j(),
                        verticalAlignment = e_2.a.i(),
                    ) {
                        // The step buttons are omitted entirely when hidden, so the input box
                        // takes the freed width. Their enabled state comes from the caller.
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

                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppTheme.colors.inputBackground)
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                                .weight(1f),
                            contentAlignment = e_2.a.h(),
                        ) {
                            // The placeholder is shown only while the text is empty. It is placed
                            // before innerTextField so the field draws on top of it in the Box.
                            if (textFieldState.i().length == 0) {
                                Text(
                                    text = stringResource(Strings.servingsPlaceholder),
                                    color = AppTheme.colors.placeholderText,
                                    style = AppTheme.typography.inputText,
                                )
                            }
                            innerTextField()
                        }

                        if (showStepButtons) {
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
                    TextCounter(
                        isInteractionActive,
                        NumberParsing.parseInt(textFieldState.i().toString()),
                        maxValue,
                        Modifier.padding(end = 12.dp, bottom = 4.dp),
                    )
                }
            }
        )
    }
}
