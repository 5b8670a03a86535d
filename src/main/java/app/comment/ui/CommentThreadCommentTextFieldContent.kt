package app.comment.ui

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
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.TextFieldDecorator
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.comment.R
import app.mise.compose.AppTheme2
import app.scrollbar.onTouch
import app.ui.extensions.countGraphemes

/**
 * Comment input bar: a divider above a rounded, bordered text field with a send button and an
 * optional grapheme counter. The text lives in the caller's commentTextFieldState. Sending hands
 * that text to onSendCommentClicked, then clears the state and hides the keyboard.
 */
@Composable
fun CommentThreadCommentTextFieldContent(
    commentTextFieldState: TextFieldState,
    maxLength: Int?,
    enabled: Boolean,
    onSendCommentClicked: (String) -> Unit,
    onTextFieldTouched: () -> Unit,
    modifier: Modifier = Modifier,
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
) {
    // Remembered so the same requester survives recomposition and stays attached to the field
    // through focusRequester in mergedModifier.
    val focusRequester = remember {
        FocusRequester()
    }

    // Focus is requested once, when enabled first becomes true in composition. The Unit key keeps
    // later recompositions from refocusing. Turning enabled off removes the effect, and turning it
    // on again launches it anew.
    if (enabled) {
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider()
        val textFieldModifier = Modifier.padding(16.dp).fillMaxWidth()
        // Touches on the field call onTextFieldTouched, and the testTag lets UI tests locate the
        // field.
        val mergedModifier = textFieldModifier
            .onTouch { _, _ -> onTextFieldTouched() }
            .focusRequester(focusRequester)
            .testTag("comment_text_field")

        // Runs on each user edit with the pending buffer. enforceMaxLength also reads the
        // committed state so it can compare the old and new lengths.
        val inputFilter = InputTransformation {
            enforceMaxLength(maxLength, commentTextFieldState, this)
        }

        // Decoration wraps innerTextField with the hint, send button and counter. It reads
        // commentTextFieldState.text, so all three update as the user types.
        val decorator = object : TextFieldDecorator {

            @Composable
            override fun Decoration(innerTextField: @Composable () -> Unit) {
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(BorderStroke(1.dp, AppTheme2.colors.border), RoundedCornerShape(24.dp)),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(modifier = Modifier.weight(1f).padding(start = 16.dp)) {
                            // Hint shown while nothing has been typed
                            if (commentTextFieldState.text.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.comments_hint),
                                    style = AppTheme2.typography.body,
                                    color = AppTheme2.colors.textSecondary
                                )
                            }
                            innerTextField()
                        }
                        // The order matters here: the text is read and passed on before clearText
                        // empties the state. The button is enabled only when the text has
                        // non-whitespace content.
                        IconButton(
                            onClick = {
                                onSendCommentClicked(commentTextFieldState.text.toString())
                                commentTextFieldState.clearText()
                                keyboardController?.hide()
                            },
                            enabled = !commentTextFieldState.text.isBlank(),
                            colors = IconButtonDefaults.iconButtonColors(
                                contentColor = AppTheme2.colors.primary,
                                disabledContentColor = AppTheme2.colors.disabled
                            )
                        ) {
                            Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null)
                        }
                    }
                    // The counter appears only for a positive limit. A null or zero limit shows
                    // nothing, yet enforceMaxLength still enforces a zero limit by reverting any
                    // growth from empty.
                    if (maxLength != null && maxLength > 0) {
                        // The counter turns to the error colour when the count passes maxLength.
                        // The input filter keeps shrinking edits, so text already over a limit of
                        // 280, trimmed from 300 to 290, stays and shows 290/280 in red.
                        Text(
                            modifier = Modifier.fillMaxWidth().padding(end = 16.dp),
                            text = "${commentTextFieldState.text.toString().countGraphemes()}/$maxLength",
                            textAlign = TextAlign.End,
                            style = AppTheme2.typography.caption,
                            color = if (commentTextFieldState.text.toString().countGraphemes() <= maxLength) {
                                AppTheme2.colors.textSecondary
                            } else {
                                AppTheme2.colors.error
                            }
                        )
                    }
                }
            }
        }
        // MultiLine with maxHeightInLines = 5 lets the field grow to at most five lines of height.
        BasicTextField(
            state = commentTextFieldState,
            modifier = mergedModifier,
            inputTransformation = inputFilter,
            textStyle = AppTheme2.typography.body,
            lineLimits = TextFieldLineLimits.MultiLine(maxHeightInLines = 5),
            decorator = decorator
        )
    }
}

// Rejects an edit that pushes the text over the limit, unless the edit shortens the text.
private fun enforceMaxLength(maxLength: Int?, commentTextFieldState: TextFieldState, it: TextFieldBuffer) {
    if (maxLength != null) {
        // Counts graphemes of the edited buffer, so an emoji built from several code points counts
        // as one.
        val currentTextLength = it.toString().countGraphemes()
        // Reverts only when the result is over the limit and not shorter than the committed text.
        // With a limit of 10, going from 10 to 11 is reverted, 12 to 11 is kept because it
        // shrinks, and a same-length replacement at 12 is reverted.
        if (currentTextLength > maxLength && currentTextLength >= commentTextFieldState.text.toString().countGraphemes()) {
            it.revertAllChanges()
        }
    }
}
