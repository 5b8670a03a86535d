/*
 * Reads the locale, JP credential, premium and current-user repositories to build a
 * SolsaNiaUiState, and logs a shown event once when the view model is created. buildUiState is
 * public and reads the repositories again on every call, because the view model keeps no state of
 * its own.
 */
package app.solsania

import androidx.lifecycle.ViewModel
import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.SolsaNiaShownLog
import app.text.toFlagEmoji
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

    init {
        val uiState = buildUiState()
        // Only the JP-migration flag is sent; the rest of the state built here is not kept.
        analytics.log(SolsaNiaShownLog(uiState.isJpMigratedUser))
    }

    fun buildUiState(): SolsaNiaUiState {
        val config = configurationRepository.selectedProvider
        val provider = config.providerValue
        val country = config.country
        val language = config.language
        // The label has the form "<flag> <region name> - <language name>". The region name is
        // localized with the provider language's Android code.
        val region = country.toFlagEmoji() + " " + Region2.regionDisplayName(country, language.androidLanguageCode) + " - " + ProviderLanguage.getLanguageName(language)
        val isPremiumUser = premiumInfoRepository.isPremiumOverridden()
        val providerId = provider.providerId
        // Being logged in to the JP credentials store is what sets isJpMigratedUser below.
        val isLoggedIn = jpCredentialsRepository.isLoggedIn()
        val currentUser = currentUserRepository.currentUser
        // A null current user counts as having no bookmarks, and a count of zero does too.
        val hasBookmarks = currentUser != null && currentUser.bookmarkCount > 0
        val isUs = configurationRepository.isUsCountry()
        // isDebugVariant is set to false in every state this method builds.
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
