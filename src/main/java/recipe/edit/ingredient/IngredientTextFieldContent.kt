/*
 * Renders one ingredient's input: a decorated BasicTextField over a caller-owned TextFieldState,
 * then the caller's linked-recipe slot, then supporting text in the error color. The keyboard
 * shows a Next action whose press is handed to onNextButtonClicked. Nothing is stored here; text
 * and errors all come from the caller.
 */
package recipe.edit.ingredient

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.textinput.MaxLengthInputTransformation

/**
 * An ingredient's text field (the editor's ingredient rows): the placeholder while empty, at most [labelRes]
 * characters when given, the supporting (error) text under it, and the linked recipe's slot below the text.
 */
@Composable
fun IngredientTextFieldContent(
    textFieldState: TextFieldState,
    labelRes: Int?,
    supportingText: String?,
    placeholder: String,
    onNextButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    linkedRecipeLink: @Composable () -> Unit = {},
) {
    Column(modifier = modifier) {
        // labelRes, when not null, is the length given to MaxLengthInputTransformation; when null
        // the text has no cap. The onKeyboardAction lambda ignores the default action it is given,
        // so moving focus on after Next is up to onNextButtonClicked.
        BasicTextField(
            state = textFieldState,
            modifier = Modifier.fillMaxWidth().testTag("recipe_ingredient_text_field"),
            inputTransformation = labelRes?.let { MaxLengthInputTransformation(it) },
            textStyle = AppTheme.typography.bodyLarge,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences, imeAction = ImeAction.Next),
            onKeyboardAction = { onNextButtonClicked() },
            cursorBrush = SolidColor(AppTheme.colors.cursor),
            decorator = { innerTextField ->
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppTheme.colors.inputBackground)
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .fillMaxWidth()
                ) {
                    // The placeholder shows only while the text is empty and is drawn beneath the
                    // inner field in the same Box.
                    if (textFieldState.text.isEmpty()) {
                        Text(text = placeholder, color = AppTheme.colors.placeholder, style = AppTheme.typography.bodyLarge)
                    }
                    innerTextField()
                }
            }
        )
        // The default slot lambda draws nothing, so a row without a link adds no height here.
        linkedRecipeLink()
        // A null supportingText draws nothing, while any string, even an empty one, adds a caption
        // row.
        if (supportingText != null) {
            Text(text = supportingText, color = AppTheme.colors.error, style = AppTheme.typography.caption)
        }
    }
}
