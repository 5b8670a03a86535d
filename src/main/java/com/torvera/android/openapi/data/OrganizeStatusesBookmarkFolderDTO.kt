/*
 * Bookmark-folder status item that maps five non-null properties, including the folder's Long id
 * and String name, to snake_case JSON keys; type fulfils OrganizeStatusesItemDTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizeStatusesBookmarkFolderDTO(
    @Json(name = "type")
    override val type: OrganizeStatusesItemTypeDTO,
    @Json(name = "added")
    val added: Boolean,
    @Json(name = "bookmark_folder_id")
    val bookmarkFolderId: Long,
    @Json(name = "bookmark_folder_name")
    val bookmarkFolderName: String,
    @Json(name = "recipe_count")
    val recipeCount: Int
) : OrganizeStatusesItemDTO
