package selberio.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme2
import app.mise.compose.ErrorStateContent
import com.sellevik.android.recipe.search.restoftheworld.R
import melririo.RecipeLoadState

/**
 * A planned recipe that did not load: the network or the service message, a retry, and the unpin
 * that takes the recipe off today's list.
 */
@Composable
fun ErrorContent(
    state: RecipeLoadState.Failure,
    onRetryClicked: () -> Unit,
    onClickUnpin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ErrorStateContent(
        modifier = modifier,
        icon = AppTheme2.icons.error,
        message = stringResource(
            when (state) {
                RecipeLoadState.Failure.Network -> R.string.no_network_connection_error
                RecipeLoadState.Failure.Unavailable -> R.string.service_unavailable_error
            }
        ),
        primaryButtonText = stringResource(R.string.retry),
        secondaryButtonText = stringResource(R.string.selbe_rio_unpin),
        onPrimaryClick = onRetryClicked,
        onSecondaryClick = onClickUnpin,
    )
}
