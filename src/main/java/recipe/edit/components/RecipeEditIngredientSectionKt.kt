/*
 * Draws one editable ingredient-section header: a drag-handle icon, a single-line-style title
 * field and a section menu in a row, with a divider underneath. The caller owns the title text
 * through the TextFieldState and the FocusRequester, so it can read the text and move focus into
 * the field. The IME action is sent back out through onNextButtonClicked, and the two menu
 * callbacks are passed straight through to the dropdown. Inside the field's decorator, a rounded
 * surface box holds the placeholder and the editable text. Below it, a row holds an optional
 * helper message and a grapheme counter, and focus from a remembered interaction source decides
 * whether the counter is enabled.
 */
package recipe.edit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mise.compose.AppTheme2
import app.scrollbar.alphaByEnabled
import app.ui.extensions.countGraphemes
import recipe.edit.ingredient.IngredientSectionDropdownMenuContent
import resources.Icons
import resources.ResourceIds
import app.textinput.MaxLengthInputTransformation

@Composable
fun RecipeEditIngredientSectionContent(
    textFieldState: TextFieldState,
    maxChars: Int?,
    helperText: String?,
    focusRequester: FocusRequester,
    onNextButtonClicked: () -> Unit,
    onMenuAddIngredientClicked: () -> Unit,
    onMenuDeleteSectionClicked: () -> Unit,
    modifier: Modifier = Modifier
) {

    // The source is remembered so the same instance reaches BasicTextField on every recomposition;
    // a new one each time would reset the collected focus state and the counter would never see
    // the field as focused.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Any keyboard action, not only Next, reaches onKeyboardAction, which ignores the action type
    // and calls onNextButtonClicked.
    val keyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        imeAction = ImeAction.Next
    )
    // The field and its placeholder share this 16sp style, so the hint and the typed title have
    // the same size and line height and the box keeps its height when the first character replaces
    // the hint.
    val textStyle = AppTheme2.typography.body.copy(
        fontSize = 16.sp
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {

            // The 8dp top padding equals the vertical padding inside the text box, which lines the
            // icon up with the first line of the title rather than with the top of the box.
            Icon(
                painter = painterResource(ResourceIds.dragHandleIcon),
                contentDescription = "Long press to drag and switch section position",
                tint = AppTheme2.colors.textSecondary,
                modifier = Modifier.padding(top = 8.dp)
            )

            // weight(1f) gives the field all the width left after the icon and the menu. A null
            // maxChars passes no input transformation, so input length is then unlimited.
            BasicTextField(
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester),
                state = textFieldState,
                onKeyboardAction = { onNextButtonClicked() },
                keyboardOptions = keyboardOptions,
                textStyle = textStyle,
                inputTransformation = maxChars?.let { MaxLengthInputTransformation(it) },
                interactionSource = interactionSource,
                cursorBrush = SolidColor(AppTheme2.colors.primary),
                decorator = { textField ->
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.End
                    ) {

                        // The placeholder and the inner field share this Box at CenterStart, so
                        // the hint sits exactly where typed text begins.
                        Box(
                            contentAlignment = Alignment.CenterStart,
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppTheme2.colors.surface)
                                .then(
                                    // Error outline while there is a helper message
                                    if (!helperText.isNullOrBlank()) {
                                        Modifier.border(1.dp, AppTheme2.colors.error, RoundedCornerShape(8.dp))
                                    } else {
                                        Modifier
                                    }
                                )
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                                .fillMaxWidth()
                        ) {

                            // The hint depends on the raw text, so any character, even a single
                            // space, hides it.
                            if (textFieldState.text.isEmpty()) {
                                Text(
                                    text = stringResource(Icons.sectionTitleHint),
                                    color = AppTheme2.colors.textSecondary,
                                    style = textStyle
                                )
                            }

                            // BasicTextField expects its decorator to call the inner text field
                            // exactly once; leaving this out would leave nothing to type into.
                            textField()
                        }

                        // The counter counts graphemes, so 4 of them with maxChars 50 reads
                        // "4/50". When maxChars is null it reads "4" alone, and alphaByEnabled
                        // is given false, just as it is while the field is unfocused.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .padding(bottom = 4.dp)
                        ) {

                            // A non-null helperText shows the icon and message. The icon stays
                            // aligned to the top of the row when the message wraps to several
                            // lines.
                            if (helperText != null) {
                                Icon(
                                    painter = painterResource(ResourceIds.helperTextIcon),
                                    contentDescription = null,
                                    tint = AppTheme2.colors.error,
                                    modifier = Modifier
                                        .size(16.dp)
                                        .align(Alignment.Top)
                                )
                                // weight(1f) lets the message take the free width, which keeps the
                                // counter at the end of the row; without helperText, the column's
                                // End alignment still right-aligns the counter.
                                Text(
                                    text = helperText,
                                    modifier = Modifier.weight(1f),
                                    color = AppTheme2.colors.error,
                                    style = AppTheme2.typography.caption
                                )
                            }

                            // Character counter
                            Text(
                                text = textFieldState.text.toString().countGraphemes()
                                    .let { if (maxChars != null) "$it/$maxChars" else "$it" },
                                modifier = Modifier.alphaByEnabled(isFocused && maxChars != null),
                                color = AppTheme2.colors.textTertiary,
                                style = AppTheme2.typography.caption
                            )
                        }
                    }
                }
            )

            // The same 8dp top padding as the drag handle keeps the menu on the title's first
            // line.
            IngredientSectionDropdownMenuContent(
                onMenuAddIngredientClicked = onMenuAddIngredientClicked,
                onMenuDeleteSectionClicked = onMenuDeleteSectionClicked,
                modifier = Modifier.padding(top = 8.dp)
            )
        }

        // The divider sits below the whole row, outside the text field's decorator, so it spans
        // the full section width.
        HorizontalDivider(color = AppTheme2.colors.divider)
    }
}
