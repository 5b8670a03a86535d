package onboarding

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenStore
import com.torvera.android.entity.AuthParams
import app.auth.repository.PhoneNumberVerificationRepository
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
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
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

/** The sign-in forms' own checks and the SMS code check of a known phone, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class OnboardingPartTest : StandInTest() {
    // the login button is on only once both fields are filled; a blank e-mail shows the e-mail error. The
    // sign-up marks an empty name
    @Test
    fun theFormsCheckTheirFields() {
        val login = koin.get<ProviderLoginViewModel> { parametersOf(ProviderLoginFragmentArgs()) }
        login.onEvent(ProviderLoginEvent.CredentialsChanged("cook@example.com", ""))
        assertEquals(ProgressState.Disabled, login.progressState.value)
        login.onEvent(ProviderLoginEvent.CredentialsChanged("cook@example.com", "secret"))
        assertEquals(ProgressState.Enabled, login.progressState.value)
        login.onEvent(ProviderLoginEvent.LoginClicked(" ", "secret"))
        assertEquals(ProviderLoginNavigation.ShowEmailError, login.navigation.next())

        val registration = koin.get<AccountRegistrationViewModel> { parametersOf(null, null) }
        registration.dispatch(AccountRegistrationEvent.SubmitClicked("", "baker@example.com", "secret", isTermsAccepted = true))
        assertNotNull(registration.state.value.nameError)
    }

    // start with a blank user id asks whether to skip picking one
    @Test
    fun welcomeWithABlankIdAsksToSkip() {
        runBlocking { koin.get<AuthRepository>().authorizeOAuth(AuthParams(identity = "first@example.com", password = "a")) }
        val viewModel = koin.get<WelcomeNewUserViewModel>()
        idleMainLooperUntil { viewModel.profileState().value is WelcomeProfileState.Loaded }
        viewModel.onAction(WelcomeAction.StartCookingClicked(" ", isBreakfastOn = false))
        assertEquals(WelcomeNavigation.ShowSkipDialog, viewModel.navigation().next())
    }

    // the code sent to a phone that has an account (the stand-in keeps it) signs that account in and closes into home
    @Test
    fun smsCodeSignsInThePhonesAccount() {
        val account = StandInStore.User(standIn.store.newId(), "+819012345678", "sesame", standIn.store.now())
        standIn.store.users[account.id] = account
        val code = runBlocking { koin.get<PhoneNumberVerificationRepository>().requestVerificationCode("81", "090-1234-5678") }
        val sent = standIn.store.phoneVerifications.values.single { it.uuid.toString() == code.uuid }.code
        val viewModel = koin.get<SmsVerificationViewModel>()
        viewModel.onEvent(SmsVerificationEvent.Verify(code.uuid, sent, 6))
        assertEquals(SmsVerificationEffect.Close, viewModel.effects.next())
        assertEquals(account.id.toString(), koin.get<AuthTokenStore>().getAuthToken()!!.userId)
    }

    private fun idleMainLooperUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "condition not met" }
            Thread.sleep(20)
        }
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
