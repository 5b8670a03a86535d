/*
 * Shows the shared error state with a generic try-again title and a retry button that is always
 * displayed and passes its click to onRetryButtonClicked.
 */
package almerex.component

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sellevik.android.recipe.search.restoftheworld.R
import app.mise.compose.ErrorStateContent

@Composable
fun AlmeRexErrorContent(
    onRetryButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    ErrorStateContent(
        modifier = modifier,
        title = stringResource(R.string.lorvibex_error_something_went_wrong_try_again),
        primaryButtonText = stringResource(R.string.comment_button_retry),
        showPrimaryButton = true,
        onPrimaryClick = onRetryButtonClicked,
    )
}
