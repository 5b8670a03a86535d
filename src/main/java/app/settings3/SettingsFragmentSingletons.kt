/*
 * Holds one shared composable destination body that decodes the RecipeItem route from the
 * back-stack entry and passes its id to InviteFriendsContentScreen.
 */
package app.settings3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import settings.invitefriends.InviteFriendsContentScreen

object SettingsFragmentSingletons {

    val recipeItemScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val id = it.toRoute<SettingsDestination.RecipeItem>().id
        InviteFriendsContentScreen(id)
    }
}
