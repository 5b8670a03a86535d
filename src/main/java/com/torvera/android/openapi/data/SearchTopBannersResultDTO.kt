/*
 * Moshi codegen parses the JSON "result" array into banner items; a null or missing array fails.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTopBannersResultDTO(
    @Json(name = "result") val result: List<SearchTopBannerItemDTO>,
)
