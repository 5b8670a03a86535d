/*
 * Holds one chat suggestion: required content and annotation strings plus an optional waiting
 * message under "waiting_message".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaldaTiaChatV2SuggestionDTO(
    @Json(name = "content")
    val content: String,
    @Json(name = "annotation")
    val annotation: String,
    @Json(name = "waiting_message")
    val waitingMessage: String?,
)
