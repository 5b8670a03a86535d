package subscription

import app.auth.repository.AuthRepository
import app.auth.repository.PremiumAuthRepository
import app.events.EventPipelines
import billing3.SkuDetailsMapper
import com.torvera.android.premium.standardpaywall.StandardPaywallViewModel
import currentuser.CurrentUserUpdater
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import paywall.analytics.PaywallAnalytics
import premium.PremiumRepository
import premium.features.FeatureListProvider
import premium.paywall3.GetCancellingSkuDetailsUseCase
import premium.paywall3.GetPremiumExpiryReminderUseCase
import premium.paywall3.GetSkuDetailsUseCase

/**
 * The Koin definitions of the premium part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class PremiumModuleFactory {
    fun module(): Module = module {
        // the app's event streams, one for the app (app/di/AppModule.kt's provideLogBuffer)
        single { EventPipelines() }
        factory { PremiumRepository(get(), get(), get(), androidContext()) }
        // a guest's purchase signs the guest in (the sign-in part binds the same repository)
        factory { CurrentUserUpdater(get(), get()) }
        factory { AuthRepository(get(), get(), get(), get(), get()) }
        factory { PremiumAuthRepository(get(), get(), get(), get()) }
        // as app/di2/PremiumModule.kt binds them
        factory { SkuDetailsMapper() }
        factory { GetCancellingSkuDetailsUseCase(get(), get()) }
        factory { GetPremiumExpiryReminderUseCase(get(), get(), get(), get(), get(), get()) }
        factory { GetSkuDetailsUseCase(get(), get(), get()) }
        factory { PaywallAnalytics(get()) }
        factory { FeatureListProvider(get()) }
        viewModel { StandardPaywallViewModel(get(), get(), get(), get(), get()) }
    }
}
