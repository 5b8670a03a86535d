/*
 * Carries the plain text of one chat message; text is required and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CaldaTiaChatV2MessageContentDTO(
    @Json(name = "text") public val text: String,
)
