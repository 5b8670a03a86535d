/*
 * Chooses which paywall screen state to show by checking the user's premium status in a fixed
 * order and handing off to the matching factory from app.premium.view. decidePremiumUserState is
 * the only entry point, and the first status check that is true wins, so a user who matches
 * several statuses gets the earliest one. Paths that show a purchasable offer also load proven
 * recipes and user voices and log an open event. The other paths only need the current user. The
 * same listener is passed to every state that is created.
 */
package app.premium.perks

import app.datetime2.isWithinOneDay
import app.premium.view.createFreeTrialState
import app.premium.view.createGracePeriodState
import app.premium.view.createHoldPeriodState
import app.premium.view.createOfferViewState
import app.premium.view.createProvenRecipesState
import app.premium.view.createSkuState
import app.premium.view.createSubscribedState
import com.torvera.android.repository.currentuser.CurrentUserRepository
import fensavo.model.PaywallEvent
import fensavo.model.PaywallState
import premium.paywall3.GetCancellingSkuDetailsUseCase
import premium.paywall3.GetSkuDetailsUseCase
import premium.repository.PremiumInfoRepository
import premium.repository.PremiumPerksRepository

/**
 * Holds no mutable state, so each call queries the repositories and use cases again.
 */
internal class PremiumUserStateBuilder(
    private val premiumInfoRepository: PremiumInfoRepository,
    private val premiumPerksRepository: PremiumPerksRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val analytics: PremiumPerksAnalytics,
    private val getSkuDetails: GetSkuDetailsUseCase,
    private val getCancellingSkuDetails: GetCancellingSkuDetailsUseCase
) {
    suspend fun decidePremiumUserState(listener: (PaywallEvent) -> Unit): PaywallState {
        return when {
            premiumInfoRepository.isFreeTrial() -> createFreeTrialState(
                currentUser = currentUserRepository.requireUser(),
                isFreeTrial = true,
                viewEventListener = listener
            )

            // Subscribed users whose last subscription expireAt passes isWithinOneDay get the
            // subscribed state. Any other subscribed user falls through to the next branch.
            premiumInfoRepository.isSubscribed() && isPremiumWithin24Hours() ->
                createSubscribedState(
                    currentUser = currentUserRepository.requireUser(),
                    listener
                )

            // Reuses the free-trial factory, with isFreeTrial = false, for subscribed users not
            // caught by the branch above.
            premiumInfoRepository.isSubscribed() -> createFreeTrialState(
                currentUser = currentUserRepository.requireUser(),
                isFreeTrial = false,
                viewEventListener = listener
            )

            premiumInfoRepository.isGracePeriod() -> createGracePeriodState(
                currentUser = currentUserRepository.requireUser(),
                viewEventListener = listener
            )

            // This is the only path that gets its offer from the cancelling SKU use case rather
            // than getSkuDetails.
            premiumInfoRepository.isCancelling() -> createOfferViewState(
                currentUser = currentUserRepository.requireUser(),
                offer = getCancellingSkuDetails(),
                viewEventListener = listener
            )

            premiumInfoRepository.isHoldPeriod() -> {
                val user = currentUserRepository.requireUser()
                val sku = getSkuDetails().first()
                val recipes = premiumPerksRepository.getProvenRecipes()
                val userVoices = premiumPerksRepository.getUserVoices()
                // Logs with neverPremium = false, as the unsubscribed path does too. Only the
                // fallback path passes true.
                analytics.logOpen(sku, neverPremium = false)

                createHoldPeriodState(
                        currentUser = user,
                        offer = sku,
                        provenRecipes = recipes,
                        userVoices = userVoices,
                        viewEventListener = listener
                    )
            }

            // Loads the same data as the hold-period path but builds the proven-recipes state,
            // which takes the SKU as torveraSku.
            premiumInfoRepository.isUnsubscribed() -> {
                val user = currentUserRepository.requireUser()
                val sku = getSkuDetails().first()
                val recipes = premiumPerksRepository.getProvenRecipes()
                val userVoices = premiumPerksRepository.getUserVoices()
                analytics.logOpen(sku, neverPremium = false)

                createProvenRecipesState(
                        currentUser = user,
                        torveraSku = sku,
                        provenRecipes = recipes,
                        userVoices = userVoices,
                        viewEventListener = listener
                    )
            }

            else -> buildNormalNeverPremiumUserState(listener)
        }
    }

    /**
     * Fallback for users who match none of the statuses above. It takes the first SKU, loads
     * recipes and user voices, and logs the open with neverPremium = true. It then builds the SKU
     * state without any current user.
     */
    private suspend fun buildNormalNeverPremiumUserState(
        listener: (PaywallEvent) -> Unit
    ): PaywallState {
        val sku = getSkuDetails().first()
        val recipes = premiumPerksRepository.getProvenRecipes()
        val userVoices = premiumPerksRepository.getUserVoices()
        analytics.logOpen(sku, neverPremium = true)

        return createSkuState(
            sku = sku,
            provenRecipes = recipes,
            userVoices = userVoices,
            viewEventListener = listener
        )
    }

    private suspend fun isPremiumWithin24Hours(): Boolean {
        // A missing user, lastSubscription or expireAt returns false, which sends a subscribed
        // user to the free-trial state with isFreeTrial = false.
        val expireAt = currentUserRepository.fetchCurrentUser()?.lastSubscription?.expireAt ?: return false
        return expireAt.isWithinOneDay()
    }
}
