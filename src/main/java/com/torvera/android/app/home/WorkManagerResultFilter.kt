/*
 * Passes each list downstream keeping only the items whose b().i() is true, in order; an empty
 * result is still emitted.
 */
package com.torvera.android.app.home

import kotlinx.coroutines.flow.FlowCollector
import pa.m0_2

class WorkManagerResultFilter(
    private val collector: FlowCollector<List<m0_2>>,
) : FlowCollector<List<m0_2>> {

    override suspend fun emit(value: List<m0_2>) {
        collector.emit(value.filter { it.b().i() })
    }
}
