/*
 * Nests the folder request under bookmark_folder, giving JSON shaped as {bookmark_folder: {name:
 * ...}}.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkFolderRequestBodyWrapperDTO(
    @Json(name = "bookmark_folder") val bookmarkFolder: BookmarkFolderRequestBodyDTO
)
