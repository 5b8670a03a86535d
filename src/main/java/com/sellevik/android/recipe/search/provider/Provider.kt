package com.sellevik.android.recipe.search.provider

import language.ProviderLanguage

/**
 * The older version's providers: a language in its country. [language] is the app's own for it, null where the app
 * serves the language no more (Danish, Russian); UNKNOWN is no provider picked.
 */
enum class Provider(val language: ProviderLanguage?, val country: String) {
    UNKNOWN(null, ""),
    ENGLISH(ProviderLanguage.EN, "gb"),
    SPAIN(ProviderLanguage.ES, "es"),
    INDONESIA(ProviderLanguage.ID, "id"),
    THAILAND(ProviderLanguage.TH, "th"),
    VIETNAM(ProviderLanguage.VI, "vn"),
    FRANCE(ProviderLanguage.FR, "fr"),
    MENA(ProviderLanguage.ARABIC, "lb"),
    BRAZIL(ProviderLanguage.PT, "br"),
    TAIWAN(ProviderLanguage.TW, "tw"),
    ITALY(ProviderLanguage.IT, "it"),
    IRAN(ProviderLanguage.FA, "ir"),
    HUNGARY(ProviderLanguage.HU, "hu"),
    DENMARK(null, "dk"),
    POLAND(ProviderLanguage.PL, "pl"),
    GREECE(ProviderLanguage.GR, "gr"),
    RUSSIA(null, "ru");

    companion object {
        /** The providers the app serves, in a list the caller may reorder. */
        fun all(): MutableList<Provider> = entries.filter { it.language != null }.toMutableList()

        fun of(language: ProviderLanguage): Provider = entries.firstOrNull { it.language == language } ?: UNKNOWN
    }
}
