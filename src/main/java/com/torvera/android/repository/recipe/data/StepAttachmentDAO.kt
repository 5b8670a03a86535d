/*
 * Describes one media attachment of a recipe step in its JSON form. Only id and mediaType are
 * non-null, and position is the only parameter with a default.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StepAttachmentDAO(
    @Json(name = "id")
    val id: String,
    @Json(name = "position")
    val position: Int? = null,
    @Json(name = "image")
    val image: ImageDAO?,
    @Json(name = "image_id")
    val imageId: String?,
    @Json(name = "video_id")
    val videoId: String?,
    @Json(name = "_destroy")
    val isDeleted: Boolean?,
    @Json(name = "video")
    val video: VideoDAO?,
    @Json(name = "media_type")
    val mediaType: MediaType
) {
    /**
     * Read and written as the strings "video" and "image".
     */
    enum class MediaType {
        @Json(name = "video")
        VIDEO,

        @Json(name = "image")
        IMAGE
    }
}
