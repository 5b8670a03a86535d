/*
 * Closed set of settings rows; the view model's when over it is exhaustive, so each new subtype
 * needs its own click branch there.
 */
package app.settings3

sealed class SettingsItem {
    data object Account : SettingsItem()
    /**
     * Only providerId and countryCode go into the navigation event; region is not forwarded on
     * click.
     */
    data class RegionSelection(
        val region: String,
        val providerId: Int,
        val countryCode: String,
    ) : SettingsItem()

    data object SelectTheme : SettingsItem()
    data object TermsAndPolicy : SettingsItem()
    data object About : SettingsItem()
    data object NotificationPreferences : SettingsItem()
    data object SendFeedback : SettingsItem()
    data object JpChangePhoneGuide : SettingsItem()
    data object ListFooter : SettingsItem()
    data object PremiumSubscription : SettingsItem()
    data object CancelPremiumSubscription : SettingsItem()
}
