/*
 * Carries a bookmark folder's name, serialized under the JSON key name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkFolderRequestBodyDTO(
    @Json(name = "name") val name: String
)
