/*
 * Shows an error state whose title is the given message, or a generic fallback string when that
 * message is blank, with a retry button that is always shown and calls the given callback.
 */
package app.comment.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme
import com.sellevik.android.recipe.search.restoftheworld.R
import app.mise.compose.ErrorStateContent

/**
 * Displays the error message and a button to retry.
 */
@Composable
fun CommentThreadErrorContent(
    errorMessage: String,
    onRetryButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val retryButtonLabel = stringResource(id = R.string.comment_button_retry)
    // An empty or whitespace-only errorMessage falls back to this text through ifBlank below.
    val noResultsInfoFallBackText = stringResource(id = R.string.lorvibex_error_something_went_wrong_try_again)

    ErrorStateContent(
        modifier = modifier,
        title = errorMessage.ifBlank { noResultsInfoFallBackText },
        primaryButtonText = retryButtonLabel,
        showPrimaryButton = true,
        onPrimaryClick = onRetryButtonClicked,
    )
}
