/*
 * Describes a snippet with a fixed type tag and an optional title and image.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModerationSnippetDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "title") val title: String?,
    @Json(name = "image") val image: ImageDTO?,
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "moderation/snippet")
        MODERATION_SLASH_SNIPPET(value = "moderation/snippet"),
    }
}
