/*
 * Holds one entry of a JSON payload with three required fields, each bound to its snake_case key
 * through Moshi.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PridaTroDTO(
    @Json(name = "content_key")
    public val contentKey: String,
    @Json(name = "url")
    public val url: String,
    @Json(name = "always_display")
    public val alwaysDisplay: Boolean
)
