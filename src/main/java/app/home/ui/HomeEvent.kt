/*
 * Events for the home screen to handle: lifecycle signals, refresh and back requests, menu
 * reselection, navigation changes, search clicks, and two actions that carry either a picked image
 * with its comment or a recipe id.
 */
package app.home.ui

import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.home.NavigationItemIdentifier
import com.torvera.android.entity.ids.RecipeId
import java.net.URI

sealed class HomeEvent {
    object ScreenEntered : HomeEvent()
    object ScreenLeft : HomeEvent()
    object RefreshRequested : HomeEvent()
    /**
     * Carries the raw menu item id, while My Library and Search reselection each have their own
     * event with no data.
     */
    data class MenuReselected(val menuItemId: Int) : HomeEvent()
    data object MyLibraryMenuReselected : HomeEvent()
    data class NavGraphDestinationChanged(
        val appLaunchOrigin: AppLaunchOrigin,
        val currentDestId: NavigationItemIdentifier
    ) : HomeEvent()

    object BackToHome : HomeEvent()

    data class OnLorvibexAttachmentImagePicked(
        val imageUri: URI,
        val commentText: String,
        val loggingContext: LoggingContext
    ) : HomeEvent()

    data class OnMealPlanAddLorvibexButtonClicked(val recipeId: RecipeId) : HomeEvent()

    object SearchClicked : HomeEvent()

    data object SearchMenuReselected : HomeEvent()
}
