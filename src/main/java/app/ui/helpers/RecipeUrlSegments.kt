/*
 * Maps a provider language to the path segment that recipe links use after the language code. Any
 * language without an entry falls back to "r". ShareIntentHandler.recipeUrl URI-encodes the
 * returned segment, so non-ASCII entries are stored here as plain text.
 */
package app.ui.helpers

import language.ProviderLanguage

object RecipeUrlSegments {
    /**
     * Several languages share "recipes". A language missing from this map gets the fallback, not
     * an error.
     */
    private val LANGUAGE_PATHS: Map<ProviderLanguage, String> = mapOf(
        ProviderLanguage.EN to "recipes",
        ProviderLanguage.ES to "recetas",
        ProviderLanguage.ES_419 to "recetas",
        ProviderLanguage.ID to "resep",
        ProviderLanguage.TH to "recipes",
        ProviderLanguage.VI to "cong-thuc",
        ProviderLanguage.ARABIC to "\u0648\u0635\u0641\u0627\u062a",
        ProviderLanguage.PT to "receitas",
        ProviderLanguage.DE to "rezepte",
        ProviderLanguage.TW to "食譜",
        ProviderLanguage.IT to "ricette",
        ProviderLanguage.FA to "\u062f\u0633\u062a\u0648\u0631 \u063a\u0630\u0627",
        ProviderLanguage.HU to "receptek",
        ProviderLanguage.PL to "przepisy",
        ProviderLanguage.GR to "sintages",
        ProviderLanguage.UA to "recipes",
        ProviderLanguage.IN to "recipes",
        ProviderLanguage.MY to "recipes",
        ProviderLanguage.RO to "recipes",
        ProviderLanguage.NG to "recipes",
        ProviderLanguage.BN to "recipes",
        ProviderLanguage.GU to "recipes",
        ProviderLanguage.TA to "recipes",
        ProviderLanguage.MR to "recipes",
        ProviderLanguage.JA to "recipes"
    )

    /**
     * Never returns null. For example, ProviderLanguage.DE gives "rezepte", and a language with no
     * key gives "r".
     */
    fun languagePath(providerLanguage: ProviderLanguage): String {
        return LANGUAGE_PATHS[providerLanguage] ?: "r"
    }
}
