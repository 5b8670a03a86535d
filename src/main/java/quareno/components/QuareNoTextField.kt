/*
 * Shows a single-line text field bound to a caller-owned TextFieldState, with a placeholder while
 * it is empty. When a maximum length is given, a right-aligned counter appears below it. The
 * caller's FocusRequester is attached to the field so focus can be moved into it from outside.
 * MaxLengthInputTransformation enforces the limit, and the counter reads the same state, so both
 * stay in step.
 */
package quareno.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mise.compose.MiseTheme
import app.textinput.MaxLengthInputTransformation
import plan.R

@Composable
fun QuareNoTextField(
    textFieldState: TextFieldState,
    maxLength: Int?,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // When maxLength is null, no input transformation is set and no counter is drawn, so input
        // length is not limited here.
        BasicTextField(
            state = textFieldState,
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .background(Color.Transparent),
            lineLimits = TextFieldLineLimits.SingleLine,
            inputTransformation = maxLength?.let { MaxLengthInputTransformation(it) },
            textStyle = MiseTheme.typography.bodyLarge.copy(color = MiseTheme.colors.textPrimary),
            // the placeholder shows while the field is empty (the text field of this Compose has no slot for it)
            decorator = { innerTextField ->
                Box {
                    // Reading textFieldState.text here makes the decorator recompose as the text
                    // changes. The placeholder disappears on the first typed character and returns
                    // when the field is cleared.
                    if (textFieldState.text.isEmpty()) {
                        Text(text = stringResource(R.string.add_free_text_dish_placeholder))
                    }
                    // innerTextField is drawn after the placeholder, so both share the Box's
                    // top-start corner and the input draws above the hint.
                    innerTextField()
                }
            },
        )
        // The counter shows the current character count over the limit. For example, with
        // maxLength 40 and "Rice" typed, it reads "4/40".
        if (maxLength != null) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 4.dp,
                        end = 16.dp
                    ),
                text = "${textFieldState.text.length}/$maxLength",
                textAlign = TextAlign.End,
                style = MiseTheme.typography.bodySmall,
                color = MiseTheme.colors.textSecondary,
            )
        }
    }
}
