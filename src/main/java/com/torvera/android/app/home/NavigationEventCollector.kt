/*
 * Sends MainAction values to a NavigationEventHandler only while the lifecycle is at least
 * STARTED, which is the flowWithLifecycle default.
 */
package com.torvera.android.app.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.navigation2.MainAction
import kotlinx.coroutines.flow.Flow

suspend fun NavigationEventCollector(
    flow: Flow<MainAction>,
    lifecycleOwner: LifecycleOwner,
    activity: HomeActivity
) {
    flow.flowWithLifecycle(lifecycleOwner.lifecycle).collect(NavigationEventHandler(activity))
}
