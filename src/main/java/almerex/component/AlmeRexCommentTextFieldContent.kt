/*
 * Renders a comment composer: a divider, then a rounded, bordered input that grows to five lines
 * with a hint, a send button and, when a positive limit is given, a grapheme counter. One
 * caller-owned TextFieldState drives everything: the input transformation checks each pending edit
 * against it, the hint and button enablement read its text, and the counter recounts it on each
 * recomposition. The length rule runs only inside the transformation, on edits typed or pasted
 * into the field. Sending hands the text to the caller first and only then clears the state and
 * hides the keyboard.
 */
package almerex.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.scrollbar.onTouch
import app.comment.R
import app.ui.extensions.countGraphemes
import app.mise.compose.AppTheme2

@Composable
fun AlmeRexCommentTextFieldContent(
    commentTextFieldState: TextFieldState,
    maxLength: Int?,
    onSendCommentClicked: (String) -> Unit, // The send action is tapped by the user with the current text field content.
    onTextFieldTouched: () -> Unit,
    modifier: Modifier = Modifier,
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
) {
    Column(
        // Arranges content at the top and aligns horizontally to the start.
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ){
        HorizontalDivider()

        BasicTextField(
            state = commentTextFieldState,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .onTouch { touched, _ -> onTextFieldTouched()}
                .testTag("comment_text_field"),
            inputTransformation = {
                if (maxLength != null) {
                    // Inside the transformation, toString() gives the text as it would be after
                    // the pending edit, while commentTextFieldState.text below still holds the
                    // text from before it, so the two lengths are compared in grapheme counts.
                    val graphemeCount = toString().countGraphemes()
                    val exceedsMaxLengthExcludingCurrentMessage =
                        graphemeCount > maxLength
                    // With maxLength 10 and 12 graphemes already present, deleting one gives 11,
                    // which is over the limit but shorter than 12, so it is kept; typing an
                    // eleventh grapheme into 10 gives 11, which is not shorter, so it is reverted.
                    val hasReducedCurrentMessageLength =
                        graphemeCount < commentTextFieldState.text.toString().countGraphemes()
                    // Rejects an edit that goes over the limit, unless it shortens the text.
                    if (exceedsMaxLengthExcludingCurrentMessage && !hasReducedCurrentMessageLength) {
                        // The whole edit is dropped, so a paste that would pass the limit adds
                        // nothing instead of being cut to fit.
                        revertAllChanges()
                    }
                }
            },
            textStyle = AppTheme2.typography.bodyLarge,
            lineLimits = TextFieldLineLimits.MultiLine(maxHeightInLines = 5),
            decorator = { innerTextField ->
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                BorderStroke(1.dp, AppTheme2.colors.border),
                                RoundedCornerShape(24.dp)
                            ),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 16.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // Input Text Field
                            if (commentTextFieldState.text.isEmpty()){
                                Text(
                                    text = stringResource(R.string.comments_hint),
                                    color = AppTheme2.colors.textSecondary,
                                    style = AppTheme2.typography.bodyLarge,
                                )
                            }
                            innerTextField()
                        }

                        IconButton(
                            onClick = {
                                onSendCommentClicked(commentTextFieldState.text.toString())
                                commentTextFieldState.clearText()
                                keyboardController?.hide()
                            },
                            enabled = !commentTextFieldState.text.isBlank(),
                            colors = IconButtonDefaults.iconButtonColors(
                                contentColor = AppTheme2.colors.primary,
                                disabledContentColor = AppTheme2.colors.disabled,
                            ),
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.Send,
                                contentDescription = null,
                            )
                        }
                    }

                    // A null maxLength skips both the limit check and the counter; 0 or a negative
                    // value hides the counter while the transformation still rejects any edit that
                    // does not shorten the text.
                    maxLength?.let { maxLength ->
                        // Character counter
                        if (maxLength > 0) {
                            Text(
                                text = "${commentTextFieldState.text.toString().countGraphemes()}/$maxLength",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = 16.dp),
                                color = if (commentTextFieldState.text.toString().countGraphemes() <= maxLength) {
                                    AppTheme2.colors.textSecondary
                                } else {
                                    AppTheme2.colors.error
                                },
                                textAlign = TextAlign.End,
                                style = AppTheme2.typography.bodySmall,
                            )
                        }
                    }
                }
            },
        )
    }
}
