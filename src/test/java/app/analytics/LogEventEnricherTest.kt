package app.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import app.currentuser.CurrentUserCache
import app.preferences.PreferenceItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.float
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import locale.settings.LocaleConfigurationRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import torvera.device.DeviceInfo
import torvera.device.InstallIdProvider
import usercredentials.UserCredentialsProvider
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class LogEventEnricherTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // nothing stored yet: no token, no user, no chosen provider
    private class Unset<T> : PreferenceItem<T> {
        private var value: T? = null
        override fun remove() { value = null }
        override val exists get() = value != null
        override fun set(value: T) { this.value = value }
        override fun get(): T = value!!
        override val flow: Flow<T> = emptyFlow()
    }

    private fun enricher(): LogEventEnricher {
        val errors = GlobalContext.get().get<app.crash.report.MessageErrorListener>()
        val deviceInfo = DeviceInfo(context)
        val locale = LocaleConfigurationRepository({ Unset() }, { Unset() }, { Unset() }, context, null, { Locale.US }, errors)
        val credentials = UserCredentialsProvider(AuthTokenStore(Unset()), InstallIdProvider(Unset()), CurrentUserCache(Unset(), errors), deviceInfo, locale)
        return LogEventEnricher(deviceInfo, credentials)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun decorateAddsTheAppAndUserFieldsOverTheLogsOwnWithANewUuidEachTime() {
        val enricher = enricher()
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
        Thread.sleep(300)
        val enricher = enricher()

        assertTrue(enricher.decorate(buildJsonObject {}).getValue("application_uptime").jsonPrimitive.float < 0.25f)
        Thread.sleep(300)
        assertTrue(enricher.decorate(buildJsonObject {}).getValue("application_uptime").jsonPrimitive.float >= 0.3f)
    }
}
