/*
 * Forwards only UserActionFollow values from an untyped stream to the wrapped collector and
 * ignores all others; UpdateEventFlow builds one of these each time it is collected.
 */
package com.torvera.android.userprofile

import app.actions.UserActionFollow
import kotlinx.coroutines.flow.FlowCollector

class UpdateEventCollector(
    private val collector: FlowCollector<UserActionFollow>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        collector.emitTypedValue(value)
    }

    private suspend fun FlowCollector<UserActionFollow>.emitTypedValue(value: Any) {
        if (value is UserActionFollow) {
            emit(value)
        }
    }
}
