/*
 * Wraps one required text string sent as the JSON text field.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GarsaFenTextsRequestBodyDTO(
    @Json(name = "text")
    val text: String
)
