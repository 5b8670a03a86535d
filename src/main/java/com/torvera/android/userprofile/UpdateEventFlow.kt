/*
 * Exposes an untyped flow as a flow of UserActionFollow actions, filtering through
 * UpdateEventCollector each time it is collected.
 */
package com.torvera.android.userprofile

import app.actions.UserActionFollow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateEventFlow(private val flow: Flow<Any>) : Flow<UserActionFollow> {

    override suspend fun collect(collector: FlowCollector<UserActionFollow>) {
        flow.collect(UpdateEventCollector(collector))
    }
}
