/*
 * Search result item that carries its type and a list of premium banner entries, with a JSON
 * adapter generated by Moshi.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsPremiumBannerDTO(
    @Json(name = "type")
    override val type: SearchResultsItemTypeDTO,
    @Json(name = "result")
    val result: List<SearchResultsPremiumBannerItemDTO>
) : SearchResultsItemDTO
