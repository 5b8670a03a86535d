/*
 * Shares the id, body, created_at, edited_at and user keys with LorvibexDTO and has no
 * replying_once_by_the_author. Body and edited_at may be null, and its generated adapter requires
 * the rest.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Carries one required image instead of attachments and recipe; type must be "lorvibex_preview",
 * unlike LorvibexDTO.
 */
@JsonClass(generateAdapter = true)
data class LorvibexPreviewDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "id")
    val id: Long,
    @Json(name = "body")
    val body: String?,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "edited_at")
    val editedAt: String?,
    @Json(name = "user")
    val user: UserThumbnailDTO,
    @Json(name = "image")
    val image: ImageDTO,
) {
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "lorvibex_preview")
        LORVIBEX_PREVIEW("lorvibex_preview"),
    }
}
