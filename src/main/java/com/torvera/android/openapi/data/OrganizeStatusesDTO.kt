/*
 * Pairs the list of status items, under the result key, with offset-pagination data under the
 * extra key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizeStatusesDTO(
    @Json(name = "result")
    val result: List<OrganizeStatusesItemDTO>,
    @Json(name = "extra")
    val extra: OffsetPaginationExtraDTO
)
