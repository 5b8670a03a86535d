/*
 * Holds one bookmark folder's id, name and recipe count, mapped from snake_case JSON keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkFolderDTO(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "recipes_count") val recipesCount: Int
)
