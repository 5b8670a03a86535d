package app

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/**
 * The README's start command (not part of the test run): Robolectric creates the Application named in the
 * manifest, so Koin starts; then the manifest's launcher Activity is launched and what its first screen
 * shows is printed. Before the app, the API stand-in starts at the base-URL setting (unless that names another
 * machine, or a server already answers there).
 */
@OptIn(KoinInternalApi::class)
@RunWith(AndroidJUnit4::class)
class StartProgram {

    @After
    fun tearDown() = stopKoin()

    companion object {
        private var apiStandIn: ApiStandIn? = null

        @BeforeClass
        @JvmStatic
        fun startApiStandIn() {
            apiStandIn = ApiStandIn.startAtBaseUrlSetting()
            val where = apiStandIn?.let { "${it.baseUrl}/v32" }
                ?: "not started (the base-URL setting names another machine, or a server answers there)"
            println("API stand-in: $where")
        }

        @AfterClass
        @JvmStatic
        fun stopApiStandIn() {
            apiStandIn?.stop()
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val koin = GlobalContext.get()
        println("Application: ${app.javaClass.name}")
        println("Koin started: ${koin.instanceRegistry.instances.size} definitions")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("Launcher activity: none in the manifest yet")
            return
        }
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            scenario.onActivity { activity ->
                println("Launcher activity: ${activity.javaClass.name}")
                println("First screen shows:")
                texts(activity.window.decorView).forEach { println("  $it") }
            }
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
