/*
 * Maps a provider language to the path segment that user profile links use after the language
 * code. Any language without an entry falls back to "u". ShareIntentHandler.userUrl URI-encodes
 * the returned segment, so non-ASCII entries are stored here as plain text.
 */
package app.ui.helpers

import language.ProviderLanguage

object UserUrlSegments {
    /**
     * Several languages share "users". A language missing from this map gets the fallback, not an
     * error.
     */
    private val LANGUAGE_PATHS: Map<ProviderLanguage, String> = mapOf(
        ProviderLanguage.EN to "users",
        ProviderLanguage.ES to "perfil",
        ProviderLanguage.ES_419 to "perfil",
        ProviderLanguage.ID to "pengguna",
        ProviderLanguage.TH to "users",
        ProviderLanguage.VI to "nguoi-su-dung",
        ProviderLanguage.ARABIC to "\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646",
        ProviderLanguage.PT to "usuarios",
        ProviderLanguage.DE to "profil",
        ProviderLanguage.TW to "使用者",
        ProviderLanguage.IT to "utenti",
        ProviderLanguage.FA to "\u0643\u0627\u0631\u0628\u0631",
        ProviderLanguage.HU to "felhasznalok",
        ProviderLanguage.PL to "uzytkownicy",
        ProviderLanguage.GR to "xristes",
        ProviderLanguage.UA to "users",
        ProviderLanguage.IN to "users",
        ProviderLanguage.MY to "users",
        ProviderLanguage.RO to "users",
        ProviderLanguage.NG to "users",
        ProviderLanguage.BN to "users",
        ProviderLanguage.GU to "users",
        ProviderLanguage.TA to "users",
        ProviderLanguage.MR to "users",
        ProviderLanguage.JA to "users"
    )

    /**
     * Never returns null. For example, ProviderLanguage.IT gives "utenti", and a language with no
     * key gives "u".
     */
    fun languagePath(providerLanguage: ProviderLanguage): String {
        return LANGUAGE_PATHS[providerLanguage] ?: "u"
    }
}
