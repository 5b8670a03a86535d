package userprofile.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.mise.compose.ButtonPrimary
import app.mise.compose.ButtonSecondary
import follow.FollowState

/**
 * The profile's follow button: a primary button to follow (or follow back), a secondary one while following, each
 * with its own callback.
 */
@Composable
internal fun UserProfileFollowButton(
    state: FollowState,
    onFollowClicked: () -> Unit,
    onFollowBackClicked: () -> Unit,
    onUnfollowClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (state) {
        FollowState.FOLLOW -> ButtonPrimary(modifier, stringResource(state.text), onClick = onFollowClicked)
        FollowState.FOLLOW_BACK -> ButtonPrimary(modifier, stringResource(state.text), onClick = onFollowBackClicked)
        FollowState.FOLLOWING -> ButtonSecondary(modifier, stringResource(state.text), onClick = onUnfollowClicked)
    }
}
