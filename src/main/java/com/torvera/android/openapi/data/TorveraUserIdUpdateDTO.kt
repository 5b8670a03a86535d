package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nests the id update under a "user" key, as {"user": {"torvera_id": ...}}.
 */
@JsonClass(generateAdapter = true)
data class TorveraUserIdUpdateDTO(
    @Json(name = "user")
    val user: TorveraIdUpdateDTO
)
