package language

import java.util.Locale

/**
 * The app's providers (markets): each serves its languages in the countries they list. UNKNOWN stands
 * for no provider, as the unset provider id 0 gives.
 */
enum class Region2(val providerId: Int, val languages: List<ProviderLanguage>) {
    UNKNOWN(0, emptyList()),
    US(1, ProviderLanguage.entries - listOf(ProviderLanguage.JA, ProviderLanguage.ARABIC, ProviderLanguage.FA)),
    JAPAN(2, listOf(ProviderLanguage.JA)),
    MENA(3, listOf(ProviderLanguage.ARABIC)),
    IRAN(4, listOf(ProviderLanguage.FA));

    val countryCodes: List<String>
        get() = languages.flatMap { it.countryCodes }.distinct()

    /** The provider's name as the credentials and user properties report it, e.g. "us". */
    fun getLocaleTag(): String = name.lowercase(Locale.ROOT)

    companion object {
        val providers: List<Region2>
            get() = entries - UNKNOWN

        fun supportedProviders(): List<Region2> = providers

        fun findProviderById(providerId: Int): Region2 = providers.firstOrNull { it.providerId == providerId } ?: UNKNOWN

        fun providersForCountry(countryCode: String): List<Region2> =
            providers.filter { countryCode.lowercase(Locale.ROOT) in it.countryCodes }

        /** The provider serving both the locale's language and its country, else UNKNOWN. */
        fun findProviderByLocale(locale: Locale): Region2 = providersForCountry(locale.country).firstOrNull { provider ->
            provider.languages.any { it.androidLanguageCode == locale.language }
        } ?: UNKNOWN

        /** The id of the provider serving the language in the country, else UNKNOWN's. */
        fun providerIdOf(languageCode: String, countryCode: String): Int = providersForCountry(countryCode).firstOrNull { provider ->
            provider.languages.any { it.androidLanguageCode == languageCode }
        }?.providerId ?: UNKNOWN.providerId

        fun regionDisplayName(countryCode: String, languageCode: String): String =
            Locale("", countryCode).getDisplayCountry(Locale(languageCode))

        fun englishNameFor(countryCode: String): String = Locale("", countryCode).getDisplayCountry(Locale.ENGLISH)

        fun localNameFor(countryCode: String): String = Locale("", countryCode).let { locale ->
            val language = ProviderLanguage.entries.firstOrNull { countryCode.lowercase(Locale.ROOT) in it.countryCodes }
            locale.getDisplayCountry(Locale(language?.androidLanguageCode ?: "en", countryCode))
        }

        fun languageEnglishName(languageCode: String): String = Locale(languageCode).getDisplayLanguage(Locale.ENGLISH)

        fun languageLocalName(languageCode: String): String = Locale(languageCode).let { it.getDisplayLanguage(it) }
    }
}
