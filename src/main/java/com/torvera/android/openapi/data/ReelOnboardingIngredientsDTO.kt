/*
 * Holds the candidate ingredient names, required as a non-null list under
 * "candidate_ingredient_names".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelOnboardingIngredientsDTO(
    @Json(name = "candidate_ingredient_names")
    val candidateIngredientNames: List<String>,
)
