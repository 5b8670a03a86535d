package userprofile.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torvera.android.userprofile.UserProfileEvent
import formatting.NumberFormatter
import linking.LinkHandler

/**
 * canInteract and canShare only reach the current user's header; the other branches ignore them.
 */
@Composable
fun UserProfileHeaderContent(
    state: UserState?,
    linkHandler: LinkHandler,
    numberFormatter: NumberFormatter,
    canInteract: Boolean,
    canShare: Boolean,
    onViewEvent: (UserProfileEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The blocked-user header gets neither linkHandler nor numberFormatter, so it shows no
    // formatted counts or links.
    when (state) {
        is UserState.BlockedUser -> BlockedUserProfileHeaderContent(
            state = state,
            onViewEvent = onViewEvent,
            modifier = modifier,
        )

        is UserState.OtherUser -> PublicUserProfileHeaderContent(
            state = state,
            linkHandler = linkHandler,
            numberFormatter = numberFormatter,
            onViewEvent = onViewEvent,
            modifier = modifier,
        )

        is UserState.CurrentUser2 -> CurrentUserProfileHeaderContent(
            state = state,
            linkHandler = linkHandler,
            numberFormatter = numberFormatter,
            canInteract = canInteract,
            canShare = canShare,
            onViewEvent = onViewEvent,
            modifier = modifier,
        )

        // No state yet: show the loading placeholder.
        null -> LoadingUserProfileHeaderContent(
            modifier = modifier,
        )
    }
}
