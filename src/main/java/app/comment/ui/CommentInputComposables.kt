/*
 * Supplies composable content lambdas for the comment input. One is a send icon for the submit
 * button. The other, private one renders the comment text field with the value 800, false, and two
 * empty callbacks.
 */
package app.comment.ui

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send

object CommentInputComposables {

    /**
     * Only the icon is drawn, so whatever button hosts this lambda handles clicks.
     */
    val submitButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Send,
            contentDescription = "Submit comment",
        )
    }

    /**
     * The TextFieldState is created inside the lambda, so no outside code holds this field's text.
     */
    private val textFieldContent: @Composable () -> Unit = {
        CommentThreadCommentTextFieldContent(
            TextFieldState(),
            800,
            false,
            { },
            { },
        )
    }
}
