/*
 * Wraps one required PopularSearchPreviewHeaderDTO under the JSON key result, for Moshi.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSearchPreviewHeaderResultDTO(
    @Json(name = "result")
    val result: PopularSearchPreviewHeaderDTO
)
