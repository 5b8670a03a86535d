/*
 * Carries a single ingredient name, read from the required JSON key "ingredient".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class SearchIngredientDTO(
    @Json(name = "ingredient")
    val ingredient: String
)
