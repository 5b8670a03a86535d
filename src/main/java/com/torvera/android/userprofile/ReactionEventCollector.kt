/*
 * Forwards only ReactionChanged values from an untyped stream to the wrapped collector and ignores
 * all others; ReactionEventFlow builds one of these each time it is collected.
 */
package com.torvera.android.userprofile

import app.actions.ReactionChanged
import kotlinx.coroutines.flow.FlowCollector

class ReactionEventCollector(private val collector: FlowCollector<ReactionChanged>) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        collector.emitReactionEvent(value)
    }

    private suspend fun FlowCollector<ReactionChanged>.emitReactionEvent(value: Any) {
        if (value is ReactionChanged) {
            emit(value)
        }
    }
}
