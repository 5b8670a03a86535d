/*
 * Holds one recipe step attachment as sent in a request, with each property tied to its JSON key;
 * only audioEnabled has a default, so only it may be left out when the object is built.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeStepAttachmentRequestBodyDTO(
    @Json(name = "id") val id: Long?,
    @Json(name = "image_id") val imageId: String?,
    @Json(name = "position") val position: Int,
    @Json(name = "video_id") val videoId: String?,
    @Json(name = "_destroy") val destroy: Boolean,
    @Json(name = "audio_enabled") val audioEnabled: Boolean? = null,
)
