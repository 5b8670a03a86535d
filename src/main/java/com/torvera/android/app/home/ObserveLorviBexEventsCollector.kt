/*
 * Suspends while collecting the flow into LorviBexEventCollector, with upstream collection active
 * only while the lifecycle is STARTED or above.
 */
package com.torvera.android.app.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> ObserveLorviBexEventsCollector(flow: Flow<T>, lifecycleOwner: LifecycleOwner, activity: HomeActivity) {
    flow.flowWithLifecycle(lifecycleOwner.lifecycle).collect(LorviBexEventCollector(activity));
}
