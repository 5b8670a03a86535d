package app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (not part of the test run): Robolectric creates the Application named in the
 * manifest, so Koin starts; then the manifest's launcher Activity is launched, and each screen it routes on to,
 * with what each shows. Before the app, the API stand-in starts at the base-URL setting (unless that names another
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
        var next: Intent? = launch
        var label = "Launcher activity"
        // the launcher routes on to the screen it picks: follow each started activity (at most three)
        repeat(3) {
            val intent = next ?: return
            ActivityScenario.launch<Activity>(intent).use { scenario ->
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { activity ->
                    println("$label: ${activity.javaClass.name}")
                    println("It shows:")
                    texts(activity.window.decorView).forEach { println("  $it") }
                }
                // the gateway picks the next screen after its background checks: give them up to 10 s
                val until = System.currentTimeMillis() + 10_000
                do {
                    shadowOf(Looper.getMainLooper()).idle()
                    next = shadowOf(app).nextStartedActivity
                } while (next == null && System.currentTimeMillis() < until && Thread.sleep(50) == Unit)
                label = "Then"
            }
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
