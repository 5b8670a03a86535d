/*
 * Wires the home screen's bottom navigation for each arriving state: it applies the state,
 * installs the tap and reselect listeners, registers destination listeners on the NavController,
 * and then sends BackToHome to the view model.
 */
package com.torvera.android.app.home

import app.home.ui.BottomNavigationVisibilityController
import app.home.ui.FabVisibilityController
import app.home.ui.HomeEvent
import app.home.ui.SoftInputModeController
import home.navigation.BottomNavigationState
import kotlinx.coroutines.flow.FlowCollector

class BottomNavigationSetupHandler(private val activity: HomeActivity) :
    FlowCollector<BottomNavigationState> {
    override suspend fun emit(state: BottomNavigationState) {
        activity.accessApplyBottomState(state)

        // Each setter replaces any listener set earlier on the bar, so the bar keeps one tap
        // listener and one reselect listener.
        activity.binding.bottomNavigation.setOnItemSelectedListener(BottomNavigationItemSelectedListener(activity))
        activity.binding.bottomNavigation.setOnItemReselectedListener(NavigationItemSelectedListener(activity))

        activity.navController.apply {
            // NavController calls each newly added destination listener right away with the
            // current destination, if there is one, and calls the listeners in the order they were
            // added.
            addOnDestinationChangedListener(
                BottomNavigationVisibilityController(
                    navController = activity.navController,
                    bottomNavigationView = activity.binding.bottomNavigation,
                    separator = activity.binding.bottomNavigationDivider
                )
            )
            addOnDestinationChangedListener(SoftInputModeController(window = activity.window))
            addOnDestinationChangedListener(activity.mealPlanStore)
            addOnDestinationChangedListener(
                FabVisibilityController(
                    bottomNavigationView = activity.binding.bottomNavigation,
                    fab = activity.binding.editorFloatingActionButton,
                    fabComposeView = activity.binding.composeView
                )
            )
            addOnDestinationChangedListener(activity.coachMarkController)
            addOnDestinationChangedListener(DestinationChangedListener(activity))
        }
        // Sent after the listeners are registered, so any destination change it leads to reaches
        // all of them.
        activity.viewModel.onViewEvent(HomeEvent.BackToHome)
    }
}
