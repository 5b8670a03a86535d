/*
 * Draws a comment input: a divider above a rounded, bordered, multi-line text field with a
 * placeholder hint, a send button and, when the limit is positive, a counter. The caller owns the
 * TextFieldState. The field edits it, the send button reads it and then clears it, and the hint,
 * the button's enabled state and the counter read it on each recomposition. Length is counted with
 * countGraphemes and enforced by an input transformation that reverts edits going over the limit.
 * Focus is requested once, when the effect enters composition, and only if the caller asks for it.
 */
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
import androidx.compose.material3.Divider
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.comment.R
import app.mise.compose.AppTheme2
import app.ui.extensions.countGraphemes
import app.ui.interaction.onInteraction

/**
 * A null maxLength turns off both the edit check and the counter. Zero or a negative value still
 * runs the edit check but hides the counter, so a limit of 0 only accepts edits that leave the
 * field empty or make it shorter.
 */
@Composable
fun PhotoCommentTextFieldContent(
    commentTextFieldState: TextFieldState,
    maxLength: Int?,
    onSendCommentClicked: (String) -> Unit,
    onTextFieldTouched: () -> Unit,
    modifier: Modifier = Modifier,
    shouldRequestFocus: Boolean = true,
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
) {
    // Rejects an edit that pushes the text over the limit, unless it makes the text shorter
    fun enforceMaxLength(buffer: TextFieldBuffer) {
        if (maxLength != null) {
            val bufferGraphemes = buffer.toString().countGraphemes()
            // The limit check counts graphemes in the edited text, and the shrink check compares
            // that count with the current text's grapheme count. Example: with a limit of 10 and
            // 12 graphemes in the field, deleting one leaves 11, and 11 < 12, so the edit
            // is kept.
            val canAcceptChange = bufferGraphemes <= maxLength ||
                bufferGraphemes < commentTextFieldState.text.toString().countGraphemes()
            if (!canAcceptChange) {
                // Reverting drops the whole edit, so a paste that would go over the limit is
                // refused entirely and is not cut down to fit.
                buffer.revertAllChanges()
            }
        }
    }

    // Remembered so that the same requester lasts across recompositions, and the focus effect at
    // the end targets the field this requester is attached to.
    val focusRequester = remember { FocusRequester() }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Divider()
        // Passing the transformation here sends every user edit, typed or pasted, through
        // enforceMaxLength before it reaches the state. The clearText call after sending is a
        // change made in code, so it does not go through this check.
        BasicTextField(
            state = commentTextFieldState,
            inputTransformation = InputTransformation { enforceMaxLength(this) },
            textStyle = AppTheme2.typography.bodyMedium,
            lineLimits = TextFieldLineLimits.MultiLine(maxHeightInLines = 5),
            cursorBrush = SolidColor(AppTheme2.colors.textCursor),
            decorator = object : TextFieldDecorator {
                @Composable
                override fun Decoration(innerTextField: @Composable () -> Unit) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The pill-shaped bordered row puts the text and the send button side by
                        // side. The weight on the text box gives the button its natural width and
                        // gives the rest of the row to the text.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(
                                    BorderStroke(1.dp, AppTheme2.colors.outline),
                                    RoundedCornerShape(24.dp)
                                ),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 16.dp)
                            ) {
                                // The hint shares a Box with the inner field, so it is drawn over
                                // the spot where typing starts and goes away with the first
                                // character.
                                if (commentTextFieldState.text.isEmpty()) {
                                    Text(
                                        text = stringResource(R.string.comment_text_field_hint),
                                        color = AppTheme2.colors.onSurface,
                                        style = AppTheme2.typography.bodyMedium
                                    )
                                }
                                // The editable text is laid out here. Without this call the field
                                // would show no input, because the decorator takes the place of
                                // the field's default drawing.
                                innerTextField()
                            }
                            // The callback receives the text before the state is cleared, so it
                            // gets the whole comment. The keyboard is only hidden when a
                            // controller is available. The button is disabled for empty or
                            // whitespace-only text, such as three spaces.
                            IconButton(
                                onClick = {
                                    onSendCommentClicked(commentTextFieldState.text.toString())
                                    commentTextFieldState.clearText()
                                    keyboardController?.hide()
                                },
                                modifier = Modifier.testTag("send_comment_button"),
                                enabled = !commentTextFieldState.text.isBlank(),
                                colors = IconButtonDefaults.iconButtonColors(
                                    contentColor = AppTheme2.colors.primary,
                                    disabledContentColor = AppTheme2.colors.onSurfaceDisabled
                                )
                            ) {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.Send,
                                    contentDescription = null
                                )
                            }
                        }
                        // Shrinking edits are kept even above the limit, so the text can be longer
                        // than maxLength. In that case the counter switches to the error colour.
                        // For example, with a limit of 10 and 11 graphemes it reads 11/10 in red,
                        // and at 10/10 it uses onSurface.
                        if (maxLength != null && maxLength > 0) {
                            val bufferGraphemes = commentTextFieldState.text.toString()
                                .countGraphemes()
                            Text(
                                text = "$bufferGraphemes/$maxLength",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = 16.dp),
                                color = if (bufferGraphemes <= maxLength) {
                                    AppTheme2.colors.onSurface
                                } else {
                                    AppTheme2.colors.error
                                },
                                textAlign = TextAlign.End,
                                style = AppTheme2.typography.bodySmall
                            )
                        }
                    }
                }
            },
            modifier = Modifier
                .focusRequester(focusRequester)
                .padding(16.dp)
                .fillMaxWidth()
                .onInteraction { _, _ -> onTextFieldTouched() }
                .testTag("photo_comment_text_field")
        )
    }

    // The effect is keyed on Unit, so it runs once each time it enters composition, and later
    // recompositions do not ask for focus again. If shouldRequestFocus changes from false to true,
    // the effect enters composition and runs at that point.
    if (shouldRequestFocus) {
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
