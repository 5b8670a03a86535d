package onboarding

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenStore
import com.torvera.android.entity.AuthParams
import cookpadid.TorveraIdAction
import cookpadid.TorveraIdState
import app.auth.repository.PhoneNumberVerificationRepository
import app.solsania.SolsaNiaViewModel
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import login.ProgressState
import login.ProviderLoginEvent
import login.ProviderLoginFragmentArgs
import login.ProviderLoginNavigation
import login.ProviderLoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import model.AccountRegistrationEffect
import model.AccountRegistrationEvent
import registration.AccountRegistrationViewModel
import smsverification.SmsVerificationViewModel
import viewmodel.WelcomeNewUserViewModel
import welcome.WelcomeAction
import welcome.WelcomeNavigation
import welcome.WelcomeProfileState
import smsverificationmodels.SmsVerificationEffect
import smsverificationmodels.SmsVerificationEvent
import testsupport.StandInTest

/** Sign-in and the login wall, against the API stand-in that the start command runs. */
@RunWith(AndroidJUnit4::class)
class OnboardingPartTest : StandInTest() {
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
        assertEquals(ProviderLoginNavigation.NavigateAfterLogin, viewModel.navigation.next())
        val userId = koin.get<AuthTokenStore>().getAuthToken()!!.userId
        assertEquals(userId, koin.get<CurrentUserRepository>().currentUser!!.userId.asString())

        koin.get<AuthTokenStore>().clearAuthToken()
        viewModel.onEvent(ProviderLoginEvent.LoginClicked("cook@example.com", "wrong"))
        assertEquals(ProviderLoginNavigation.ShowPasswordError, viewModel.navigation.next())
        assertNull(koin.get<AuthTokenStore>().getAuthToken())
        viewModel.onEvent(ProviderLoginEvent.LoginClicked(" ", "secret"))
        assertEquals(ProviderLoginNavigation.ShowEmailError, viewModel.navigation.next())
    }

    // O4: a new e-mail opens an account with the name given and goes on to pick the user's id; an e-mail that has an
    // account under another password goes to the login; an empty field is marked
    @Test
    fun registrationSignsUp() {
        val viewModel = koin.get<AccountRegistrationViewModel> { parametersOf(null, null) }
        viewModel.dispatch(AccountRegistrationEvent.SubmitClicked("", "baker@example.com", "secret", isTermsAccepted = true))
        assertNotNull(viewModel.state.value.nameError)

        viewModel.dispatch(AccountRegistrationEvent.SubmitClicked("Baker", "baker@example.com", "secret", isTermsAccepted = true))
        assertEquals(AccountRegistrationEffect.ShowLoading, viewModel.effects.next())
        assertEquals(AccountRegistrationEffect.NavigateToSignUp, viewModel.effects.next())
        assertEquals("Baker", koin.get<CurrentUserRepository>().currentUser!!.name)

        viewModel.dispatch(AccountRegistrationEvent.SubmitClicked("Baker", "baker@example.com", "other", isTermsAccepted = true))
        assertEquals(AccountRegistrationEffect.ShowLoading, viewModel.effects.next())
        assertEquals(AccountRegistrationEffect.NavigateToLogin, viewModel.effects.next())
    }

    // O7: a taken user id is refused as it is typed; start saves the picked id and goes home
    @Test
    fun welcomePicksAUserId() {
        val authRepository = koin.get<AuthRepository>()
        val first = runBlocking { authRepository.authorizeOAuth(AuthParams(identity = "first@example.com", password = "a")) }
        runBlocking { authRepository.authorizeOAuth(AuthParams(identity = "second@example.com", password = "b")) }
        val viewModel = koin.get<WelcomeNewUserViewModel>()
        idleMainLooperUntil { viewModel.profileState().value is WelcomeProfileState.Loaded }

        viewModel.onTorveraIdAction(TorveraIdAction.TorveraIdChanged("user${first.authorization!!.userId}"))
        idleMainLooperUntil { viewModel.torveraIdState().value is TorveraIdState.Invalid }
        viewModel.onAction(WelcomeAction.StartCookingClicked(" ", isBreakfastOn = false))
        assertEquals(WelcomeNavigation.ShowSkipDialog, viewModel.navigation().next())
        viewModel.onAction(WelcomeAction.StartCookingClicked("second_cook", isBreakfastOn = false))
        assertEquals(WelcomeNavigation.ShowMessage, viewModel.navigation().next())
        assertEquals(WelcomeNavigation.NavigateToHome, viewModel.navigation().next())
        assertEquals("second_cook", koin.get<CurrentUserRepository>().currentUser!!.torveraId)
    }

    private fun idleMainLooperUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "condition not met" }
            Thread.sleep(20)
        }
    }

    // O5: a code is sent to the phone (the stand-in keeps it); a wrong code shows the server's message, the right one
    // signs the phone's user in and closes into home
    @Test
    fun smsCodeSignsIn() {
        val account = StandInStore.User(standIn.store.newId(), "+819012345678", "sesame", standIn.store.now())
        standIn.store.users[account.id] = account
        val code = runBlocking { koin.get<PhoneNumberVerificationRepository>().requestVerificationCode("81", "090-1234-5678") }
        assertEquals("+819012345678", code.phoneNumber)
        val sent = standIn.store.phoneVerifications.values.single { it.uuid.toString() == code.uuid }.code
        val viewModel = koin.get<SmsVerificationViewModel>()
        viewModel.onEvent(SmsVerificationEvent.EditTextsChanged(allFilled = true))
        assertTrue(viewModel.state.value.isVerifyEnabled)

        viewModel.onEvent(SmsVerificationEvent.Verify(code.uuid, if (sent == "123456") "654321" else "123456", 6))
        assertTrue(viewModel.effects.next() is SmsVerificationEffect.ShowError)
        assertNull(koin.get<AuthTokenStore>().getAuthToken())
        viewModel.onEvent(SmsVerificationEvent.Verify(code.uuid, sent, 6))
        assertEquals(SmsVerificationEffect.Close, viewModel.effects.next())
        assertEquals(koin.get<AuthTokenStore>().getAuthToken()!!.userId, koin.get<CurrentUserRepository>().currentUser!!.userId.asString())
    }

    // the view models resume on the main looper once the server has answered
    private fun <T> Flow<T>.next(): T {
        val end = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { withTimeoutOrNull(50) { first() } }?.let { return it }
            check(System.currentTimeMillis() < end) { "nothing came" }
        }
    }
}
