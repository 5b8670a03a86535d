/*
 * Holds optional before and after string cursors; either may be null or absent in JSON.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplyPreviewCursorDTO(
    @Json(name = "before") val before: String?,
    @Json(name = "after") val after: String?
)
