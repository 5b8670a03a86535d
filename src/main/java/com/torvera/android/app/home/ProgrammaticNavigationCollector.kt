/*
 * Sends programmatic navigation targets to a handler only while the lifecycle is at least STARTED,
 * the flowWithLifecycle default.
 */
package com.torvera.android.app.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.navigation2.ProgrammaticNavigationTarget
import kotlinx.coroutines.flow.Flow

suspend fun ProgrammaticNavigationCollector(
    flow: Flow<ProgrammaticNavigationTarget>,
    lifecycleOwner: LifecycleOwner,
    activity: HomeActivity
) {
    flow.flowWithLifecycle(lifecycleOwner.lifecycle).collect(ProgrammaticNavigationHandler(activity))
}
