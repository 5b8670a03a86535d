/*
 * Holds composable lambdas as single object-level values: a send icon taken from the theme's icon
 * set, and a private one that renders photoCommentTextFieldContent.
 */
package app.comment.ui

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme

object PhotoCommentTextFieldComposableSingletons {
    val sendIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = AppTheme.icons.sendRegular
            ),
            contentDescription = "Submit comment"
        )
    }

    /**
     * Passes a new empty TextFieldState on each invocation, an 800 length cap and callbacks that
     * do nothing.
     */
    private val textFieldPreview: @Composable () -> Unit = {
        photoCommentTextFieldContent(
            value = TextFieldState(),
            maxLength = 800,
            onTextChanged = {},
            onTouched = {}
        )
    }
}
