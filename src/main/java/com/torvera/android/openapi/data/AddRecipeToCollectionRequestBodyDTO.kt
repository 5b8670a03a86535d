/*
 * Request body carrying a single required recipe ID under "recipe_id".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddRecipeToCollectionRequestBodyDTO(@Json(name = "recipe_id") val recipeId: String)
