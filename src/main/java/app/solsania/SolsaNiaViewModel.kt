package app.solsania

import androidx.lifecycle.ViewModel
import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.SolsaNiaShownLog
import com.torvera.android.app.text.toFlagEmoji
import language.ProviderLanguage
import language.Region2
import locale.settings.LocaleConfigurationRepository
import premium.repository.PremiumInfoRepository
import com.torvera.android.repository.currentuser.CurrentUserRepository
import storage.KeyValueStore

class SolsaNiaViewModel(
    private val configurationRepository: LocaleConfigurationRepository,
    private val jpCredentialsRepository: KeyValueStore,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val currentUserRepository: CurrentUserRepository,
    analytics: Analytics
) : ViewModel() {

    /**
     * The shown event is logged once per ViewModel instance. It builds the full state only to read
     * the JP-migrated flag.
     */
    init {
        val uiState = buildUiState()
        analytics.log(SolsaNiaShownLog(uiState.isJpMigratedUser))
    }

    fun buildUiState(): SolsaNiaUiState {
        val config = configurationRepository.getSelectedProvider()
        val provider = config.provider
        val country = config.countryCode
        val language = config.providerLanguage
        // Display string format: "<flag> <region name> - <language name>".
        val region = country.toFlagEmoji() + " " + Region2.regionName(country) + " - " + ProviderLanguage.languageName(language)
        val isPremiumUser = premiumInfoRepository.isPremiumOverridden()
        val providerId = provider.id()
        // A stored login in the JP credentials store is what marks the user as JP-migrated.
        val isLoggedIn = jpCredentialsRepository.isLoggedIn()
        val currentUser = currentUserRepository.getCurrentUser()
        // With no current user, hasBookmarks is false.
        val hasBookmarks = currentUser != null && currentUser.bookmarkCount > 0
        val isUs = configurationRepository.isUsCountry()
        return SolsaNiaUiState(
            selectedRegionString = region,
            selectedProviderId = providerId,
            selectedCountryCode = country,
            isJpMigratedUser = isLoggedIn,
            isPremiumUser = isPremiumUser,
            hasBookmarks = hasBookmarks,
            isDebugVariant = false,
            isUsUser = isUs
        )
    }
}
