/*
 * Wraps a NavController so callers can pop the current screen or open a user's profile screen.
 */
package comment.cooksnapsuccess

import androidx.navigation.NavController
import app.navigation.actions.NavigationActions
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.userprofile.UserProfileComposeBundle

class UserProfileNavigator(private val navController: NavController) {
    fun navigateBack() {
        navController.popBackStack()
    }

    fun navigateToUserProfile(
        userId: UserId,
        loggingContext: LoggingContext?,
    ) {
        // A null loggingContext is passed into the profile bundle unchanged.
        navController.navigate(NavigationActions.toUserProfileCompose(UserProfileComposeBundle(userId, loggingContext)))
    }
}
