/*
 * Reads, validates and stores the user's provider, country and language choice, and builds the
 * searchable language and region list for picking one. The stored values sit in three preference
 * suppliers. `selectedProvider` returns them only when `isConfigurationComplete` accepts all
 * three, and otherwise the device-derived default from `getDefaultProvider`. That default tries
 * the locale's provider, then the SIM or network country, then the locale country, then a fixed
 * value. `localeCode` and `currentLanguageCode` turn the current selection into short string
 * codes.
 */
package locale.settings

import android.content.Context
import android.telephony.TelephonyManager
import app.crash.report.MessageErrorListener
import app.preferences.PreferenceItem
import com.torvera.android.entity.Language
import com.torvera.android.entity.Region
import com.squareup.moshi.JsonDataException
import language.ProviderLanguage
import language.ProviderLocale
import language.Region2
import java.util.Locale

/**
 * Preferences arrive as suppliers and are invoked on every use, and `defaultLocale` is also called
 * fresh each time. So nothing here is cached between reads.
 */
class LocaleConfigurationRepository(
    private val providerIdPref: () -> PreferenceItem<Int>,
    private val countryCodePref: () -> PreferenceItem<String>,
    private val providerLanguagePref: () -> PreferenceItem<ProviderLanguage>,
    private val context: Context,
    private val telephonyManager: TelephonyManager?,
    private val defaultLocale: () -> Locale,
    private val logger: MessageErrorListener,
) {

    /**
     * `ProviderLanguage.pickLanguage` chooses the language for the provider and country. The
     * single region's display name is localized using that language's Android code.
     */
    private fun createInitialLanguage(initialProviderId: Int, initialCountryCode: String): Language {
        val initialProvider = Region2.findProviderById(initialProviderId)
        val initialProviderLanguage = ProviderLanguage.pickLanguage(initialProvider, initialCountryCode)

        val initialRegion = Region(
            code = initialCountryCode,
            displayName = Region2.regionDisplayName(
                initialCountryCode,
                initialProviderLanguage.androidLanguageCode
            )
        )

        return Language(
            id = initialProvider.providerId,
            code = initialProviderLanguage.androidLanguageCode,
            displayName = ProviderLanguage.getLanguageName(initialProviderLanguage),
            regions = listOf(initialRegion)
        )
    }

    /**
     * Emits one `Language` per provider-language pair, with regions taken from that language's
     * country codes. The initial country is dropped from its own provider's entries, so it appears
     * only in the initial language.
     */
    private fun buildLanguageList(initialProviderId: Int, initialCountryCode: String): List<Language> {
        val initialLanguage = createInitialLanguage(initialProviderId, initialCountryCode)

        return allProviders
            .flatMap { provider ->
                provider.languages.map { lang ->
                    Language(
                        id = provider.providerId,
                        code = lang.androidLanguageCode,
                        displayName = ProviderLanguage.getLanguageName(lang),
                        regions = lang.countryCodes
                            .filterNot { it == initialCountryCode && initialProviderId == provider.providerId }
                            .map { countryCode ->
                                Region(
                                    code = countryCode,
                                    displayName = Region2.regionDisplayName(
                                        countryCode,
                                        lang.androidLanguageCode
                                    )
                                )
                            }
                            .toList()
                    )
                }
            }
            .toMutableList()
            .apply {
                // `remove` drops the first element equal to `initialLanguage`, if any, by the
                // type's equality. `add(0, …)` then always puts the initial language at the head
                // of the list.
                remove(initialLanguage)
                add(0, initialLanguage)
            }
    }

    /**
     * The match is a case-insensitive substring check on the English, stored display and local
     * names. An empty filter matches every region, because `contains("")` is true.
     */
    private fun matchesRegion(region: Region, filterTextString: String): Boolean {
        val englishNameMatch = Region2.englishNameFor(region.code)
            .contains(filterTextString, ignoreCase = true)
        val displayNameMatch = region.displayName.contains(filterTextString, ignoreCase = true)
        val localNameMatch = Region2.localNameFor(region.code)
            .contains(filterTextString, ignoreCase = true)

        return englishNameMatch || displayNameMatch || localNameMatch
    }

    private fun matchesLanguage(language: Language, filterTextString: String): Boolean {
        val languageEnglishNameMatch = Region2.languageEnglishName(language.code)
            .contains(filterTextString, ignoreCase = true)
        val languageDisplayNameMatch =
            language.displayName.contains(filterTextString, ignoreCase = true)
        val languageLocalNameMatch = Region2.languageLocalName(language.code)
            .contains(filterTextString, ignoreCase = true)

        return languageEnglishNameMatch || languageDisplayNameMatch || languageLocalNameMatch
    }

    /**
     * If a language's own names match, it keeps all its regions; otherwise it keeps only the
     * regions that match. For example, with regions A and B, a filter matching only B's name
     * leaves the language holding just B. With an empty filter, every language keeps every region.
     */
    fun filterLanguages(list: List<Language>, filterTextString: String): List<Language> {
        return list
            .map { language ->
                val languageMatches = matchesLanguage(language, filterTextString)
                val matchingRegions = language.regions.filter { region ->
                    matchesRegion(region, filterTextString) || languageMatches
                }
                Language(language.id, language.code, language.displayName, matchingRegions)
            }
            .filter { matchesLanguage(it, filterTextString) || it.regions.isNotEmpty() }
    }

    /**
     * Each check uses `&&`, so a value is read only after `exists` confirms it is stored. A
     * `JsonDataException` thrown while reading is reported to `logger` and counted as incomplete,
     * not rethrown.
     */
    fun isConfigurationComplete(): Boolean {
        return try {
            val providerIdValid = providerIdPref().exists &&
                    Region2.findProviderById(providerIdPref().get()) != Region2.UNKNOWN
            val countryCodeValid = countryCodePref().exists &&
                    Region2.providersForCountry(countryCodePref().get()).any { it != Region2.UNKNOWN }
            val languageValid = providerLanguagePref().exists &&
                    ProviderLanguage.values().any { it == providerLanguagePref().get() }
            providerIdValid && countryCodeValid && languageValid
        } catch (exception: JsonDataException) {
            logger.onError(exception)
            false
        }
    }

    /**
     * The comparison is case-insensitive, because the country is uppercased first. The selection
     * may be the device default rather than a stored choice.
     */
    fun isUsCountry(): Boolean {
        return selectedProvider.country.uppercase() == "US"
    }

    fun isRegionSelectable(): Boolean =
        false

    fun isJapanProvider(): Boolean =
        Region2.JAPAN == selectedProvider.providerValue

    fun setCountryCode(countryCode: String) {
        countryCodePref().set(countryCode)
    }

    fun setProviderId(providerId: Int) {
        providerIdPref().set(providerId)
    }

    fun setProviderLanguage(providerLanguage: ProviderLanguage) {
        providerLanguagePref().set(providerLanguage)
    }

    /**
     * Tries each source in order and takes the first non-null result. It falls back to a fixed US
     * provider with English only when all three return null.
     */
    fun getDefaultProvider(): ProviderLocale {
        return findProviderFromLocale() ?: guessFromSimCountry() ?: matchLocaleCountry()
        ?: ProviderLocale(
            Region2.US,
            "gb",
            ProviderLanguage.EN
        )
    }

    /**
     * Returns the first supported provider equal to the one matched from the default locale, using
     * that provider's first country code and first language. Either lookup throws if the matched
     * provider's list is empty.
     */
    private fun findProviderFromLocale(): ProviderLocale? {
        val providers = Region2.supportedProviders()
        for (provider: Region2 in providers) {
            val localeProvider = Region2.findProviderByLocale(defaultLocale())
            if (provider == localeProvider) {
                return ProviderLocale(
                    providerValue = provider,
                    country = provider.countryCodes[0],
                    language = provider.languages.first()
                )
            }
        }

        return null
    }

    /**
     * Only "US", in any letter case, maps to `Region2.US`; every other country gives
     * `Region2.UNKNOWN`.
     */
    private fun providerForCountry(country: String): Region2 {
        val it = country.uppercase()
        return when (it) {
            "US" -> Region2.US
            else -> Region2.UNKNOWN
        }
    }

    /**
     * Keeps providers offering a language whose Android code equals the default locale's language.
     * For example, a locale with language "es" keeps only providers listing an "es" language.
     * Providers with no languages are excluded.
     */
    private fun filterProvidersByLanguage(providers: List<Region2>): List<Region2> {
        return providers.filter { provider ->
            if (provider.languages.isEmpty()) {
                false
            } else {
                provider.languages.any { language -> language.androidLanguageCode == defaultLocale().language }
            }
        }
    }

    /**
     * Succeeds only when exactly one provider remains after the language filter. With zero or
     * several left, the result comes from `providerForCountry`, so any guessed country other than
     * "US" yields `Region2.UNKNOWN` with whatever language `pickLanguage` picks.
     */
    private fun resolveGuessedProvider(
        guessProviderList: List<Region2>,
        guessedCountryCode: String
    ): ProviderLocale {
        val providers = filterProvidersByLanguage(guessProviderList)
        return if (providers.size == 1) {
            ProviderLocale(
                providerValue = providers[0],
                country = guessedCountryCode,
                language = providers[0].languages.first()
            )
        } else {
            var modGuessedCountryCode = guessedCountryCode

            // No single provider matches the locale language, so derive one from the country code.
            val fallbackProvider = providerForCountry(modGuessedCountryCode)
            val fallbackProviderLanguage = ProviderLanguage.pickLanguage(
                fallbackProvider,
                modGuessedCountryCode
            )
            ProviderLocale(
                providerValue = fallbackProvider,
                country = modGuessedCountryCode,
                language = fallbackProviderLanguage
            )
        }
    }

    /**
     * One provider for the country is used directly, and several are narrowed by
     * `resolveGuessedProvider`. None gives null, so `getDefaultProvider` moves on to the next
     * source.
     */
    private fun guessFromSimCountry(): ProviderLocale? {
        val networkCountryCode = getSimOrNetworkCountry()
        val letsGuessProvidersList = Region2.providersForCountry(networkCountryCode)

        return if (letsGuessProvidersList.size == 1) {
            ProviderLocale(
                providerValue = letsGuessProvidersList[0],
                country = networkCountryCode,
                language = letsGuessProvidersList[0].languages.first()
            )
        } else if (letsGuessProvidersList.size > 1) {
            resolveGuessedProvider(letsGuessProvidersList, networkCountryCode)
        } else {
            null
        }
    }

    /**
     * Picks the first language of the locale's provider that `findLanguage` maps back to the same
     * language for the locale's country. The locale's country is stored as the selection's
     * country. An unknown provider, or no such language, gives null.
     */
    private fun matchLocaleCountry(): ProviderLocale? {
        val localeCountryProvider = Region2.findProviderByLocale(defaultLocale())
        val result = if (localeCountryProvider != Region2.UNKNOWN) {
            localeCountryProvider.languages.firstNotNullOfOrNull { lang ->
                if (lang == ProviderLanguage.findLanguage(
                        lang.androidLanguageCode,
                        defaultLocale().country
                    )
                ) {
                    ProviderLocale(
                        providerValue = localeCountryProvider,
                        country = defaultLocale().country,
                        language = lang
                    )
                } else {
                    null
                }
            }
        } else {
            null
        }

        return result
    }

    /**
     * A null `TelephonyManager` or an empty SIM country falls through to the network country. If
     * both are missing, the result is an empty string.
     */
    private fun getSimOrNetworkCountry(): String =
        telephonyManager?.simCountryIso.orEmpty().ifEmpty {
            telephonyManager?.networkCountryIso.orEmpty()
        }

    val allProviders: List<Region2>
        get() = Region2.providers

    /**
     * `getDefaultProvider` runs on every read, before the check, even when the stored values end
     * up being used. If any of the three preferences is missing or invalid, the whole stored
     * selection is ignored.
     */
    val selectedProvider: ProviderLocale
        get() {
            val default = getDefaultProvider()
            return if (isConfigurationComplete()) {
                val country = countryCodePref().get()
                val providerId = Region2.findProviderById(providerIdPref().get())
                val language = providerLanguagePref().get()

                ProviderLocale(country = country, providerValue = providerId, language = language)
            } else {
                default
            }
        }

    /**
     * Matching is on exact lowercase pairs. For example, country "in" with "hi" gives "in-hi",
     * while "in" with "en" falls to the `else` branch and gives "in".
     */
    val localeCode: String
        get() {
            val provider = selectedProvider
            val (country, languageCode) =
                provider.country to provider.language.androidLanguageCode

            return when {
                country == "pr" && languageCode == "es" -> "pri"
                country == "gb" && languageCode == "en" -> "uk"
                country == "us" && languageCode == "es" -> "eeuu"
                country == "ng" && languageCode == "ha" -> "ng-ha"
                country == "in" && languageCode == "gu" -> "in-gu"
                country == "in" && languageCode == "hi" -> "in-hi"
                country == "in" && languageCode == "ta" -> "in-ta"
                country == "in" && languageCode == "mr" -> "in-mr"
                country == "in" && languageCode == "bn" -> "in-bn"
                else -> country
            }
        }

    /**
     * English always yields "eng", whatever the country. So for "gb" with "en", this returns
     * "eng", while `localeCode` itself returns "uk".
     */
    val currentLanguageCode: String
        get() {
            val selectedLocale = selectedProvider
            return if (selectedLocale.language == ProviderLanguage.EN) {
                "eng"
            } else {
                localeCode
            }
        }

    /**
     * The list is rebuilt on every call and then filtered. An empty `filterText` returns it
     * complete.
     */
    fun getFilteredLanguages(
        initialProviderId: Int,
        initialCountryCode: String,
        filterText: String
    ): List<Language> {
        val languages = buildLanguageList(initialProviderId, initialCountryCode)
        return filterLanguages(languages, filterText)
    }
}
