/*
 * Decides whether a premium trial should start by reading four conditions from separate
 * repositories. When it does start, it records the voluntary-cancellation dialog as dismissed.
 * That same flag is one of the inputs read here, so it feeds into later checks.
 */
package app.gateway

import com.torvera.android.entity.DeepLink
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import locale.settings.LocaleConfigurationRepository
import premium.PremiumRepository
import premium.repository.PremiumInfoRepository

class PremiumTrialActivator(
    private val featureTogglesRepository: FeatureToggleStore,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val premiumRepository: PremiumRepository,
    private val configurationRepository: LocaleConfigurationRepository,
) {
    suspend fun activateTrialIfEligible(deepLink: DeepLink?): Boolean {
        val isPremiumService = featureTogglesRepository.isToggleEnabled(FeatureToggle.PREMIUM_SERVICE)
        // Eligible only with no subscription and no premium override, so either one blocks the
        // trial.
        val isTrialEligibleUser = premiumInfoRepository.isSubscriptionAbsent() && !premiumInfoRepository.isPremiumOverridden()
        val isVoluntaryCancellationDialogAlreadyDismissed = premiumRepository.getVoluntaryCancellationDialogDismissed()

        // All four must hold: a non-US country, the premium toggle on, an eligible user, and the
        // dialog not yet dismissed.
        val startTrial = !configurationRepository.isUsCountry() &&
                isPremiumService &&
                isTrialEligibleUser &&
                !isVoluntaryCancellationDialogAlreadyDismissed

        if (startTrial) {
            // This is written before returning true. Because it is the dismissed flag read above,
            // a later call reads it as already set.
            premiumRepository.setVoluntaryCancellationDialogDismissed(true)
            return true
        }
        return false
    }
}
