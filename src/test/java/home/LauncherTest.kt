package home

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.gateway.GatewayActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.AppTest

@RunWith(AndroidJUnit4::class)
class LauncherTest : AppTest() {
    // launches the gateway with the intent and returns the screen it opens (it then closes)
    private fun launch(intent: Intent): Intent {
        val controller = Robolectric.buildActivity(GatewayActivity::class.java, intent).setup().also { screens += it }
        val deadline = System.currentTimeMillis() + 10_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            next = shadowOf(controller.get()).nextStartedActivity
        }
        assertTrue(controller.get().isFinishing)
        return next!!
    }

    private fun gatewayIntent() = Intent(ApplicationProvider.getApplicationContext(), GatewayActivity::class.java)

    // a signed-out user launching the app goes home (guests browse); the create shortcut sends them to the login wall
    @Test
    fun signedOutUserGoesHomeOrToTheLoginWallFromAShortcut() {
        assertEquals("com.torvera.android.app.home.HomeActivity", launch(gatewayIntent()).component!!.className)

        val wall = launch(gatewayIntent().setAction("com.torvera.android.app.shortcut.create_recipe"))
        assertEquals(NavWrapperActivity::class.java.name, wall.component!!.className)
        assertEquals(R.id.solsaNiaFragment, wall.getIntExtra("startDestId", -1))
    }
}
