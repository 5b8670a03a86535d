/*
 * Holds the bookmark folder list read from the JSON member named result.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraryObvoZoResultDTO(
        @Json(name = "result") val result: List<BookmarkFolderDTO>
)
