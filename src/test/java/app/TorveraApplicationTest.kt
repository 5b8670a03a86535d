package app

import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.lifecycle.ApplicationLifecycleCallbacks
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class TorveraApplicationTest {

    @After
    fun tearDown() {
        DateTimeUtils.setCurrentMillisSystem()
        stopKoin()
    }

    @Test
    fun startRunsKoinAndTheInitializersThatItBinds() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is TorveraApplication)
        val callbacks = GlobalContext.get().get<ApplicationLifecycleCallbacks>()

        // the lifecycle initializer registered the callbacks: back after two minutes away is a foreground event
        Robolectric.buildActivity(ComponentActivity::class.java).setup().stop()
        DateTimeUtils.setCurrentMillisOffset(2 * 60 * 1000L + 1000L)
        Robolectric.buildActivity(ComponentActivity::class.java).setup()

        // the callbacks emit it from a coroutine of their own scope: wait for it (five seconds at most)
        runBlocking { withTimeout(5000) { callbacks.foregroundEvents.first() } }
        assertEquals(listOf(Unit), callbacks.foregroundEvents.replayCache)
    }
}
