/*
 * Picks which profile header to draw from the user state: a blocked user, another user, the
 * current user, or a loading placeholder while the state is still null. Each branch gets only the
 * inputs it uses, and all of them share the same event callback and modifier.
 */
package userprofile.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torvera.android.userprofile.UserProfileEvent
import formatting.NumberFormatter
import app.linkify2.TextLinkHandler

/**
 * showOnboarding and isOnboardingCompleted only reach the current user's header; the other branches ignore them.
 */
@Composable
fun UserProfileHeaderContent(
    state: UserState?,
    linkHandler: TextLinkHandler,
    numberFormatter: NumberFormatter,
    showOnboarding: Boolean,
    isOnboardingCompleted: Boolean,
    onViewEvent: (UserProfileEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The blocked header is not passed the link handler or the number formatter; only the
    // other-user and current-user branches receive both.
    when (state) {
        is UserState.BlockedUser -> BlockedUserProfileHeaderContent(
            viewState = state,
            onViewEvent = onViewEvent,
            modifier = modifier,
        )

        is UserState.OtherUser -> PublicUserProfileHeaderContent(
            viewState = state,
            linkHandler = linkHandler,
            numberFormatter = numberFormatter,
            onViewEvent = onViewEvent,
            modifier = modifier,
        )

        is UserState.CurrentUser -> CurrentUserProfileHeaderContent(
            viewState = state,
            linkHandler = linkHandler,
            numberFormatter = numberFormatter,
            showOnboarding = showOnboarding,
            isOnboardingCompleted = isOnboardingCompleted,
            onViewEvent = onViewEvent,
            modifier = modifier,
        )

        // No state yet: show the loading placeholder.
        null -> LoadingUserProfileHeaderContent(
            modifier = modifier,
        )
    }
}
