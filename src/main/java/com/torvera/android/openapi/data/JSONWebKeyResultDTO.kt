/*
 * Holds the list of web keys read from the JSON member named keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JSONWebKeyResultDTO(@Json(name = "keys") val propertyKeys: List<JSONWebKeyDTO>)
