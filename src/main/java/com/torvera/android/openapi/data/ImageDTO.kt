/*
 * Describes an image as JSON gives it: a type tag, an id, a URL parsed into java.net.URI, and an
 * optional focus option that may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

@JsonClass(generateAdapter = true)
data class ImageDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "id")
    val id: String,
    @Json(name = "url")
    val url: URI,
    @Json(name = "focus_option")
    val focusOption: FocusOptionDTO?
) {

    /**
     * Only "images/image" is accepted; any other tag fails decoding.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "images/image")
        IMAGES_SLASH_IMAGE("images/image");
    }
}
