package language

import text.toFlagEmoji

data class ProviderLocale(
    val provider: Region2,
    val countryCode: String,
    val providerLanguage: ProviderLanguage,
) {
    /**
     * Compares the same three fields as hashCode, keeping the two consistent.
     */
    override fun equals(other: Any?) =
        other is ProviderLocale &&
                provider == other.provider &&
                countryCode == other.countryCode &&
                providerLanguage == other.providerLanguage

    /**
     * Standard 31-multiplier combination over the fields compared in equals.
     */
    override fun hashCode(): Int {
        var result = provider.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + providerLanguage.hashCode()
        return result
    }

    override fun toString(): String {
        val countryFlag = countryCode.toFlagEmoji()
        val region = countryCode.uppercase()
        val language = providerLanguage.androidLanguageCode.uppercase()
        // For "gb" with EN this reads flag, two spaces, "GB | EN".
        return "$countryFlag  $region | $language"
    }
}
