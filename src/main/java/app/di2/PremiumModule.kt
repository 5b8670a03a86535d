/*
 * Declares a Koin dependency graph for premium and paywall screens. View models are registered
 * with viewModel, and mappers, use cases, analytics and navigators with factory. Each get()
 * resolves one constructor argument by type from the definitions loaded at the moment an instance
 * is first requested. Three definitions take runtime parameters that callers pass through
 * parametersOf, and three are also bound to a second type. Nothing is declared single.
 */
package app.di2

import androidx.lifecycle.r_2
import app.halloffame.HallOfFameViewModelFactory
import app.premium.halloffame.HallOfFameExtraMapper
import app.premium.onboarding.PremiumOnboardingViewModel
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.premium.cancellation.voluntary.VoluntaryCancellationViewModel
import com.torvera.android.premium.expiry.dialog.FreeTrialExpiryReminderViewModel
import com.torvera.android.premium.halloffame.HallOfFameEntriesFragment
import com.torvera.android.premium.halloffame.HallOfFameEntriesViewModel
import com.torvera.android.premium.halloffame.HallOfFameEntryAdapter
import com.torvera.android.premium.fensavo.FensaVoViewModel
import com.torvera.android.premium.lanlevik.LanleVikViewModel
import com.torvera.android.premium.standardpaywall.StandardPaywallViewModel
import com.torvera.android.premium.switchaccountguide.SwitchAccountGuideViewModel
import halloffame.view.HallOfFameEventHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import di.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import paywall.analytics.PaywallAnalytics
import premium.features.FeatureListProvider
import billing3.SkuDetailsMapper
import premium.nav.PremiumFindMethodNavigator
import premium.nav.PremiumPaywallNavigator
import premium.paywall3.GetCancellingSkuDetailsUseCase
import premium.paywall3.GetPremiumExpiryReminderUseCase
import premium.paywall3.GetSkuDetailsUseCase
import premium.tracking.PremiumTrackingViewModel
import premium.ui.NetworkProviderViewModel
import premium.ui.PaymentOptionsViewModel
import premium.welcomeunregistered.WelcomeUnregisteredPsUserViewModel

// A new module instance is built on every access.
val PremiumModule: Module
    get() = module {
        // Built once each time the module block runs, not per request, so every resolution of the
        // fragment factory below calls create on this same object. The local name shadows the
        // class name inside the block.
        val HallOfFameViewModelFactory = HallOfFameViewModelFactory()

        viewModel { PaymentOptionsViewModel(get()) }
        viewModel { NetworkProviderViewModel(get()) }
        viewModel { VoluntaryCancellationViewModel(get(), get(), get(), get(), get(), get()) } bind r_2::class

        // Callers must pass the fragment as a parameter. A new result is built on each request,
        // and bind also makes this definition resolvable as HallOfFameEntryAdapter.
        factory { (fragment: HallOfFameEntriesFragment) -> HallOfFameViewModelFactory.create(fragment) } bind HallOfFameEntryAdapter::class

        // The parameter is nullable, so null may be passed, but a value must still be given.
        viewModel { (restoreResultType: String?) -> FreeTrialExpiryReminderViewModel(get(), restoreResultType) }
        factory { HallOfFameExtraMapper() }
        viewModel { HallOfFameEntriesViewModel(get(), get(), get(), get()) } bind HallOfFameEventHandler::class
        viewModel { FensaVoViewModel(get(), get(), get()) }
        viewModel { PremiumTrackingViewModel(get()) }

        factory { SkuDetailsMapper() }
        // Factories give each injection site its own instance, so no state is shared between them.
        factory { GetCancellingSkuDetailsUseCase(get(), get()) }
        factory { GetPremiumExpiryReminderUseCase(get(), get(), get(), get(), get(), get()) }
        factory { GetSkuDetailsUseCase(get(), get(), get()) }
        factory { PaywallAnalytics(get()) }

        // The caller-supplied params goes first into the constructor. The other six arguments come
        // from the graph.
        viewModel { (params: SearchQueryParams) -> LanleVikViewModel(params, get(), get(), get(), get(), get(), get()) }
        viewModel { PremiumOnboardingViewModel(get(), get(), get(), get()) }
        viewModel { StandardPaywallViewModel(get(), get(), get(), get(), get()) }
        viewModel { SwitchAccountGuideViewModel(get(), get(), get()) }

        factory { FeatureListProvider(get()) }
        viewModel { WelcomeUnregisteredPsUserViewModel(get()) }

        factory { PremiumFindMethodNavigator(get()) }
        factory { PremiumPaywallNavigator(get()) }
    }

/**
 * Goes through the getter, so each call yields a freshly built module with its own factory object.
 */
fun HallOfFameViewModelFactory.getModule(): Module = PremiumModule
