/*
 * Bookmark status item whose properties map to snake_case JSON keys; every field is non-null, and
 * type fulfils the OrganizeStatusesItemDTO contract.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizeStatusesBookmarkDTO(
    @Json(name = "type")
    override val type: OrganizeStatusesItemTypeDTO,
    @Json(name = "added")
    val added: Boolean,
    @Json(name = "recipe_count")
    val recipeCount: Int,
    @Json(name = "saved_in_any_folder")
    val savedInAnyFolder: Boolean,
    @Json(name = "saved_folder_count")
    val savedFolderCount: Int
) : OrganizeStatusesItemDTO
