/*
 * Turns each HomeEffect from a collected flow into a UI action on the home activity. Drawer swipe
 * effects go to the coach mark controller as DrawerEvents. Recipe menu onboarding reveals the hint
 * overlay and sets the floating button to hide it. Navigation effects pass NavigationActions to R
 * on the nav controller.
 */
package com.torvera.android.app.home

import android.view.View
import app.home.ui.HomeEffect
import app.navigation.actions.NavigationActions
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.inappbrowser.InAppBrowserBundle
import com.sellevik.android.recipe.search.restoftheworld.R
import home.drawer.DrawerEvent
import kotlinx.coroutines.flow.FlowCollector

class HomeEventCollector<T>(private val activity: HomeActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a HomeEffect fails this cast, and an effect that matches no branch
        // does nothing.
        val effect = value as HomeEffect;
        // Data-less effects are matched by equality. ShowPridaTro carries data, so it is
        // matched by type.
        if (effect == HomeEffect.EnableSwipeToOpenDrawer) {
            accessCoachMarkController(activity).onDrawerEvent(DrawerEvent.EnableSwipeToOpenDrawer);
        } else if (effect == HomeEffect.DisableSwipeToOpenDrawer) {
            accessCoachMarkController(activity).onDrawerEvent(DrawerEvent.DisableSwipeToOpenDrawer);
        } else if (effect == HomeEffect.ShowRecipeMenuOnboarding) {
            val hintOverlayGroup: View = accessBinding(activity).editorFloatingActionButtonHintOverlayGroup;
            // 0 is View.VISIBLE, and the overlay stays visible until the floating button is
            // clicked.
            hintOverlayGroup.setVisibility(0);
            accessBinding(activity).editorFloatingActionButton.setOnClickListener(EditorHintOverlayClickListener(activity));
        } else if (effect is HomeEffect.ShowPridaTro) {
            // The browser bundle gets the PridaTro url, true as its second argument, and the whole
            // PridaTro object.
            accessNavController(activity).R(NavigationActions.inAppBrowserResultAction(InAppBrowserBundle(effect.pridaTro.url, true, pridaTro = effect.pridaTro)));
        } else if (effect == HomeEffect.ShowPlanTutorialModal) {
            val destination = accessNavController(activity).v();
            // Skip navigating when the premium onboarding screen is already on top
            if (destination == null || destination.A() != R.id.premiumOnboardingFragment) {
                accessNavController(activity).R(NavigationActions.toLegacyFind(LegacyFindMethod.UNKNOWN));
            };
        };
    }
}
