/*
 * Models a JSON object with two nullable string fields, find_method and timestamp, either of which
 * may be absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeVisitRequestBodyDTO(
    @Json(name ="find_method") val findMethod: String?,
    @Json(name ="timestamp") val timestamp: String?
)
