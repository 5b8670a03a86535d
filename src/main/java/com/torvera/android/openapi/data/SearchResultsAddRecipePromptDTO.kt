/*
 * A search result item whose only content is its item type, read from the JSON key type.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchResultsAddRecipePromptDTO(
    @Json(name = "type")
    override val type: SearchResultsItemTypeDTO
): SearchResultsItemDTO
