/*
 * Holds a recommended collection feed item: id and type overriding FeedItemExtraDTO, a required
 * title and a list of items.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedRecommendedCollectionDTO(
    @Json(name = "id") override val id: Long,
    @Json(name = "type") override val type: String,
    @Json(name = "title") val title: String,
    @Json(name = "items") val items: List<FeedRecommendedCollectionItemDTO>
) : FeedItemExtraDTO
