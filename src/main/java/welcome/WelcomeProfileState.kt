package welcome

import com.torvera.android.entity.CurrentUser

/** The new user's profile as the welcome screen shows it. */
sealed class WelcomeProfileState {
    data object Loading : WelcomeProfileState()
    data object Error : WelcomeProfileState()
    data class Loaded(val profile: CurrentUser) : WelcomeProfileState()
}
