/*
 * Holds one placeholder text, which must be present and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchBarPlaceholderDTO(

    @Json(name = "placeholder")
    val placeholder: String,
)
