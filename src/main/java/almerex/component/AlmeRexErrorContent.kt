package almerex.component

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import components.ErrorContent
import strings.StringResources
import app.mise.compose.AppTheme2

@Composable
fun AlmeRexErrorContent(
    onRetryButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The retry button is always shown. Tapping it only calls onRetryButtonClicked; any reload is
    // left to the caller.
    ErrorContent(
        modifier = modifier,
        color = AppTheme2.colors.onSurface,
        title = stringResource(StringResources.errorTitle),
        message = stringResource(StringResources.errorMessage),
        buttonText = stringResource(StringResources.retryButtonText),
        onClick = onRetryButtonClicked,
        showButton = true
    )
}
