/*
 * Renders the notification preference screen by collecting the view model's state as a Result and
 * showing an error, loading or success body beneath a top bar whose back button calls the caller's
 * callback. User actions flow back only through viewModel.handleEvent, as a retry event from the
 * error body or as any event raised by the success body.
 */
package notification.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.search5.MiseTopAppBar
import com.torvera.android.entity.Result
import ui.compose.utils.adaptiveScaffoldWindowInset
import notification.settings.PreferenceAction as NotificationPreferenceViewEvent
import androidx.compose.material3.ExperimentalMaterial3Api
import notification.settings.NotificationPreferenceViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationPreferenceContentScreen(
    viewModel: NotificationPreferenceViewModel,
    onNavigateBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection follows the lifecycle, so updates pause while the screen is not at least started,
    // and Loading shows until the first value arrives.
    val state by viewModel.state.collectAsStateWithLifecycle(initialValue = Result.Loading)

    Scaffold(
        contentWindowInsets = adaptiveScaffoldWindowInset(),
        topBar = {
            MiseTopAppBar(
                title = NotificationComposableSingletons.titleLambda,
                navigationIcon = {
                    IconButton(onClick = onNavigateBackClicked, content = NotificationComposableSingletons.backIconLambda)
                },
                windowInsets = WindowInsets(0, 0, 0, 0),
                fixedElevation = true,
            )
        },
    ) { contentPadding ->
        val contentModifier = modifier.padding(contentPadding)
        // Binding state to a local val lets the Success branch smart-cast and read data, which the
        // delegated property alone would not allow.
        when (val result = state) {
            is Result.Error -> NotificationPreferenceErrorStateContent(
                onCtaClicked = { viewModel.handleEvent(NotificationPreferenceViewEvent.RetryButtonClicked) },
                modifier = contentModifier,
            )

            Result.Loading -> NotificationPreferenceLoadingStateContent(contentModifier)

            is Result.Success -> NotificationPreferenceSuccessStateContent(
                preference = result.data,
                onViewEvent = viewModel::handleEvent,
                modifier = contentModifier,
            )
        }
    }
}
