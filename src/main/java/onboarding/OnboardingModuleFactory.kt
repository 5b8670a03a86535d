package onboarding

import com.torvera.android.entity.AnalyticsMetadata
import launcher.Launcher
import app.fragment.ChildFragmentListener
import app.fragment.NoOpChildFragmentListener
import app.solsania.SolsaNiaViewModel
import callingcode.CallingCodeRepository
import androidx.fragment.app.FragmentActivity
import callingcode.CallingCodeSelectionViewModel
import com.torvera.android.onboarding.pushyonboarding.PushyOnboardingViewModel
import navargs.PushyOnboardingArgs
import landing.SmsLandingViewModel
import links.ExternalLinkOpener
import login.ProviderLoginFragmentArgs
import login.ProviderLoginViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import registration.AccountRegistrationViewModel
import signup.SmsSignupViewModel
import registration.SmsFinishRegistrationViewModel
import smsverification.SmsVerificationViewModel
import viewmodel.SmsLoginViewModel
import viewmodel.WelcomeNewUserViewModel

/**
 * The Koin definitions of the onboarding part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class OnboardingModuleFactory {
    fun module(): Module = module {
        // the login wall (as app/di2/AppModules.kt binds it) and the email sign-in
        viewModel { SolsaNiaViewModel(get(), get(), get(), get(), get()) }
        // the login wall's login launcher (as app/di3/AppModuleKt.kt binds it): it attaches nothing
        single<ChildFragmentListener> { NoOpChildFragmentListener() }
        viewModel { (args: ProviderLoginFragmentArgs) -> ProviderLoginViewModel(args, get(), get(), get()) }
        // the e-mail login's forgot-password link
        single { ExternalLinkOpener() }
        // the e-mail sign-up, with the origin and source the screen's arguments give
        viewModel { (origin: String?, source: String?) -> AccountRegistrationViewModel(origin, source, get(), get(), get()) }
        // the new user's welcome: the user id picked
        viewModel { WelcomeNewUserViewModel(get()) }
        // the SMS sign-in's code check
        viewModel { SmsVerificationViewModel(get(), get()) }
        viewModel { SmsFinishRegistrationViewModel(androidContext(), get(), get()) }
        viewModel { SmsSignupViewModel(get(), get()) }
        // the calling code the SMS sign-in uses, and its choice
        single { CallingCodeRepository(get()) }
        viewModel { CallingCodeSelectionViewModel(get()) }
        // the phone-number login
        viewModel { SmsLoginViewModel(get(), get(), get(), get()) }
        // the SMS landing, over the activity that shows it
        factory { (activity: FragmentActivity) -> SmsLandingViewModel(activity, get()) }
        // the push onboarding, with its arguments
        viewModel { (args: PushyOnboardingArgs) -> PushyOnboardingViewModel(args, get()) }
        // the onboarding region list, from the country and language its arguments give, and its restart at the launcher
        viewModel { (regionCode: String, languageCode: String, metadata: AnalyticsMetadata?) ->
            regionselection.RegionSelectionViewModel(regionCode, languageCode, metadata, get(), get(), get())
        }
        factory { Launcher(androidContext()) }
    }
}
