/*
 * Routes each main action to the activity: intercept messages go to accessHandleMealPlanState,
 * deep links go to openDeepLink, and drawer opening goes to the coach mark controller as an
 * OpenDrawer event.
 */
package com.torvera.android.app.home

import app.navigation2.MainAction
import home.drawer.DrawerEvent
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventHandler(
    private val activity: HomeActivity,
) : FlowCollector<MainAction> {
    override suspend fun emit(value: MainAction) {
        when (value) {
            is MainAction.ShowAppStartInterceptMessage -> {
                activity.accessHandleMealPlanState(value)
            }

            is MainAction.ResolveDeepLink -> {
                activity.openDeepLink(value.deepLink)
            }

            is MainAction.OpenDrawer -> {
                activity.coachMarkController.onDrawerEvent(DrawerEvent.OpenDrawer)
            }
        }
    }
}
