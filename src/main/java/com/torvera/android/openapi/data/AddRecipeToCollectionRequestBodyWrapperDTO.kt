/*
 * Wraps the recipe entry under a "recipe_collection_entry" key, giving the nested request JSON
 * shape.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddRecipeToCollectionRequestBodyWrapperDTO(@Json(name = "recipe_collection_entry")
        val recipeCollectionEntry: AddRecipeToCollectionRequestBodyDTO)
