/*
 * Wraps a CaldaTiaChatV2DTO under the required JSON key "result".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaldaTiaChatV2ResultDTO(
    @param:Json(name = "result")
    val result: CaldaTiaChatV2DTO
)
