/*
 * Wraps a non-null list of keyword strings, serialized by Moshi under the JSON key keywords.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteSearchHistoryRequestDTO(
    @Json(name = "keywords") val keywords: List<String>,
)
