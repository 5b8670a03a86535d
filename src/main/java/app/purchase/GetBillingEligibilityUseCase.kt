/*
 * Decides what purchase state to show for a subscription SKU. Callers without an auth token go
 * through the guest path, which reads Play purchases and may restore premium access by authorizing
 * the guest with a purchase payload. Signed-in users are split by isPremiumOverridden into a
 * premium path and a non-premium path. The premium path compares the user's last subscription with
 * Play purchases and cancellation status. Failures while restoring are turned into a BillingError
 * by PurchaseErrorMapper and then into a state by mapApiError.
 */
package app.purchase

import app.auth.repository.AuthTokenStore
import app.auth.repository.PremiumAuthRepository
import app.coroutines.suspendRunCatching
import billing.BillingError
import billing.BillingRepository
import billing.ErrorCode
import com.android.billingclient.api.Purchase
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.premium.GoogleIabNotification
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import premium.repository.PremiumInfoRepository

class GetBillingEligibilityUseCase(
    private val session: AuthTokenStore,
    private val currentUserRepository: CurrentUserRepository,
    private val billingRepository: BillingRepository,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val premiumAuthRepository: PremiumAuthRepository,
    private val exposeBillingErrorUseCase: PurchaseErrorMapper
) {

    suspend operator fun invoke(skuId: SkuId, applicationId: String): PurchaseState =
        // Route the logic between guests and signed-in users; signed-in users are fetched
        // fresh, as they might have just purchased a new subscription.
        if (!session.hasAuthToken()) {
            resolveGuestEligibility(applicationId)
        } else {
            val currentUser = currentUserRepository.requireFreshUser()
            resolveEligibility(currentUser, skuId)
        }

    /**
     * An acknowledged purchase wins over an unacknowledged one. If Play returns both, restore is
     * tried with the acknowledged purchase and the other is ignored.
     */
    private suspend fun resolveGuestEligibility(applicationId: String): PurchaseState {
        val purchases = billingRepository.getPurchases()

        val unfulfilledPurchase = purchases.selectUnacknowledgedPurchase()
        val acknowledgedPurchase = purchases.selectAcknowledgedPurchase()

        // The elvis with return exits early when nothing is acknowledged. It gives
        // UnfulfilledState when an unacknowledged purchased item exists, otherwise a plain
        // EligibleState.
        val completedPurchase = acknowledgedPurchase
            ?: return unfulfilledPurchase
                ?.let { PurchaseState.UnfulfilledState(it) }
                ?: PurchaseState.EligibleState()

        return tryRestorePremiumAccess(completedPurchase, applicationId)
    }

    private suspend fun resolveNonPremiumUserEligibility(): PurchaseState {
        if (!billingRepository.isSubscriptionSupported()) {
            return PurchaseState.IneligibleState
        }

        // A purchased subscription that is still pending fulfilment blocks a new one.
        val activePurchases = billingRepository.getPurchases()
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }

        // Only the first purchased entry is reported, whatever its SKU or acknowledgement. An
        // empty or all-pending list makes the user eligible.
        return activePurchases.firstOrNull()
            ?.let { PurchaseState.UnfulfilledState(it) }
            ?: PurchaseState.EligibleState()
    }

    private suspend fun resolvePremiumUserEligibility(
        currentUser: CurrentUser,
        skuId: SkuId
    ): PurchaseState {
        // Do not try to provide eligibility details for users that don't have a subscription.
        val lastSubscription = currentUser.lastSubscription
        val subscriptionSkuId = lastSubscription?.skuId

        if (lastSubscription == null || subscriptionSkuId == null) {
            // InitialState is returned both when there is no last subscription and when it carries
            // no SKU id.
            return PurchaseState.InitialState
        }

        // Subscriptions not billed through Google Play are treated as completed.
        if (!lastSubscription.isGooglePlayBilling) {
            return PurchaseState.CompletedState
        }

        if (!billingRepository.isSubscriptionSupported()) {
            return PurchaseState.IneligibleState
        }

        // Get an up-to-date purchase from Google.
        val recentActiveSubscription = billingRepository.getPurchases()
            .firstOrNull { purchase -> purchase.skus.contains(subscriptionSkuId.value) }

        if (recentActiveSubscription == null) {
            // Play reports no purchase for the stored SKU, so the state stays loading rather than
            // eligible.
            return PurchaseState.LoadingState
        }

        // Check whether this subscription is the same that the user is trying to buy.
        if (subscriptionSkuId != skuId) {
            // For example, stored SKU A and requested SKU B give eligibility carrying A's purchase
            // token.
            return PurchaseState.EligibleState(recentActiveSubscription.purchaseToken)
        }

        if (!recentActiveSubscription.isAutoRenewing) {
            // Same SKU, but it no longer renews, so a fresh purchase is allowed without a token.
            return PurchaseState.EligibleState()
        }

        // Same SKU and still auto-renewing: a pending cancellation reports the purchase as
        // unfulfilled, otherwise nothing is offered.
        return if (premiumInfoRepository.isCancelling()) {
            PurchaseState.UnfulfilledState(recentActiveSubscription)
        } else {
            PurchaseState.InitialState
        }
    }

    private suspend fun resolveEligibility(currentUser: CurrentUser, skuId: SkuId): PurchaseState =
        if (premiumInfoRepository.isPremiumOverridden()) {
            resolvePremiumUserEligibility(currentUser, skuId)
        } else {
            resolveNonPremiumUserEligibility()
        }

    private suspend fun tryRestorePremiumAccess(
        purchase: Purchase,
        applicationId: String
    ): PurchaseState =
        suspendRunCatching {
            val notification = GoogleIabNotification(
                purchase.originalJson,
                purchase.signature,
                applicationId
            )
            premiumAuthRepository.authorizeGuestWithPayload(notification)
            PurchaseState.InitialState
        }.getOrElse { throwable ->
            mapApiError(purchase, exposeBillingErrorUseCase.toResult(throwable))
        }

    private fun mapApiError(purchase: Purchase, apiError: BillingError) =
        when (apiError.errorCode) {
            ErrorCode.NOT_FOUND ->
                PurchaseState.UnfulfilledState(purchase)

            ErrorCode.OTHER, ErrorCode.REGISTERED ->
                PurchaseState.ErrorState(apiError.errorMessage)

            ErrorCode.UNKNOWN -> PurchaseState.ErrorState()
        }
}

/**
 * Both selectors require PURCHASED state and differ only in isAcknowledged. Each returns the first
 * match in list order, or null.
 */
private fun List<Purchase>.selectUnacknowledgedPurchase(): Purchase? =
    firstOrNull { !it.isAcknowledged && it.purchaseState == Purchase.PurchaseState.PURCHASED }

private fun List<Purchase>.selectAcknowledgedPurchase(): Purchase? =
    firstOrNull { it.isAcknowledged && it.purchaseState == Purchase.PurchaseState.PURCHASED }
