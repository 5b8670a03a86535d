/*
 * Holds composable lambdas as vals of a singleton object, so each is built once and the same
 * instance is reused wherever it is passed; the submit lambda draws the theme's send icon.
 */
package almerex.component

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme

object AlmeRexCommentTextFieldSingletons {

    private val textFieldLambda: @Composable () -> Unit = { CommentTextFieldContent() }

    val submitButtonLambda: @Composable () -> Unit = { SubmitButtonContent() }

    @Composable
    private fun SubmitButtonContent() {
        Icon(
            painter = painterResource(id = AppTheme.icons.sendRegular),
            contentDescription = "Submit comment"
        )
    }

    @Composable
    private fun CommentTextFieldContent() {
        // Renders the comment field with an 800-character limit and handlers for change and submit
        // that do nothing.
        AlmeRexCommentTextFieldContent(
            value = TextFieldState(),
            maxLength = 800,
            onValueChange = { _ -> },
            onSubmit = { }
        )
    }
}
