/*
 * Feeds each value to HomeEventCollector, collecting only while the owner's lifecycle is at least
 * STARTED and restarting when it returns there.
 */
package com.torvera.android.app.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> ObserveHomeEventsCollector(flow: Flow<T>, lifecycleOwner: LifecycleOwner, activity: HomeActivity) {
    flow.flowWithLifecycle(lifecycleOwner.lifecycle).collect(HomeEventCollector(activity));
}
