/*
 * Wraps an upstream flow of lists so that each collection collects the upstream anew and sends
 * every list through a WorkManagerResultFilter before it reaches the collector.
 */
package com.torvera.android.app.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pa.m0_2

class WorkManagerResultFlow(private val flow: Flow<List<m0_2>>) : Flow<List<m0_2>> {
    override suspend fun collect(collector: FlowCollector<List<m0_2>>) {
        flow.collect(WorkManagerResultFilter(collector))
    }
}
