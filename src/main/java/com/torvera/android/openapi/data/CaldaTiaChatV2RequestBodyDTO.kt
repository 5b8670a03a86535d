/*
 * Top-level request body carrying a required JSON "messages" array, each element a
 * CaldaTiaChatV2RequestBodyMessagesInnerDTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaldaTiaChatV2RequestBodyDTO(
    @param:Json(name = "messages")
    val messages: List<CaldaTiaChatV2RequestBodyMessagesInnerDTO>
)
