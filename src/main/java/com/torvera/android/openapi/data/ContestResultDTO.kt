/*
 * Holds a ContestDTO read from or written to the JSON key "result".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContestResultDTO(
    @Json(name = "result")
    val result: ContestDTO
)
