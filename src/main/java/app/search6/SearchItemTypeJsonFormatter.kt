/*
 * Serializes a search result item type with the shared Moshi adapter and strips the double quotes,
 * leaving the bare JSON name.
 */
package app.search6

import api.moshi.OpenApiMoshi
import com.torvera.android.openapi.data.SearchResultsItemTypeDTO

internal object SearchItemTypeJsonFormatter {
    fun formatItemType(enumItem: Enum<*>): CharSequence = OpenApiMoshi.moshi
        .adapter(SearchResultsItemTypeDTO::class.java)
        .toJson(enumItem as SearchResultsItemTypeDTO)
        .replace("\"", "")
}
