/*
 * Checks that the enricher's application_uptime counts seconds from when that enricher instance
 * was built, not from when Koin made its own instance.
 */
package app.analytics

import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.float
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/** The enricher's uptime (its other fields, over a log's own: analytics.AnalyticsPipelineTest). */
@RunWith(AndroidJUnit4::class)
class LogEventEnricherTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun uptimeCountsFromTheEnrichersCreation() {
        val koin = GlobalContext.get()
        koin.get<LogEventEnricher>().decorate(buildJsonObject {}) // the stores it reads are open
        // The 300 ms gap means a reading taken from the Koin instance's creation would already
        // reach 0.3, so the first assertion below tells the two starting points apart.
        Thread.sleep(300)
        val enricher = LogEventEnricher(koin.get(), koin.get())

        assertTrue(enricher.decorate(buildJsonObject {}).getValue("application_uptime").jsonPrimitive.float < 0.25f)
        Thread.sleep(300)
        assertTrue(enricher.decorate(buildJsonObject {}).getValue("application_uptime").jsonPrimitive.float >= 0.3f)
    }
}
