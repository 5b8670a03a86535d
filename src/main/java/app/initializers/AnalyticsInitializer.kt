/*
 * Starts analytics instrumentation as a startup action; run launches the use case in its own
 * coroutine scope and returns without waiting for it.
 */
package app.initializers

import app.action.Action
import app.analytics.AnalyticsInstrumentationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AnalyticsInitializer(
    private val analyticsInstrumentationUseCase: AnalyticsInstrumentationUseCase,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) : Action {
    override fun run() {
        coroutineScope.launch {
            analyticsInstrumentationUseCase()
        }
    }
}
