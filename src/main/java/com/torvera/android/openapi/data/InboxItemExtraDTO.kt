/*
 * Common supertype for inbox item targets, each exposing a string read from the JSON key type.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json

interface InboxItemExtraDTO {
    @Json(name = "type")
    val type: String
}
