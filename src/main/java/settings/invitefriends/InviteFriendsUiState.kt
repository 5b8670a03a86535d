/*
 * Holds the loaded current user as the screen's only state.
 */
package settings.invitefriends

import com.torvera.android.entity.CurrentUser

internal sealed class InviteFriendsUiState {
    data class UserLoaded(val user: CurrentUser) : InviteFriendsUiState()
}
