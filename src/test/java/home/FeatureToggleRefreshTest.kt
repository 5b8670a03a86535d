package home

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.android.app.featuretogglesobserver.FeatureTogglesLifecycleObserver
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import usecase.UpdatePendingFeatureToggles

@RunWith(AndroidJUnit4::class)
class FeatureToggleRefreshTest {
    companion object {
        private val server = MockWebServer()
        @Volatile private var toggles = listOf<String>()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (request.url.encodedPath.endsWith("/features")) {
                        val result = toggles.joinToString(",") { """{"type":"feature_toggle","name":"$it"}""" }
                        MockResponse(code = 200, body = """{"result":[$result],"extra":{"total_count":${toggles.size}}}""")
                    } else {
                        MockResponse(code = 404)
                    }
            }
            server.start()
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, "http://localhost:${server.port}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
            server.close()
        }
    }

    @After
    fun tearDown() {
        // the process lifecycle outlives this test's Application: it leaves the foreground, as after the last activity
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        if (process.currentState.isAtLeast(Lifecycle.State.STARTED)) process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        stopKoin()
    }

    private fun awaitToggle(store: FeatureToggleStore, toggle: FeatureToggle, enabled: Boolean) {
        val until = System.currentTimeMillis() + 5_000
        while (store.isToggleEnabled(toggle) != enabled && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    // the start registers the refresh: when the process comes to the foreground the toggles are fetched and applied;
    // a later foreground holds back a toggle that needs a restart
    @Test
    fun togglesAreFetchedWhenTheProcessStarts() {
        val store = GlobalContext.get().get<FeatureToggleStore>()
        assertFalse(store.isToggleEnabled(FeatureToggle.PREMIUM_SERVICE))
        toggles = listOf(FeatureToggle.PREMIUM_SERVICE.toggleName)
        // the system creates the manifest's providers before the start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.sellevik.android.recipe.search.restoftheworld.androidx-startup")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        assertTrue(ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        awaitToggle(store, FeatureToggle.PREMIUM_SERVICE, true)
        assertTrue(store.isToggleEnabled(FeatureToggle.PREMIUM_SERVICE))

        // back in the foreground: a restart-requiring toggle stays pending, a live one applies
        toggles = listOf(FeatureToggle.DEV_ENABLE_DEVICE_LOCALE.toggleName)
        activity.pause().stop()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        activity.start().resume()
        awaitToggle(store, FeatureToggle.PREMIUM_SERVICE, false)
        assertFalse(store.isToggleEnabled(FeatureToggle.PREMIUM_SERVICE))
        assertFalse(store.isToggleEnabled(FeatureToggle.DEV_ENABLE_DEVICE_LOCALE))
        assertTrue(store.isLiveUpdateEnabled())

        activity.pause().stop().destroy()
    }

    // the process's first start applies the fetched toggles at once, those that need a restart too
    @Test
    fun theFirstStartAppliesARestartToggleAtOnce() {
        val store = GlobalContext.get().get<FeatureToggleStore>()
        toggles = listOf(FeatureToggle.DEV_ENABLE_DEVICE_LOCALE.toggleName)
        // the observer as the start makes it, started for the first time (the process lifecycle is the JVM's, left started or not)
        val koin = GlobalContext.get()
        FeatureTogglesLifecycleObserver(store, koin.get(), UpdatePendingFeatureToggles(store), koin.get(named("FEATURE_TOGGLE_DEPENDANT_INITIALIZER")))
            .onStart(ProcessLifecycleOwner.get())
        awaitToggle(store, FeatureToggle.DEV_ENABLE_DEVICE_LOCALE, true)
        assertTrue(store.isToggleEnabled(FeatureToggle.DEV_ENABLE_DEVICE_LOCALE))
    }

    // a restart toggle held back on a later start stays held back on the starts after it, as a live change applies
    @Test
    fun aHeldBackRestartToggleStaysHeldBackOnTheNextStart() {
        val store = GlobalContext.get().get<FeatureToggleStore>()
        val koin = GlobalContext.get()
        val observer = FeatureTogglesLifecycleObserver(store, koin.get(), UpdatePendingFeatureToggles(store), koin.get(named("FEATURE_TOGGLE_DEPENDANT_INITIALIZER")))
        toggles = listOf(FeatureToggle.PREMIUM_SERVICE.toggleName)
        observer.onStart(ProcessLifecycleOwner.get())
        awaitToggle(store, FeatureToggle.PREMIUM_SERVICE, true)

        toggles = listOf(FeatureToggle.PREMIUM_SERVICE.toggleName, FeatureToggle.DEV_ENABLE_DEVICE_LOCALE.toggleName)
        observer.onStart(ProcessLifecycleOwner.get())
        val until = System.currentTimeMillis() + 5_000
        while (!store.isLiveUpdateEnabled() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(store.isLiveUpdateEnabled())

        toggles = listOf(FeatureToggle.DEV_ENABLE_DEVICE_LOCALE.toggleName)
        observer.onStart(ProcessLifecycleOwner.get())
        awaitToggle(store, FeatureToggle.PREMIUM_SERVICE, false)
        assertFalse(store.isToggleEnabled(FeatureToggle.PREMIUM_SERVICE))
        assertFalse(store.isToggleEnabled(FeatureToggle.DEV_ENABLE_DEVICE_LOCALE))
    }
}
