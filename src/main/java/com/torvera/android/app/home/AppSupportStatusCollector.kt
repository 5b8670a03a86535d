/*
 * Forwards each UpdateStatus emitted by a collected flow to onStatusChanged on the activity's
 * search router.
 */
package com.torvera.android.app.home

import app.support.UpdateStatus
import kotlinx.coroutines.flow.FlowCollector

class AppSupportStatusCollector<T>(private val activity: HomeActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val status = value as UpdateStatus;
        accessSearchRouter(activity).onStatusChanged(status);
    }
}
