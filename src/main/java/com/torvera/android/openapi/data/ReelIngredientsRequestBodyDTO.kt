/*
 * Holds the chosen ingredient names, sent as a selected_ingredient_names JSON array.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelIngredientsRequestBodyDTO(
    @Json(name = "selected_ingredient_names")
    val selectedIngredientNames: List<String>
)
