/*
 * Carries one tip section as a request body, serialized by a Moshi-generated adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi rejects JSON lacking _destroy, since destroy is non-null with no default, while absent
 * nullable keys become null.
 */
@JsonClass(generateAdapter = true)
data class TipSectionRequestBodyDTO(
    @param:Json(name = "id") val id: String?,
    @param:Json(name = "title") val title: String?,
    @param:Json(name = "description") val description: String?,
    @param:Json(name = "position") val position: Int?,
    @param:Json(name = "image_id") val imageId: String?,
    @param:Json(name = "video_id") val videoId: String?,
    @param:Json(name = "_destroy") val destroy: Boolean,
    @param:Json(name = "audio_enabled") val audioEnabled: Boolean? = null,
)
