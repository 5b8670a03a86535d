/*
 * Holds one deleted lorvibex as Moshi maps it: id, createdAt, user and image are required, while
 * body and editedAt may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletedRecipeLorvibexDTO(
        @Json(name = "id") val id: Int,
        @Json(name = "body") val body: String?,
        @Json(name = "created_at") val createdAt: String,
        @Json(name = "edited_at") val editedAt: String?,
        @Json(name = "user") val user: UserThumbnailDTO,
        @Json(name = "image") val image: ImageDTO
)
