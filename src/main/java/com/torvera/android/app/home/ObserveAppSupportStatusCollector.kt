/*
 * Collects the flow only while the owner's lifecycle is at least STARTED, feeding each value to
 * AppSupportStatusCollector.
 */
package com.torvera.android.app.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> ObserveAppSupportStatusCollector(flow: Flow<T>, lifecycleOwner: LifecycleOwner, activity: HomeActivity) {
    flow.flowWithLifecycle(lifecycleOwner.lifecycle).collect(AppSupportStatusCollector(activity));
}
