/*
 * Outer envelope holding one required SearchQueryWrapperDTO under "result".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchQueryWrapperResultDTO(
    @Json(name = "result")
    val result: SearchQueryWrapperDTO
)
