/*
 * Assembles the ordered list of settings rows for the account screen, starting with a row for the
 * currently selected region and provider. The list is rebuilt from both repositories on every read
 * of items, so the premium and Japan provider checks use their values at that moment.
 */
package account

import language.Region2
import locale.settings.LocaleConfigurationRepository
import premium.repository.PremiumInfoRepository
import app.settings3.SettingsItem
import app.text.toFlagEmoji

class AccountSettingsItemsBuilder(
    private val configurationRepository: LocaleConfigurationRepository,
    private val premiumInfoRepository: PremiumInfoRepository
) {

    val items: List<SettingsItem>
        get() = ArrayList<SettingsItem>().apply {
            add(buildCurrentAccountItem())
            add(SettingsItem.Account)
            if (premiumInfoRepository.isPremiumFeatureEnabled()) {
                add(
                    if (premiumInfoRepository.isPremiumOverridden()) {
                        SettingsItem.CancelPremiumSubscription
                    } else {
                        SettingsItem.PremiumSubscription
                    }
                )
            }
            add(SettingsItem.NotificationPreferences)
            if (configurationRepository.isJapanProvider()) {
                add(SettingsItem.JpChangePhoneGuide)
            }
            add(SettingsItem.TermsAndPolicy)
            add(SettingsItem.About)
            add(SettingsItem.SelectTheme)
            add(SettingsItem.ListFooter)
        }

    private fun buildCurrentAccountItem(): SettingsItem {
        val providerLocale = configurationRepository.selectedProvider
        val provider = providerLocale.providerValue
        val countryCode = providerLocale.country
        // The row label is the flag emoji, a space, then the region name localized into the
        // provider's Android language code.
        val flagEmoji = countryCode.toFlagEmoji()
        val regionLabel = Region2.regionDisplayName(countryCode, providerLocale.language.androidLanguageCode)
        return SettingsItem.RegionSelection(
            region = "$flagEmoji $regionLabel",
            providerId = provider.providerId,
            countryCode = countryCode
        )
    }
}
