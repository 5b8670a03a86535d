package app.analytics

import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.float
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

@RunWith(AndroidJUnit4::class)
class LogEventEnricherTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun decorateAddsTheAppAndUserFieldsOverTheLogsOwnWithANewUuidEachTime() {
        val enricher = GlobalContext.get().get<LogEventEnricher>()
        val log = buildJsonObject { put("event", "recipe.view"); put("uuid", "from-the-log"); put("os_version", "1") }

        val first = enricher.decorate(log)
        val second = enricher.decorate(log)

        assertEquals("recipe.view", first.getValue("event").jsonPrimitive.content)
        assertEquals(JsonPrimitive("35"), first["os_version"])
        assertNotEquals("from-the-log", first.getValue("uuid").jsonPrimitive.content)
        assertNotEquals(first["uuid"], second["uuid"])
        // no user signed in: no id, not registered
        assertEquals(JsonNull, first["user_id"])
        assertFalse(first.getValue("registered").jsonPrimitive.boolean)
        assertTrue(listOf("timestamp", "local_event_time", "app_version", "application_uptime").all { it in first })
    }

    @Test
    fun uptimeCountsFromTheEnrichersCreation() {
        val koin = GlobalContext.get()
        koin.get<LogEventEnricher>().decorate(buildJsonObject {}) // the stores it reads are open
        Thread.sleep(300)
        val enricher = LogEventEnricher(koin.get(), koin.get())

        assertTrue(enricher.decorate(buildJsonObject {}).getValue("application_uptime").jsonPrimitive.float < 0.25f)
        Thread.sleep(300)
        assertTrue(enricher.decorate(buildJsonObject {}).getValue("application_uptime").jsonPrimitive.float >= 0.3f)
    }
}
