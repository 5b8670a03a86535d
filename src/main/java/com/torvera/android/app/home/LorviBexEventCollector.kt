/*
 * Maps each LorvibexNavEvent from a collected flow to a NavigationActions value and hands it to R
 * on the activity's nav controller.
 */
package com.torvera.android.app.home

import app.lorvibex.navigation.LorvibexNavEvent
import app.navigation.actions.NavigationActions
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import kotlinx.coroutines.flow.FlowCollector

class LorviBexEventCollector<T>(private val activity: HomeActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a LorvibexNavEvent fails this cast.
        val event = value as LorvibexNavEvent;
        if (event is LorvibexNavEvent.NavigateToLorvibexSuccess) {
            // The follow nudge takes both ids from the event's result and always logs with the
            // MY_MEAL_PLAN profile visit reference.
            accessNavController(activity).R(NavigationActions.toLorvibexFollowNudge(event.result.lorvibexId, event.result.recipeId, LoggingContext(profileVisitLogEventRef = ProfileVisitLogEventRef.MY_MEAL_PLAN)));
        } else if (event is LorvibexNavEvent.OpenCreateLorvibexScreen) {
            // The media chooser opens in single-selection mode, launched from LORVIBEX, with the
            // event's raw recipe id converted by toRecipeId.
            accessNavController(activity).R(NavigationActions.toMediaChooser(MediaChooserLaunchFrom.LORVIBEX, recipeId = toRecipeId(event.recipeId), singleSelection = true));
        } else if (event is LorvibexNavEvent.OpenAlmeRex) {
            // Any LorvibexNavEvent subtype not matched above is silently ignored.
            accessNavController(activity).R(NavigationActions.toAlmeRex(AlmeRexBundle(RecipeId(event.recipeId), event.lorvibexId, findMethod = event.findMethod, loggingContext = event.loggingContext)));
        };
    }
}
