/*
 * Builds the two premium screen view models from dependencies the caller passes in, wiring each
 * one to its own analytics wrapper. The premium landing path creates one PremiumPerksAnalytics
 * tagged with LegacyVia.PREMIUM_PAGE and shares it between the user-state builder and the view
 * model. The recipe paywall path scopes PerksPaywallAnalytics to the bundle's via and recipe id
 * and passes the bundle through unchanged. The factory keeps no state, so each call yields fresh
 * objects.
 */
package premium.paywall2

import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.perks.RecipePaywallBundle
import com.torvera.android.repository.currentuser.CurrentUserRepository
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import analytics.Analytics
import app.premium.perks.PremiumLandingViewModel
import app.premium.perks.PremiumPerksAnalytics
import app.premium.perks.PremiumUserStateBuilder
import paywall.perks.PerksPaywallAnalytics
import paywall.perks.RecipePaywallViewModel
import premium.paywall3.GetCancellingSkuDetailsUseCase
import premium.paywall3.GetSkuDetailsUseCase
import premium.repository.PremiumInfoRepository
import premium.repository.PremiumPerksRepository
import recipe.paywall.GetRecipePaywallDetailsUseCase

class PresenterFactory {

    internal fun createPremiumPresenter(
        analytics: Analytics,
        premiumInfoRepository: PremiumInfoRepository,
        premiumPerksRepository: PremiumPerksRepository,
        currentUserRepository: CurrentUserRepository,
        getSkuDetails: GetSkuDetailsUseCase,
        getCancellingSkuDetails: GetCancellingSkuDetailsUseCase,
        eventPipelines: EventPipelines,
        logger: MessageErrorListener
    ): PremiumLandingViewModel {
        // A single instance is shared, so events from state building and from the screen carry the
        // same via.
        val premiumAnalytics =
            PremiumPerksAnalytics(LegacyVia.PREMIUM_PAGE, analytics)
        // The builder receives the repositories and SKU use cases, while the view model receives
        // only the builder.
        val userStateBuilder = PremiumUserStateBuilder(
            premiumInfoRepository = premiumInfoRepository,
            premiumPerksRepository = premiumPerksRepository,
            currentUserRepository = currentUserRepository,
            analytics = premiumAnalytics,
            getSkuDetails = getSkuDetails,
            getCancellingSkuDetails = getCancellingSkuDetails
        )
        return PremiumLandingViewModel(
            eventPipelines = eventPipelines,
            analytics = premiumAnalytics,
            logger = logger,
            premiumUserStateBuilderDelegate = userStateBuilder,
        )
    }

    internal fun createRecipePaywallPresenter(
        bundle: RecipePaywallBundle,
        getRecipePaywallDetails: GetRecipePaywallDetailsUseCase,
        premiumInfoRepository: PremiumInfoRepository,
        eventPipelines: EventPipelines,
        analytics: Analytics,
        logger: MessageErrorListener
    ): RecipePaywallViewModel {
        // Created on each call, so each paywall's events carry that bundle's via and recipe id.
        val perksPaywallAnalytics =
            PerksPaywallAnalytics(bundle.via, bundle.recipeId, analytics)
        return RecipePaywallViewModel(
            bundle = bundle,
            getRecipePaywallDetails = getRecipePaywallDetails,
            premiumInfoRepository = premiumInfoRepository,
            eventPipelines = eventPipelines,
            analytics = perksPaywallAnalytics,
            logger = logger
        )
    }
}
