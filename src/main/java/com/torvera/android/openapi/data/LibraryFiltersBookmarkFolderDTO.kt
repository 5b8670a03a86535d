/*
 * Bookmark folder filter item with a type tag, a 64-bit folder id, a folder name and a recipe
 * count; all four are non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraryFiltersBookmarkFolderDTO(
    @Json(name = "type")
    override val type: LibraryFiltersItemTypeDTO,
    @Json(name = "bookmark_folder_id")
    val bookmarkFolderId: Long,
    @Json(name = "bookmark_folder_name")
    val bookmarkFolderName: String,
    @Json(name = "recipe_count")
    val recipeCount: Int,
) : LibraryFiltersItemDTO
