/*
 * Events the region selection screen sends to its view model: screen start, back navigation, a
 * chosen provider, country and language, and filter text edits.
 */
package com.torvera.android.settings.regionselection

sealed class RegionSelectionAction {
    data object ViewInitialized : RegionSelectionAction()
    data object OnBackPressed : RegionSelectionAction()
    data class ItemSelected(
        val providerId: Int,
        val countryCode: String,
        val languageCode: String
    ) : RegionSelectionAction()
    data class FilterByText(val text: String) : RegionSelectionAction()
}
