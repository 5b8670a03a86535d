/*
 * Value pairing a Region2, a lowercase-or-any country code and a ProviderLanguage, shown as a flag
 * label.
 */
package language

import app.text.toFlagEmoji

data class ProviderLocale(
    val providerValue: Region2,
    val country: String,
    val language: ProviderLanguage,
) {
    /**
     * Compares the same three fields that hashCode mixes, keeping equal locales' hashes equal.
     */
    override fun equals(other: Any?) =
        other is ProviderLocale &&
                providerValue == other.providerValue &&
                country == other.country &&
                language == other.language

    override fun hashCode(): Int {
        var result = providerValue.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + language.hashCode()
        return result
    }

    /**
     * For country "mx" with ES_419, this gives the flag emoji, two spaces, then "MX | ES".
     */
    override fun toString(): String {
        val countryFlag = country.toFlagEmoji()
        val region = country.uppercase()
        val languageCode = language.androidLanguageCode.uppercase()
        return "$countryFlag  $region | $languageCode"
    }
}
