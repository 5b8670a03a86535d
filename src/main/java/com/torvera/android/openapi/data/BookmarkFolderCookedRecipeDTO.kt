/*
 * Holds one required library recipe preview under the "library_recipe" JSON key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkFolderCookedRecipeDTO(
    @Json(name = "library_recipe")
    val libraryRecipe: LibraryRecipePreviewDTO
)
