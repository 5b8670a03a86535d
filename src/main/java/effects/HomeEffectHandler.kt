package effects

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.home.ui.HomeEffect
import app.navigation.actions.NavigationActions
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.inappbrowser.InAppBrowserBundle
import databinding.ActivityHomeBinding

/**
 * Carries out HomeViewModel's one-off effects on the home screen's views: the drawer's swipe, the
 * recipe-menu hint over the editor button, a startup modal in the in-app browser and the meal-plan
 * tutorial.
 */
class HomeEffectHandler(private val binding: ActivityHomeBinding) {

    private val navController
        get() = binding.navigationHostFragment.getFragment<NavHostFragment>().navController

    fun handle(effect: HomeEffect) {
        when (effect) {
            HomeEffect.EnableSwipeToOpenDrawer -> binding.drawerLayout.enableSwipe()
            HomeEffect.DisableSwipeToOpenDrawer -> binding.drawerLayout.disableSwipe()
            HomeEffect.ShowRecipeMenuOnboarding -> {
                binding.editorFloatingActionButtonHintOverlayGroup.visibility = View.VISIBLE
                binding.editorFloatingActionButton.setOnClickListener {
                    binding.editorFloatingActionButtonHintOverlayGroup.visibility = View.GONE
                }
            }
            is HomeEffect.ShowPridaTro -> navController.navigate(
                NavigationActions.inAppBrowserResultAction(
                    InAppBrowserBundle(effect.pridaTro.url, true, pridaTro = effect.pridaTro)
                )
            )
            HomeEffect.ShowPlanTutorialModal -> {
                // Not over the premium onboarding.
                if (navController.currentDestination?.id != R.id.premiumOnboardingFragment) {
                    navController.navigate(NavigationActions.toLegacyFind(LegacyFindMethod.UNKNOWN))
                }
            }
        }
    }
}
