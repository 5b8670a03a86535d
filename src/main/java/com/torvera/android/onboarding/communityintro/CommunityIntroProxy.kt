package com.torvera.android.onboarding.communityintro

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.onboarding.AppOnboardingLog
import locale.settings.LocaleConfigurationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import torvera.device.InstallIdProvider

/**
 * The community intro's A/B test: the variant of this install (0 shows intro D, 1 intro B, kept for the install as its
 * id is), the start of each variant logged as the onboarding's show event, and the region selection's starting
 * provider and country (the selected ones).
 */
class CommunityIntroProxy : KoinComponent {

    val variant: Int
        get() = Math.floorMod(get<InstallIdProvider>().getInstallId().hashCode(), 2)

    val providerId: Int
        get() = get<LocaleConfigurationRepository>().selectedProvider.providerValue.providerId

    val defaultCountryCode: String
        get() = get<LocaleConfigurationRepository>().selectedProvider.country

    fun onExperimentBStarted() = get<Analytics>().log(AppOnboardingLog(ref = "community_intro_b"))

    fun onExperimentDStarted() = get<Analytics>().log(AppOnboardingLog(ref = "community_intro_d"))
}
