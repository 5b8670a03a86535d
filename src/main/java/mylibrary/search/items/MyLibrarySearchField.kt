/*
 * Renders a rounded, single-line search input that keeps its own editable text state, seeded from
 * query, and reports changes through callbacks. Each edit updates the local value and then passes
 * the new text to onSearchQueryChanged. The keyboard's search action sends the current text to
 * onClickSearch and hides the keyboard. The clear icon empties the text, reports an empty query,
 * then calls onClickClear. With readOnly set, editing is disabled and a tap anywhere on the field
 * calls onClickContent instead.
 */
package mylibrary.search.items

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.draw.clip
import com.torvera.android.user.R
import app.mise.compose.AppTheme2

@Composable
fun MyLibrarySearchField(
    readOnly: Boolean,
    placeholderText: String,
    onClickContent: () -> Unit,
    onClickSearch: (String) -> Unit,
    onClickClear: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    query: String = ""
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Keying remember on query rebuilds the state whenever the caller passes a different query, so
    // text typed locally is replaced by it. The cursor goes to the end: for query "abc" the
    // selection is TextRange(3).
    val text = remember(query) { mutableStateOf(TextFieldValue(query, TextRange(query.length))) }
    var field by text

    // The Unit key makes this run only when the field enters composition, not on later query
    // changes. Focus is requested even when readOnly disables the field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // The local state is assigned before the callback runs, so the field shows the new text even
    // if the caller never feeds it back through query.
    BasicTextField(
        value = field,
        onValueChange = {
            field = it
            onSearchQueryChanged(it.text)
        },
        modifier = modifier
            .border(
                width = 1.dp,
                color = AppTheme2.colors.border,
                shape = CircleShape
            )
            .clip(CircleShape)
            .heightIn(min = 48.dp)
            // In read-only mode the whole field acts as a button.
            .then(if (readOnly) Modifier.clickable(onClick = onClickContent) else Modifier)
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .focusRequester(focusRequester),
        enabled = !readOnly,
        textStyle = AppTheme2.typography.body.copy(color = AppTheme2.colors.textPrimary),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(
            onSearch = {
                onClickSearch(field.text)
                keyboardController?.hide()
            }
        ),
        singleLine = true,
        cursorBrush = SolidColor(AppTheme2.colors.textPrimary),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = "Search",
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme2.colors.iconPrimary,
                )
                // The weight lets this box take all width left over by the two icons, so the text
                // area grows or shrinks with them.
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder appears only for exactly empty text. A query of two spaces
                    // hides it, although nothing visible is typed.
                    if (field.text.isEmpty()) {
                        Text(
                            text = placeholderText,
                            color = AppTheme2.colors.textSecondary,
                            style = AppTheme2.typography.body,
                        )
                    }

                    // The inner field is placed after the placeholder in the same box, so it is
                    // drawn on top of it.
                    innerTextField()
                }
                // The clear icon hides for blank text, not only for empty text. With "  " neither
                // the placeholder nor the clear icon is shown.
                if (field.text.isNotBlank()) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_clear),
                        contentDescription = "Clear",
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .clickable {
                                // The local text is reset first, then the empty query is reported,
                                // and onClickClear runs last. By the time onClickClear runs, the
                                // field and the query listener both already hold the empty value.
                                field = TextFieldValue("")
                                onSearchQueryChanged("")
                                onClickClear()
                            },
                        tint = AppTheme2.colors.iconPrimary
                    )
                }
            }
        }
    )
}
