package home

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.lifecycle.SavedStateHandle
import apistub.ApiStandIn
import app.home.HomeViewModel
import app.home.ui.HomeEvent
import com.torvera.android.app.home.HomeActivityArgs
import com.torvera.android.entity.home.NavigationItem
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.parametersOf
import app.auth.repository.AuthTokenStore
import app.preferences.PreferencesStore
import com.torvera.android.app.gateway.GatewayActivity
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.AuthToken
import com.torvera.android.repository.currentuser.CurrentUserRepository
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The home shell (HN1): the launcher sends a signed-in user home, which hosts the home graph under its bottom tabs. */
@RunWith(AndroidJUnit4::class)
class HomeShellTest {
    companion object {
        private lateinit var standIn: ApiStandIn

        @BeforeClass
        @JvmStatic
        fun startTheStandIn() {
            standIn = ApiStandIn().start()
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, standIn.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopTheStandIn() {
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
            standIn.stop()
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun signIn() {
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token-7"))
        koin.get<CurrentUserRepository>().cacheUser(koin.get<PreferencesStore>().userPreference.get().copy(registered = true))
    }

    // the screen the gateway opens for the intent (it then closes)
    private fun launchGateway(): Intent {
        val gateway = Robolectric.buildActivity(
            GatewayActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), GatewayActivity::class.java)
        ).setup()
        val deadline = System.currentTimeMillis() + 10_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            next = shadowOf(gateway.get()).nextStartedActivity
        }
        return next!!
    }

    // a signed-in user is sent home; home's view model gives the bottom tabs (search, library) once asked to refresh
    // (opening HomeActivity itself needs its start destination, the search home, in the home graph: issue 14)
    @Test
    fun signedInUserIsSentHomeAndHomeListsItsBottomTabs() = runBlocking {
        signIn()
        val home = launchGateway()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)

        val viewModel = GlobalContext.get().get<HomeViewModel> { parametersOf(HomeActivityArgs(), SavedStateHandle()) }
        viewModel.onViewEvent(HomeEvent.RefreshRequested)
        val tabs = viewModel.getBottomNavigationItems().filterNotNull().first().items
        assertEquals(listOf(NavigationItem.Search, NavigationItem.AlsaDex), tabs.map { it.navigationItem })
    }
}
