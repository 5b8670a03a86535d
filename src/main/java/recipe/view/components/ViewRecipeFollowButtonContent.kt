/*
 * Shows a follow button for one user, backed by a view model taken from a shared pool by user id.
 * The view model is told once that the view loaded, and its state stream is collected. A
 * relationship value becomes the button state and an error value becomes a toast. While the
 * lifecycle is at least started, every effect is handed to a collector that navigates. Nothing is
 * drawn until a relationship has arrived, and clicks go back to the same view model as a
 * button-clicked event.
 */
package recipe.view.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import app.follow.FollowButtonState
import app.follow.FollowEffect
import app.follow.FollowViewEvent
import app.follow.FollowViewModelPool
import app.follow.toFollowButtonState
import app.mise.compose.ButtonPrimary
import app.mise.compose.ButtonSecondary
import app.ui.extensions.showToast
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.UserId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun ViewRecipeFollowButtonContent(
    userId: UserId,
    followViewModelPool: FollowViewModelPool,
    loggingContext: LoggingContext,
    navController: NavController,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Stays null until the first relationship value, so no button is drawn before then; remember
    // keeps it across recompositions.
    var followButtonState by remember {
        mutableStateOf<FollowButtonState?>(null)
    }

    val followViewModel = followViewModelPool.getOrCreateFollowViewModel(userId)

    // The constant key sends the loaded event once each time this composable enters composition,
    // not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        followViewModel.handleViewEvent(
            FollowViewEvent.ViewLoaded(loggingContext = loggingContext),
        )
    }

    // Each value is handled as it comes, on the main thread, so an error shows its toast even when
    // the restored relationship follows it at once.
    LaunchedEffect(key1 = followViewModel) {
        withContext(Dispatchers.Main.immediate) {
            followViewModel.viewState.collect { state ->
                when (state) {
                    is FollowEffect.ShowError -> context.showToast(state.message)
                    is FollowEffect.ShowRelationship -> followButtonState =
                        state.relationship.toFollowButtonState()

                    else -> {
                        // Ignore
                    }
                }
            }
        }
    }

    // repeatOnLifecycle cancels the effects collection when the lifecycle falls below STARTED and
    // starts a fresh collection when it returns, so navigation is only triggered while started.
    LaunchedEffect(key1 = lifecycleOwner) {
        launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                followViewModel.effects.collect(
                    NavigationEventCollector(
                        navController,
                    ),
                )
            }
        }
    }

    // Copied to a local because a delegated property cannot be smart cast to non-null.
    val currentFollowButtonState = followButtonState
    if (currentFollowButtonState != null) {
        FollowButton(
            state = currentFollowButtonState,
            onClick = {
                followViewModel.handleViewEvent(FollowViewEvent.FollowButtonClicked)
            },
            modifier = modifier,
        )
    }
}

@Composable
private fun FollowButton(
    state: FollowButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // FOLLOW and FOLLOW_BACK share the primary style, and FOLLOWING uses the secondary one. All
    // three send the same click event.
    when (state) {
        FollowButtonState.FOLLOW,
        FollowButtonState.FOLLOW_BACK -> ButtonPrimary(
            modifier,
            stringResource(state.textResId),
            onClick = onClick,
        )

        FollowButtonState.FOLLOWING -> ButtonSecondary(
            modifier,
            stringResource(state.textResId),
            onClick = onClick,
        )
    }
}
