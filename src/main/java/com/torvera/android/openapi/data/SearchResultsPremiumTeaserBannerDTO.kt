/*
 * Holds a premium teaser banner search result: the item type declared by SearchResultsItemDTO and
 * a required list of banner items.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsPremiumTeaserBannerDTO (

    @Json(name = "type")
    override val type: SearchResultsItemTypeDTO,

    @Json(name = "result")
    val result: List<SearchResultsPremiumTeaserBannerItemDTO>

) : SearchResultsItemDTO
