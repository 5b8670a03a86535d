/*
 * Collects bottom navigation states only while the activity's lifecycle is at least
 * minActiveState, cancelling upstream collection below that state and restarting it above; one
 * handler instance receives every state.
 */
package com.torvera.android.app.home

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import home.navigation.BottomNavigationState
import kotlinx.coroutines.flow.Flow

suspend fun BottomNavigationSetupCollector(
    flow: Flow<BottomNavigationState>,
    lifecycleOwner: AppCompatActivity,
    minActiveState: Lifecycle.State,
    activity: HomeActivity
) {
    flow.flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState)
        .collect(BottomNavigationSetupHandler(activity))
}
