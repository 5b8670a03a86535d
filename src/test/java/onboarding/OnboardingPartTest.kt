package onboarding

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import app.auth.repository.AuthTokenStore
import app.solsania.SolsaNiaViewModel
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import login.ProgressState
import login.ProviderLoginEvent
import login.ProviderLoginFragmentArgs
import login.ProviderLoginNavigation
import login.ProviderLoginViewModel
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf

/** Sign-in and the login wall, against the API stand-in that the start command runs. */
@RunWith(AndroidJUnit4::class)
class OnboardingPartTest {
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

    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = stopKoin()

    // O1: a new user's login wall: not migrated, no bookmarks
    @Test
    fun loginWallForANewUser() {
        val state = koin.get<SolsaNiaViewModel>().buildUiState()
        assertFalse(state.isJpMigratedUser)
        assertFalse(state.hasBookmarks)
    }

    // O3: the email login signs in (a new identity gets its account), stores the token and the user, and goes on;
    // a wrong password shows the password error
    @Test
    fun emailLoginSignsIn() {
        val viewModel = koin.get<ProviderLoginViewModel> { parametersOf(ProviderLoginFragmentArgs()) }
        viewModel.onEvent(ProviderLoginEvent.CredentialsChanged("cook@example.com", ""))
        assertEquals(ProgressState.Disabled, viewModel.progressState.value)
        viewModel.onEvent(ProviderLoginEvent.CredentialsChanged("cook@example.com", "secret"))
        assertEquals(ProgressState.Enabled, viewModel.progressState.value)

        viewModel.onEvent(ProviderLoginEvent.LoginClicked("cook@example.com", "secret"))
        assertEquals(ProviderLoginNavigation.NavigateAfterLogin, viewModel.nextNavigation())
        val userId = koin.get<AuthTokenStore>().getAuthToken()!!.userId
        assertEquals(userId, koin.get<CurrentUserRepository>().currentUser!!.userId.asString())

        koin.get<AuthTokenStore>().clearAuthToken()
        viewModel.onEvent(ProviderLoginEvent.LoginClicked("cook@example.com", "wrong"))
        assertEquals(ProviderLoginNavigation.ShowPasswordError, viewModel.nextNavigation())
        assertNull(koin.get<AuthTokenStore>().getAuthToken())
        viewModel.onEvent(ProviderLoginEvent.LoginClicked(" ", "secret"))
        assertEquals(ProviderLoginNavigation.ShowEmailError, viewModel.nextNavigation())
    }

    // the view model resumes on the main looper once the server has answered
    private fun ProviderLoginViewModel.nextNavigation(): ProviderLoginNavigation {
        val end = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { withTimeoutOrNull(50) { navigation.first() } }?.let { return it }
            check(System.currentTimeMillis() < end) { "no navigation" }
        }
    }
}
