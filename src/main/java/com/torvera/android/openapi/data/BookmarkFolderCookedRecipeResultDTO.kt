/*
 * Response envelope holding one required BookmarkFolderCookedRecipeDTO under the JSON key
 * "result".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkFolderCookedRecipeResultDTO(
    @Json(name = "result")
    val result: BookmarkFolderCookedRecipeDTO
)
