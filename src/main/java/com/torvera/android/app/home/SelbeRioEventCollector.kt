/*
 * Handles SelbeRioEvents from a collected flow: add-button clicks go back to the activity's view
 * model as a HomeEvent, and image viewer requests become a navigation action.
 */
package com.torvera.android.app.home

import app.home.ui.HomeEvent
import app.navigation.actions.NavigationActions
import selberio.SelbeRioEvent
import kotlinx.coroutines.flow.FlowCollector

class SelbeRioEventCollector<T>(private val activity: HomeActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a SelbeRioEvent fails this cast.
        val event = value as SelbeRioEvent;
        if (event is SelbeRioEvent.AddLorvibexButtonClicked) {
            accessViewModel(activity).onEvent(HomeEvent.OnMealPlanAddLorvibexButtonClicked(event.recipeId));
        } else if (event is SelbeRioEvent.OpenImageViewer) {
            // The viewer gets a single-url array, no transition name, and editing turned off.
            accessNavController(activity).R(NavigationActions.toImageViewer(arrayOf(event.image.url), transitionName = null, isEditable = false));
        };
    }
}
