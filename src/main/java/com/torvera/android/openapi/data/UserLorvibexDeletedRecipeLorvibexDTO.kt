/*
 * Models one UserLorvibexDTO variant with snake_case JSON keys. Moshi generates its adapter, which
 * rejects a missing or null value for each non-nullable property, while body and editedAt accept
 * null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLorvibexDeletedRecipeLorvibexDTO(

    @Json(name = "type")
    override val type: UserLorvibexTypeDTO,

    @Json(name = "id")
    val id: Int,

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
) : UserLorvibexDTO
