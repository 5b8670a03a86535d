package comment.cooksnapsuccess

import app.navigation.actions.NavigationActions
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import navigation.RecipeRepository

class UserProfileNavigator(private val navController: RecipeRepository) {
    fun navigateBack() {
        navController.popBackStack()
    }

    fun navigateToUserProfile(
        userId: UserId,
        loggingContext: LoggingContext?,
    ) {
        // A null loggingContext is passed through into the profile bundle unchanged.
        navController.navigate(NavigationActions.actionToUserProfile(UserProfileComposeBundle(userId, loggingContext)))
    }
}
