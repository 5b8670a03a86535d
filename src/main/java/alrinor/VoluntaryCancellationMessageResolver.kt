/*
 * Decides whether the voluntary cancellation message applies, returning a CancellationReason. The
 * PREMIUM_SERVICE toggle is checked first. The stored dismissal flag, a freshly fetched user and
 * the premium cancelling state are then combined. Only all three conditions together give
 * VoluntaryCancellation.
 */
package alrinor

import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import cancellation.CancellationReason2 as CancellationReason
import com.torvera.android.entity.premium.BillingPlatform
import com.torvera.android.repository.currentuser.CurrentUserRepository
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import premium.PremiumRepository
import premium.repository.PremiumInfoRepository

class VoluntaryCancellationMessageResolver(
    private val currentUserRepository: CurrentUserRepository,
    private val premiumRepository: PremiumRepository,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val logger: MessageErrorListener,
    private val featureTogglesRepository: FeatureToggleStore
) : MessageResolver {
    override suspend fun resolve(): CancellationReason {
        // With the toggle off, it returns before any repository or user fetch is touched.
        if (!featureTogglesRepository.isToggleEnabled(FeatureToggle.PREMIUM_SERVICE)) {
            return CancellationReason.NoCancellation
        }
        val isDialogDismissed = premiumRepository.getVoluntaryCancellationDialogDismissed()
        // A failed fetch is logged and turned into null, so resolve does not throw for it.
        val user = suspendRunCatching { currentUserRepository.requireFreshUser() }
            .onFailure { logger.onError(it) }
            .getOrNull()
        // A null user or missing subscription makes this null, which fails the platform check
        // below and yields NoCancellation.
        val lastSubscription = user?.lastSubscription
        // Only a cancelling Google Play subscription whose dialog was not dismissed yet gets the message
        return if (!isDialogDismissed &&
            premiumInfoRepository.isCancelling() &&
            lastSubscription?.billingPlatform == BillingPlatform.GOOGLE_PLAY_BILLING
        ) {
            CancellationReason.VoluntaryCancellation
        } else {
            CancellationReason.NoCancellation
        }
    }
}
