/*
 * Nests the request body as one object under the "bookmark_folder_cooked_recipe" JSON key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkFolderCookedRecipeRequestBodyWrapperDTO(
    @Json(name = "bookmark_folder_cooked_recipe")
    val bookmarkFolderCookedRecipe: BookmarkFolderCookedRecipeRequestBodyDTO
)
