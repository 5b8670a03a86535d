/*
 * Draws the invite-friends screen from the view model's state and turns its share commands into
 * platform share calls. The view model is resolved from Koin with the find method as a parameter.
 * Its uiState picks the screen to draw. Its commands flow is collected in a single LaunchedEffect
 * that lasts as long as the composable, and each share command is handed to InviteFriendsSharer
 * along with this screen's find method.
 */
package settings.invitefriends

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.torvera.android.analyticscontract.puree.logs.sharing.ShareMethod
import com.torvera.android.entity.LegacyFindMethod
import kotlinx.coroutines.flow.collectLatest
import app.settings3.LocalNavHostController
import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.util2.InviteFriendsSharer
import androidx.navigation.NavHostController

@Composable
internal fun InviteFriendsContentScreen(
    findMethod: LegacyFindMethod,
    modifier: Modifier = Modifier,
    navController: NavHostController = LocalNavHostController.current,
    sharer: InviteFriendsSharer = koinInject(),
    viewModel: InviteFriendsViewModel = koinInject(parameters = { createFindMethodParams(findMethod) })
) {
    val activity = LocalContext.current as? Activity
    // Stays null until the view model emits. Collection pauses while the lifecycle is below
    // STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(initialValue = null)

    LaunchedEffect(Unit) {
        viewModel.onViewEvent(InviteFriendsViewEvent.NavigateBack)
        
        // With collectLatest, a new command cancels any handler still running for the previous
        // one.
        viewModel.commands.collectLatest { event ->
            when (event) {
                is ShareUserEvent.ShareUser -> {
                    // If the context is not an Activity, only this command is dropped; collection
                    // keeps going.
                    if (activity == null) return@collectLatest
                    // The sharer gets the composable's findMethod parameter, not the event's
                    // findMethod field.
                    sharer.shareUserProfile(
                        activity = activity,
                        userId = event.userId,
                        userUrl = event.userUrl,
                        shareMethod = event.shareMethod,
                        findMethod = findMethod
                    )
                }
            }
        }
    }

    when (val state = uiState) {
        is InviteFriendsUiState.UserLoaded -> {
            // A null user name is shown as an empty string.
            val userName = state.user.name ?: ""
            // Share requests go out only when href is not blank; email and the system share sheet
            // differ only in ShareMethod. Back navigation calls navigateUp directly and skips the
            // view model.
            InviteFriendsUserLoadedStateScreen(
                userName = userName,
                image = state.user.image,
                recipeCount = state.user.recipeCount,
                onInviteWithEmailClicked = { if (state.user.href.isBlank().not()) viewModel.onViewEvent(InviteFriendsViewEvent.ShareRequest(state.user.userId, state.user.href, ShareMethod.EMAIL)) },
                onInviteWithOthersClicked = { if (state.user.href.isBlank().not()) viewModel.onViewEvent(InviteFriendsViewEvent.ShareRequest(state.user.userId, state.user.href, ShareMethod.ANDROID_SHARE_SHEET)) },
                onNavigateBackClicked = { navController.navigateUp() },
                modifier = modifier
            )
        }
        // Draws nothing until the first state arrives.
        null -> {} // No state collected yet
    }
}

/**
 * Wraps findMethod so Koin can pass it to the view model's definition.
 */
private fun createFindMethodParams(findMethod: LegacyFindMethod): ParametersHolder = parametersOf(findMethod)
