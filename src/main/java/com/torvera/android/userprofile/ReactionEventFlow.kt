/*
 * Exposes an untyped flow as a flow of ReactionChanged events, filtering through
 * ReactionEventCollector each time it is collected.
 */
package com.torvera.android.userprofile

import app.actions.ReactionChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReactionEventFlow(private val flow: Flow<Any>) : Flow<ReactionChanged> {

    override suspend fun collect(collector: FlowCollector<ReactionChanged>) {
        flow.collect(ReactionEventCollector(collector))
    }
}
