package app.premium.perks

import app.datetime2.DateTimeFormatUtils
import app.premium.view.FreeTrialStateFactory
import app.premium.view.GracePeriodStateFactory
import app.premium.view.HoldPeriodStateFactory
import app.premium.view.PremiumOfferStateFactory
import app.premium.view.PremiumSkuStateFactory
import app.premium.view.ProvenRecipesStateFactory
import app.premium.view.SubscribedStateFactory
import com.torvera.android.repository.currentuser.CurrentUserRepository
import fensavo.model.PaywallEvent
import fensavo.model.PaywallState
import premium.paywall3.GetCancellingSkuDetailsUseCase
import premium.paywall3.GetSkuDetailsUseCase
import premium.repository.PremiumInfoRepository
import premium.repository.PremiumPerksRepository

internal class PremiumUserStateBuilder(
    private val premiumInfoRepository: PremiumInfoRepository,
    private val premiumPerksRepository: PremiumPerksRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val analytics: PremiumPerksAnalytics,
    private val getSkuDetails: GetSkuDetailsUseCase,
    private val getCancellingSkuDetails: GetCancellingSkuDetailsUseCase
) {
    /**
     * Branches are tried top to bottom and the first match wins, so a free-trial user never
     * reaches the subscribed branches, and the one-day check must stay ahead of the plain
     * subscribed branch.
     */
    suspend fun decidePremiumUserState(listener: (PaywallEvent) -> Unit): PaywallState {
        return when {
            premiumInfoRepository.isFreeTrial() -> FreeTrialStateFactory.createFreeTrialState(
                user = currentUserRepository.requireUser(),
                userHasTriedPremium = true,
                listener = listener
            )

            // Subscribers whose last subscription expires within one day get the subscribed state;
            // all other subscribers fall through to the next branch.
            premiumInfoRepository.isSubscribed() && isPremiumWithin24Hours() ->
                SubscribedStateFactory.createSubscribedState(
                    user = currentUserRepository.requireUser(),
                    listener
                )

            // Reached by subscribers outside that window, or when no expiry is known. They get the
            // free-trial state with userHasTriedPremium set to false.
            premiumInfoRepository.isSubscribed() -> FreeTrialStateFactory.createFreeTrialState(
                user = currentUserRepository.requireUser(),
                userHasTriedPremium = false,
                listener = listener
            )

            premiumInfoRepository.isGracePeriod() -> GracePeriodStateFactory.createGracePeriodState(
                user = currentUserRepository.requireUser(),
                listener = listener
            )

            premiumInfoRepository.isCancelling() -> PremiumOfferStateFactory.createOfferViewState(
                user = currentUserRepository.requireUser(),
                sku = getCancellingSkuDetails(),
                listener = listener
            )

            premiumInfoRepository.isHoldPeriod() -> {
                val user = currentUserRepository.requireUser()
                // first() throws if no SKU is returned, so this branch needs at least one SKU.
                val sku = getSkuDetails().first()
                val recipes = premiumPerksRepository.getProvenRecipes()
                val userVoices = premiumPerksRepository.getUserVoices()
                // Only the SKU-based branches log an open, and they log before the state is built.
                // False marks the hold-period and unsubscribed paywalls.
                analytics.logOpen(sku, isNormalPaywall = false)

                HoldPeriodStateFactory
                    .createHoldPeriodState(
                        user = user,
                        sku = sku,
                        recipes = recipes,
                        userVoices = userVoices,
                        listener = listener
                    )
            }

            premiumInfoRepository.isUnsubscribed() -> {
                val user = currentUserRepository.requireUser()
                val sku = getSkuDetails().first()
                val recipes = premiumPerksRepository.getProvenRecipes()
                val userVoices = premiumPerksRepository.getUserVoices()
                analytics.logOpen(sku, isNormalPaywall = false)

                ProvenRecipesStateFactory
                    .createProvenRecipesState(
                        user = user,
                        sku = sku,
                        recipes = recipes,
                        userVoices = userVoices,
                        listener = listener
                    )
            }

            else -> buildNormalNeverPremiumUserState(listener)
        }
    }

    private suspend fun buildNormalNeverPremiumUserState(
        listener: (PaywallEvent) -> Unit
    ): PaywallState {
        val sku = getSkuDetails().first()
        val recipes = premiumPerksRepository.getProvenRecipes()
        val userVoices = premiumPerksRepository.getUserVoices()
        // True marks the paywall for users who match none of the premium states above.
        analytics.logOpen(sku, isNormalPaywall = true)

        return PremiumSkuStateFactory.createSkuState(
            localizedSku = sku,
            recipes = recipes,
            userVoices = userVoices,
            listener = listener
        )
    }

    private suspend fun isPremiumWithin24Hours(): Boolean {
        // A missing user, subscription or expiry counts as not within one day.
        val expireAt = currentUserRepository.fetchCurrentUser()?.lastSubscription?.expireAt ?: return false
        return DateTimeFormatUtils.isWithinOneDay(expireAt)
    }
}
