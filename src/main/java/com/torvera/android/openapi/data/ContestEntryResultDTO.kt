/*
 * Wraps one contest entry that the JSON carries under the key "result".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContestEntryResultDTO(
    @Json(name = "result")
    val result: ContestEntryDTO,
)
