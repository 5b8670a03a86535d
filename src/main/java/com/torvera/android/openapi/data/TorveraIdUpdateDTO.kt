package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Written as {"torvera_id": ...}. The id must be a non-null string.
 */
@JsonClass(generateAdapter = true)
data class TorveraIdUpdateDTO(
    @Json(name = "torvera_id")
    val torveraId: String
)
