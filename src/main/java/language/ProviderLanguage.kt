/*
 * Maps each supported content language to an Android language code and the lowercase country codes
 * it serves, then resolves languages from those codes. getLanguageName gives a display name,
 * preferring a hard-coded custom name over the Locale's own name. findLanguage requires both codes
 * to match, while pickLanguage looks only at the country and the Region2's languages and falls
 * back to EN. Declaration order matters because both lookups return the first match: for "us" EN
 * is listed before ES_419, and for "in" EN is listed before IN, BN, GU, TA and MR.
 */
package language

import java.util.Locale

/**
 * Defaults are read from earlier parameters: logFriendlyLanguage copies androidLanguageCode and
 * defaultCountryCode takes the first country code. An empty customLanguageName means
 * getLanguageName asks Locale instead.
 */
enum class ProviderLanguage(
    val androidLanguageCode: String,
    val countryCodes: List<String>,
    val logFriendlyLanguage: String = androidLanguageCode,
    val customLanguageName: String = "",
    private val defaultCountryCode: String = countryCodes.first()
) {
    EN("en", listOf("gb", "in", "ng", "pk", "us", "ke", "za")),
    ES("es", listOf("es")),
    /**
     * Shares "es" with ES, so findLanguage tells them apart only by country: ("es", "mx") gives
     * ES_419, while ("es", "es") gives ES.
     */
    ES_419(
        androidLanguageCode = "es",
        countryCodes = listOf(
            "ar",
            "bo",
            "co",
            "ec",
            "pe",
            "py",
            "uy",
            "ve",
            "mx", "cr", "cu", "do", "gt", "hn", "ni", "pa", "pr", "sv",
            "cl", "us"
        ),
        customLanguageName = "español (Latinoamérica)"
    ),
    /**
     * The Android code "in" differs from the logged "id". Here "in" is a language code, so
     * findLanguage("in", "id") gives ID, not India.
     */
    ID(
        androidLanguageCode = "in",
        countryCodes = listOf("id"),
        logFriendlyLanguage = "id"
    ),
    TH("th", listOf("th")),
    VI("vi", listOf("vn")),
    FR("fr", listOf("fr")),
    ARABIC(
        "ar",
        listOf(
            "sa",
            "bh",
            "kw",
            "om",
            "qa",
            "ae",
            "ye",
            "eg",
            "ma",
            "dz",
            "tn",
            "ly",
            "sd",
            "so",
            "mr",
            "dj",
            "km",
            "iq", "jo", "lb", "ps", "sy",
        ),
        defaultCountryCode = "lb"
    ),
    PT("pt", listOf("br", "pt")),
    DE("de", listOf("de")),
    /**
     * Only "tw" is listed, so findLanguage("zh", "cn") returns null.
     */
    TW(
        androidLanguageCode = "zh",
        countryCodes = listOf("tw"),
        logFriendlyLanguage = "zh-TW",
        customLanguageName = "繁體中文"
    ),
    IT("it", listOf("it")),
    FA("fa", listOf("ir")),
    HU("hu", listOf("hu")),
    PL("pl", listOf("pl")),
    GR("el", listOf("gr")),
    UA("uk", listOf("ua")),
    /**
     * The enum name does not matter to lookups: IN matches language "hi" with country "in".
     */
    IN("hi", listOf("in")),
    MY("ms", listOf("my")),
    RO("ro", listOf("ro")),
    NG("ha", listOf("ng")),
    BN("bn", listOf("in", "bd")),
    GU("gu", listOf("in")),
    TA("ta", listOf("in")),
    MR("mr", listOf("in")),
    JA("ja", listOf("jp"));

    companion object {
        /**
         * Locale uses its own language for display, so "fr" yields "français". TW and ES_419
         * bypass Locale via customLanguageName.
         */
        fun getLanguageName(providerLanguage: ProviderLanguage): String {
            val displayName = if (providerLanguage.customLanguageName.isNotEmpty()) {
                providerLanguage.customLanguageName
            } else {
                // Language name written in the language itself
                val locale = Locale(providerLanguage.androidLanguageCode)
                locale.getDisplayLanguage(locale)
            }

            return displayName
        }

        /**
         * Linear scan with exact, case-sensitive equality, so "EN" or "GB" never match. ("en",
         * "fr") returns null because EN does not list "fr".
         */
        fun findLanguage(languageCode: String, countryCode: String): ProviderLanguage? {
            for (language in entries) {
                val matchesLanguageCode = language.androidLanguageCode == languageCode
                val supportsCountryCode = language.countryCodes.contains(countryCode)
                if (matchesLanguageCode && supportsCountryCode) {
                    return language
                }
            }
            return null
        }

        /**
         * The language code is ignored. If the country is "in" and the provider offers [TA, IN],
         * the result is IN, by enum order. If nothing matches, the result is EN, even if the
         * provider lacks it.
         */
        fun pickLanguage(provider: Region2, countryCode: String): ProviderLanguage {
            val availableLanguages = ProviderLanguage.entries
                .filter { language -> countryCode in language.countryCodes }
                .filter { language -> language in provider.languages }
            return if (availableLanguages.isEmpty()) {
                ProviderLanguage.EN
            } else {
                availableLanguages.first()
            }
        }
    }
}
