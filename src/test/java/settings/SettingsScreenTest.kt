package settings

import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.settings.SettingsRoute
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import mockwebserver3.MockWebServer
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(AndroidJUnit4::class)
class SettingsScreenTest {
    companion object {
        private val port = ServerSocket(0).use { it.localPort }

        @BeforeClass
        @JvmStatic
        fun pointTheApiAtTheLocalServer() {
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, "http://localhost:$port")
        }

        @AfterClass
        @JvmStatic
        fun clearTheSetting() {
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(port)
    }

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    private fun openTheSettingsList(): NavWrapperActivity {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.solsaNiaFragment, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // as the side drawer opens the settings: by the settings list's route in the home graph
        host.navController.navigate(SettingsRoute.MainSettingsRoute.fullRoute)
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Log out").fetchSemanticsNodes().isNotEmpty() }
        return activity
    }

    // ST1: the settings list shows its rows (region, account, notifications, terms, about, theme) and the logout
    // button; a row opens its page: about shows the app version and the licences
    @Test
    fun theSettingsListShowsItsRowsAndOpensAbout() {
        openTheSettingsList()
        listOf("Region", "Account", "Notifications", "Terms of service and privacy policy", "Theme").forEach {
            compose.onNodeWithText(it).assertExists()
        }

        compose.onNodeWithText("About").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("App version").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Licences").assertExists()
    }
}
