/*
 * Holds two Int values mapped to the JSON keys "body" and "reply_body".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LorvibexCharacterLimitDTO(
    @Json(name = "body")
    val body: Int,
    @Json(name = "reply_body")
    val replyBody: Int
)
