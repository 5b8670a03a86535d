/*
 * Holds the count of cooked recipes, read from and written to the JSON key cooked_recipes_count.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookedRecipesResultExtraDTO(
    @Json(name = "cooked_recipes_count") val cookedRecipesCount: Int
)
