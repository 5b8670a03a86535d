/*
 * Describes one step attachment read from JSON: a fixed type tag, a numeric id, a media kind, and
 * optional image and video objects.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StepAttachmentDTO(
    @Json(name = "type")
    public val type: Type,
    @Json(name = "id")
    public val id: Long,
    @Json(name = "image")
    public val image: ImageDTO?,
    @Json(name = "media_type")
    public val mediaType: MediaType,
    @Json(name = "video")
    public val video: VideoDTO?
) {
    /**
     * Moshi decodes these constants by their Json names, so any type string other than
     * step_attachment fails to parse.
     */
    @JsonClass(generateAdapter = false)
    public enum class Type(
        private val `value`: String
    ) {
        @Json(name = "step_attachment")
        STEP_ATTACHMENT("step_attachment"),
    }

    @JsonClass(generateAdapter = false)
    public enum class MediaType(
        private val `value`: String
    ) {
        @Json(name = "video")
        VIDEO("video"),
        @Json(name = "image")
        IMAGE("image"),
    }
}
