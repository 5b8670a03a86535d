/*
 * Navigates to the main tab on every follow view effect it receives, whatever its kind, through
 * the navigation controller it was given.
 */
package recipe.view.components

import androidx.navigation.NavController
import app.follow.FollowViewEffect
import app.navigation.actions.NavigationActions
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEventCollector(
    private val navController: NavController,
) : FlowCollector<FollowViewEffect> {
    override suspend fun emit(value: FollowViewEffect) {
        navController.navigate(
            NavigationActions.toMainTab(),
        )
    }
}
