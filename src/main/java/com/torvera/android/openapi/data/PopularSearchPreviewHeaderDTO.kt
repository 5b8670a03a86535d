/*
 * Describes a header for the popular-search preview, pairing an image with title, subtitle and
 * call-to-action text. Every field is required, since none has a default.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSearchPreviewHeaderDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "image") val image: ImageDTO,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "call_to_action") val callToAction: String,
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "popular_search_preview_header")
        POPULAR_SEARCH_PREVIEW_HEADER("popular_search_preview_header")
    }
}
