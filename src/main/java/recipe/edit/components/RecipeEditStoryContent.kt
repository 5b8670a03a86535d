/*
 * Edits the recipe's story in a BasicTextField bound to a caller-owned TextFieldState, with a
 * rounded decorator and a length counter below. The optional limit feeds both the input
 * transformation and the counter, so a null maxLength removes the cap and the counter's maximum
 * together. Focus is requested from outside through the FocusRequester. A focus change that leaves
 * the field unfocused is reported through onFocusLost.
 */
package recipe.edit.components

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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.textinput.MaxLengthInputTransformation
import app.ui.extensions.countGraphemes
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The recipe's story (the editor's Story row): several lines, at most [maxLength] characters when given, with the
 * placeholder while empty and the counter under it.
 */
@Composable
fun RecipeEditStoryContent(
    textFieldState: TextFieldState,
    maxLength: Int?,
    focusRequester: FocusRequester,
    onFocusLost: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        BasicTextField(
            state = textFieldState,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged { if (!it.isFocused) onFocusLost() }
                .testTag("recipe_story_text_field"),
            inputTransformation = maxLength?.let { MaxLengthInputTransformation(it) },
            textStyle = AppTheme.typography.bodyLarge,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            cursorBrush = SolidColor(AppTheme.colors.cursor),
            decorator = { innerTextField ->
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppTheme.colors.inputBackground)
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .fillMaxWidth()
                ) {
                    // The placeholder and the inner field share the Box, with the field drawn last
                    // and so on top. The placeholder shows only while the text is empty, so a
                    // single space already hides it.
                    if (textFieldState.text.isEmpty()) {
                        Text(text = stringResource(R.string.recipe_edit_story_placeholder), color = AppTheme.colors.placeholder, style = AppTheme.typography.bodyLarge)
                    }
                    innerTextField()
                }
            }
        )
        // The counter counts graphemes, so an emoji made of several code points counts once.
        // isError is always false from here.
        RecipeEditTextCounterContent(isError = false, count = textFieldState.text.toString().countGraphemes(), maxCount = maxLength)
    }
}
