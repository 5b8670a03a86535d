package subscription

import onboarding.PremiumJpOnboardingViewModel
import premium.welcomeunregistered.WelcomeUnregisteredPsUserViewModel
import welcomescreen.WelcomeNewPsUserFragmentArgs
import welcomescreen.WelcomeNewPsUserViewModel
import com.torvera.android.entity.premium.PayWallBundle
import com.torvera.android.premium.paywall.PayWallViewEventListener
import imageloader.ImageLoader
import ineligiblefreetrial.IneligibleFreeTrialViewModel
import com.torvera.android.entity.premium.PremiumOfferBundle
import premiumoffer.PremiumOfferViewModel
import app.openapi.PremiumGiftsApi
import app.openapi.OnboardingScreensApi
import onboardinghost.PremiumOnboardingViewModel as PremiumOnboardingPagerViewModel
import giftslist.PremiumGiftsParams
import giftslist.PremiumGiftsViewModel
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.premium.gifts.PremiumGiftCollectionId
import com.torvera.android.onboarding.limitedpromo.LimitedPromoViewModel
import com.torvera.android.entity.home.ramadanpromo.RamadanPromoDialogMode
import savelimit.SaveLimitReachedViewModel
import savelimitreminder.SaveLimitReminderViewModel
import paywall.PaywallTracker
import com.torvera.android.entity.LegacyFindMethod
import paywall.PaywallNavigator
import learnmore.SaveLimitLearnMoreViewModel
import com.torvera.android.onboarding.savelimit.SaveLimitOnboardingViewModel
import ji.SaveLimitOnboardingViewModel as RevisedSaveLimitOnboardingViewModel
import com.torvera.android.premium.SubscriptionHelper
import premiumreferral.ReferralViewModel as ReferralDialogViewModel
import reminder.PremiumReferralReminderViewModel
import adapter.PremiumReferralReminderAdapter
import interceptviewmodel.PromotionalInterceptViewModel
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.premium.lanlevik.LanleVikViewModel
import com.torvera.android.entity.premium.promotions.PremiumInterceptMetadata
import com.torvera.android.premium.PremiumNavigator
import paywall.PayWallFragmentViewModel
import paywall.PaywallParams
import paywall.PaywallViewModel
import paywall.PaywallWrapperViewModel
import paywallcontent.PayWallAdapter
import app.alretro.AlreTroViewModel
import app.auth.repository.AuthRepository
import app.halloffame.HallOfFameViewModelFactory
import app.halloffame.repository.HallOfFameRepository
import app.mapper.HallOfFameEntriesMapper
import app.premium.halloffame.HallOfFameExtraMapper
import app.packages.PackageInstalledChecker
import app.mapper.ProvenRecipesMapper
import app.di2.paywallModule
import app.mapper.ImageMapper
import app.openapi.PerksApi
import com.torvera.android.entity.premium.perks.PerkDetailsBundle
import paywall.PaywallLauncher
import perkdetails.AvailablePerkDetailsViewModel
import perks.PremiumPerksViewModel
import perks.PremiumPerksHubViewModel
import app.openapi.PremiumReferralApi
import referral.ReferralParams
import referral.ReferralViewModel
import referraladapter.ReferralAdapter
import org.koin.core.qualifier.named
import perks.PremiumPerk
import com.torvera.android.entity.FindMethod
import com.torvera.android.premiumperks.hub.PerksPageViewModel
import app.premium.perks.PremiumPerksAnalytics
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.perks.PremiumPerksPaywallBundle
import retrofit2.Retrofit
import premium.repository.PremiumPerksRepository
import app.auth.repository.PremiumAuthRepository
import billing3.SkuDetailsMapper
import com.torvera.android.premium.expiry.dialog.FreeTrialExpiryReminderViewModel
import com.torvera.android.premium.fensavo.FensaVoViewModel
import app.premium.onboarding.PremiumOnboardingViewModel
import com.torvera.android.premium.cancellation.voluntary.VoluntaryCancellationViewModel
import com.torvera.android.premium.halloffame.HallOfFameEntriesFragment
import com.torvera.android.premium.halloffame.HallOfFameEntriesViewModel
import com.torvera.android.premium.halloffame.HallOfFameEntryAdapter
import com.torvera.android.premium.standardpaywall.StandardPaywallViewModel
import com.torvera.android.premium.switchaccountguide.SwitchAccountGuideViewModel
import currentuser.CurrentUserUpdater
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import paywall.analytics.PaywallAnalytics
import premium.PremiumRepository
import premium.nav.PremiumPaywallNavigator
import premium.features.FeatureListProvider
import premium.paywall3.GetCancellingSkuDetailsUseCase
import premium.paywall3.GetPremiumExpiryReminderUseCase
import premium.paywall3.GetSkuDetailsUseCase
import premium.ui.NetworkProviderViewModel
import premium.ui.PaymentOptionsViewModel

/**
 * The Koin definitions of the premium part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class PremiumModuleFactory {
    fun module(): Module = module {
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
        viewModel { FensaVoViewModel(get(), get(), get()) }
        viewModel { PremiumOnboardingViewModel(get(), get(), get(), get()) }
        // the premium onboarding pager, over its pages' API
        single { get<Retrofit>().create(OnboardingScreensApi::class.java) }
        viewModel { PremiumOnboardingPagerViewModel(get(), ImageMapper(), get()) }
        viewModel { VoluntaryCancellationViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { WelcomeUnregisteredPsUserViewModel(get()) }
        // the welcome of a new subscriber, over its arguments (the feature it puts first)
        viewModel { (args: WelcomeNewPsUserFragmentArgs) -> WelcomeNewPsUserViewModel(args, get(), androidContext().resources) }
        viewModel { PremiumJpOnboardingViewModel(get(), get()) }
        // the paywall a screen opens (the standard paywall, while the premium feature is on)
        factory { PremiumPaywallNavigator(get()) }
        viewModel { AlreTroViewModel(get()) }
        viewModel { SwitchAccountGuideViewModel(get(), get(), get()) }
        // the hall of fame's entries, page by page (as app/di2/PremiumModule.kt binds its view model)
        factory { HallOfFameRepository(get(), HallOfFameEntriesMapper(get())) }
        factory { HallOfFameExtraMapper() }
        viewModel { HallOfFameEntriesViewModel(get(), get(), get(), get()) }
        // the list's adapter, over the fragment's view model
        factory<HallOfFameEntryAdapter> { (fragment: HallOfFameEntriesFragment) -> HallOfFameViewModelFactory().create(fragment) }
        // the dialog hands in the price it shows
        viewModel { (pricing: String) -> FreeTrialExpiryReminderViewModel(get(), pricing) }
        // the reminder's balance check: its options and the carriers' list
        viewModel { PaymentOptionsViewModel(get()) }
        viewModel { NetworkProviderViewModel(get()) }
        factory { PackageInstalledChecker(androidContext().packageManager) }
        // the premium home's proven recipes and user voices; its view model and a proven recipe's paywall come from
        // app/di2/PremiumPaywallModules.kt (premium/paywall2/PresenterFactory)
        factory { PremiumPerksRepository(get(), ProvenRecipesMapper(get(), get())) }
        // the main paywall: its view model over the bundle it was opened with, its frame's, and its list
        viewModel { (bundle: PayWallBundle) -> PayWallFragmentViewModel(bundle, get(), get(), get()) }
        viewModel { PaywallWrapperViewModel() }
        factory { (imageLoader: ImageLoader, listener: PayWallViewEventListener) -> PayWallAdapter(imageLoader, listener) }
        // the paywall sheet, over its arguments (its list is the main paywall's)
        viewModel { (params: PaywallParams) -> PaywallViewModel(params, get(), get(), get()) }
        viewModel { IneligibleFreeTrialViewModel() }
        // the save-limit dialog: its model reads the dialog's limit, and its paywall
        viewModel { SaveLimitReachedViewModel(get(), get()) }
        factory { PremiumNavigator() }
        // the save-limit reminder, over the picture it was opened with, and its paywall's directions
        viewModel { (image: String?) -> SaveLimitReminderViewModel(image, get()) }
        factory { PaywallTracker(get()) }
        // the save limit's "learn more", over the find method it was opened from, and its paywall's directions
        viewModel { (source: LegacyFindMethod) -> SaveLimitLearnMoreViewModel(source, get()) }
        factory { PaywallNavigator(get()) }
        // the save-limit onboarding: its pager over the current user, its revised page, and the pager's paywall
        viewModel { SaveLimitOnboardingViewModel(get(), get()) }
        viewModel { RevisedSaveLimitOnboardingViewModel(get()) }
        factory { SubscriptionHelper(get()) }
        // the premium promotion sheet, over the intercept it was opened with
        viewModel { (metadata: PremiumInterceptMetadata) -> PromotionalInterceptViewModel(metadata) }
        // the search teaser, over the search it was opened for
        viewModel { (queryParams: SearchQueryParams) -> LanleVikViewModel(queryParams, get(), get(), get(), get(), get(), get()) }
        // a perk's details, over the perk it was opened for (the perks' API, and the support chat's help item)
        single { get<Retrofit>().create(PerksApi::class.java) }
        factory { PaywallLauncher() }
        viewModel { (bundle: PerkDetailsBundle) -> AvailablePerkDetailsViewModel(bundle, get(), ImageMapper(), get(), get(), get(), get(), get()) }
        // the referral page (over where it was opened from) and its invitations' list
        single { get<Retrofit>().create(PremiumReferralApi::class.java) }
        viewModel { (params: ReferralParams) -> ReferralViewModel(params, get(), get(), get(), get()) }
        // the referral dialog, over the invitation it is about and the screen its main button opens
        viewModel { (referralCode: String, destination: Int) -> ReferralDialogViewModel(referralCode, destination, get(), get()) }
        // the referral reminder, over where it was opened from and whether it is its own screen, and its invitations' list
        viewModel { (origin: FindMethod, isReminderDestination: Boolean) ->
            PremiumReferralReminderViewModel(origin, isReminderDestination, get(), get(), get(), get())
        }
        factory(named("premium_referral_reminder")) { (imageLoader: ImageLoader, viewModel: PremiumReferralReminderViewModel) ->
            PremiumReferralReminderAdapter(imageLoader, viewModel)
        }
        factory(named("referral_sharing_screen")) { (imageLoader: ImageLoader, viewModel: ReferralViewModel) -> ReferralAdapter(imageLoader, viewModel) }
        // the perks hub, and each of its pages (the perks on offer, the perks claimed)
        viewModel { PremiumPerksHubViewModel(get(), get()) }
        viewModel { (page: PremiumPerk, findMethod: FindMethod) -> PerksPageViewModel(page, findMethod, get(), ImageMapper(), get()) }
        // the premium offer sheet a perk's details open, over its offer
        viewModel { (bundle: PremiumOfferBundle) -> PremiumOfferViewModel(bundle, PremiumPerksAnalytics(LegacyVia.PERK_DETAILS, get())) }
        // the perks paywall, over the perks it was opened with
        viewModel { (bundle: PremiumPerksPaywallBundle) ->
            PremiumPerksViewModel(bundle, PremiumPerksAnalytics(LegacyVia.PREMIUM_PERKS, get()), get(), get())
        }
        // the limited promo, over its destination's arguments
        viewModel { LimitedPromoViewModel(get()) }
        // the seasonal promo dialog, over its content and origin
        viewModel { (content: RamadanPromoDialogMode, origin: String) -> promo.ViewModel(content, origin) }
        // the premium gifts page, over where it was opened from (the gifts' API)
        single { get<Retrofit>().create(PremiumGiftsApi::class.java) }
        viewModel { (params: PremiumGiftsParams) -> PremiumGiftsViewModel(params, get(), get(), get(), get(), get()) }
        // a gift collection's page, over the collection and its logging context
        viewModel { (collection: PremiumGiftCollectionId, loggingContext: LoggingContext) ->
            premiumgifts.PremiumGiftsViewModel(collection, loggingContext, get(), get(), get(), get(), get())
        }
        includes(paywallModule())
    }
}
