/*
 * Carries one optional "after" string, which is null when it is missing.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelCursorDTO(
    @Json(name = "after") val after: String?
)
