package testsupport

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import apistub.ApiStandIn
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import app.openapi.AuthorizationApi
import com.google.firebase.analytics.FirebaseAnalytics
import com.torvera.android.entity.AuthToken
import com.torvera.android.widget.savedrecipes.SavedRecipesAppWidget
import com.torvera.android.openapi.data.AuthenticationRequestBodyDTO
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import mockwebserver3.Dispatcher
import mockwebserver3.MockWebServer
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.ServerSocket

/**
 * The setup that the tests of the started program share (README, test notes): after each test the activities it opened
 * ([screens]) are closed and the main looper is run, then what the class set up is ended ([cleanUp]: a local server, the
 * schedulers) and Koin is stopped.
 */
abstract class AppTest {
    protected val koin: Koin get() = GlobalContext.get()

    /** the activities the test opened, closed after it */
    protected val screens = mutableListOf<ActivityController<*>>()

    /** how long [awaitMain] waits */
    protected open val awaitMillis = 5000L

    protected open fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    protected open fun cleanUp() {}

    @After
    fun closeTheScreensAndStopKoin() {
        closeScreens()
        shadowOf(Looper.getMainLooper()).idle()
        cleanUp()
        stopRenders()
        stopKoin()
        // the analytics stand-in keeps the user properties for the JVM, which a signed-in test's start may have
        // published late: a later class reads those of its own start
        FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext()).userProperties.clear()
    }

    /**
     * Home refreshes the saved-recipes widget (placed or not) as it starts; its render runs in the background and, if it
     * outlived the test, would ask the next test's reset package manager: the widget's renders are stopped, and one
     * already past its last suspension point ends before the test does. A render waits for each tile's image, which
     * the image loader hands over on the main looper, so the looper runs while the renders end.
     */
    private fun stopRenders() {
        SavedRecipesAppWidget().onDisabled(ApplicationProvider.getApplicationContext())
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().values.any { stack ->
                stack.any { it.className.startsWith("app.savedrecipes.widget.") || it.className.startsWith("app.widget.feed.") }
            }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** runs the main looper until [value] gives a value */
    protected fun <T> awaitMain(timeoutMs: Long = awaitMillis, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}

/**
 * The program's start builds its API client over the base-URL setting, so each test class points it at a free port of
 * this machine before the Application starts, and clears it after.
 */
abstract class LocalApiTest : AppTest() {
    companion object {
        /** the port that the base-URL setting names for the running class */
        @JvmStatic
        protected var port = 0
            private set

        @BeforeClass
        @JvmStatic
        fun pointTheApiAtAFreePort() {
            port = ServerSocket(0).use { it.localPort }
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, "http://localhost:$port")
        }

        @AfterClass
        @JvmStatic
        fun clearTheApiSetting() {
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
        }
    }
}

/** The API stand-in at the base-URL setting, one for the whole class ([standIn]). */
abstract class StandInTest : LocalApiTest() {
    companion object {
        @JvmStatic
        protected lateinit var standIn: ApiStandIn

        @BeforeClass
        @JvmStatic
        fun startTheStandIn() {
            standIn = ApiStandIn(port).start()
        }

        @AfterClass
        @JvmStatic
        fun stopTheStandIn() {
            standIn.stop()
        }
    }

    /** A new cook in the stand-in's store ([email], else one of its own), signed in with a token that the store issued. */
    protected fun signInNewCook(email: String? = null): StandInStore.User {
        val store = standIn.store
        val id = store.newId()
        val cook = StandInStore.User(id, email ?: "cook${store.newId()}@example.com", "secret", store.now()).also { store.users[it.id] = it }
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(cook.id.toString(), store.issueToken(cook)))
        return cook
    }

    /** Signs [email] in through the API (the stand-in makes the account the first time), keeps the token; the user's id. */
    protected suspend fun signInThroughTheApi(email: String): Int {
        val body = AuthenticationRequestBodyDTO(email, "secret", null, null, null, null, null, null)
        val token = koin.get<AuthorizationApi>().createAuthorization(body).body()!!.result.authorization!!
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(token.userId.toString(), token.token))
        return token.userId
    }
}

/** A new API stand-in at the base-URL setting for each test ([standIn]), so that no test sees another's data. */
abstract class FreshStandInTest : LocalApiTest() {
    protected val standIn = ApiStandIn(port).start()

    override fun cleanUp() = standIn.stop()
}

/** A mockwebserver at the base-URL setting, new for each test ([server]): the test enqueues its answers, or [dispatcher] gives them. */
/** The IO scheduler's work and the main thread's run in line: the legacy screens load on one and come back on the other. */
class RxInLine : ExternalResource() {
    override fun before() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    override fun after() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }
}

/**
 * Runs the main looper once more after the rules it holds, so it is ordered outside the Compose rule (README, test notes):
 * a screen still animating when the Compose rule's teardown cancels its recomposer writes its state then.
 */
class MainLooperAfterCompose : TestRule {
    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() = try { base.evaluate() } finally { shadowOf(Looper.getMainLooper()).idle() }
    }
}

abstract class MockServerTest : LocalApiTest() {
    protected val server = MockWebServer()

    /** answers every call, where the class gives one (set before the server starts) */
    protected open val dispatcher: Dispatcher? = null

    @Before
    fun startTheServer() {
        dispatcher?.let { server.dispatcher = it }
        server.start(port)
    }

    override fun cleanUp() = server.close()
}
