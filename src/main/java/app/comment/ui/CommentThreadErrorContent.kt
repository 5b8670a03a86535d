package app.comment.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme
import app.resources.R
import app.ui.recipe.ErrorContent

/**
 * Displays the error message and a button to retry.
 */
@Composable
fun CommentThreadErrorContent(
    errorMessage: String,
    onRetryButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both labels are resolved during composition, so they follow the current locale.
    val retryButtonLabel = stringResource(id = R.string.comment_button_retry)
    val noResultsInfoFallBackText = stringResource(id = R.string.lorvibex_error_something_went_wrong_try_again)

    // showRetryButton is always true, so every error shown here offers onRetryButtonClicked. The
    // generic text travels alongside errorMessage.
    ErrorContent(
        onRetry = onRetryButtonClicked,
        noResultsFailureText = noResultsInfoFallBackText,
        retryText = retryButtonLabel,
        modifier = modifier,
        colorPalette = AppTheme.colors.value,
        noResultsFailure = errorMessage,
        showRetryButton = true
    )
}
