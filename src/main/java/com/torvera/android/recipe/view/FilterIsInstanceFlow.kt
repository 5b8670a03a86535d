/*
 * Wraps a flow of arbitrary values and passes downstream only the values that are ReactionChanged.
 * Each collection wraps the downstream collector in a filtering collector, so every other value is
 * silently dropped.
 */
package com.torvera.android.recipe.view

import app.actions.ReactionChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(private val flow: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(FilterIsInstanceCollector(collector))
    }

    class FilterIsInstanceCollector<T>(private val collector: FlowCollector<Any>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // A when with one branch and no else, so any non-matching value simply falls through
            // without being emitted.
            when (value) {
                is ReactionChanged -> collector.emit(value)
            }
        }
    }
}
