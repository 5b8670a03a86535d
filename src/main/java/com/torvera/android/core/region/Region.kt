package com.torvera.android.core.region

import android.content.res.Configuration
import language.ProviderLanguage
import language.Region2
import java.util.Locale

/**
 * A language that a provider ([providerId], language.Region2) serves, with the countries it serves it in, as the older
 * region list groups them. [code] names the language's own entry for a country it does not list.
 */
class Region(val providerId: Int, private val language: ProviderLanguage) {
    val code: String get() = language.name.lowercase(Locale.ROOT)
    val languageCode: String get() = language.androidLanguageCode
    val countryCodes: Array<String> get() = language.countryCodes.toTypedArray()
    val locale: Locale get() = Locale(languageCode)

    companion object {
        /** Every language of every provider, in the providers' order. */
        val all: List<Region>
            get() = Region2.providers.flatMap { provider -> provider.languages.map { Region(provider.providerId, it) } }

        /** The provider's first language (the first provider's for an unknown id). */
        fun fromId(providerId: Int): Region = all.firstOrNull { it.providerId == providerId } ?: all.first()

        fun createConfiguration(locale: Locale) = Configuration().apply { setLocale(locale) }

        fun getCountryDisplayName(countryCode: String, languageCode: String) = Region2.regionDisplayName(countryCode, languageCode)

        fun getLanguageDisplayName(languageCode: String) = Region2.languageLocalName(languageCode)

        fun getLanguageName(languageCode: String) = Region2.languageEnglishName(languageCode)

        fun getLanguageAlias(languageCode: String) =
            ProviderLanguage.entries.firstOrNull { it.androidLanguageCode == languageCode && it.customLanguageName.isNotEmpty() }?.customLanguageName.orEmpty()

        fun getCountryName(countryCode: String) = Region2.englishNameFor(countryCode)

        fun getCountryAlias(countryCode: String) = Region2.localNameFor(countryCode)
    }
}
