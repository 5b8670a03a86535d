/*
 * Describes a video in its JSON form; audioEnabled is the only non-null property, and id and url
 * default to null when absent.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoDAO(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "thumbnail_url")
    val thumbnailUrl: String?,
    @Json(name = "audio_enabled")
    val audioEnabled: Boolean
)
