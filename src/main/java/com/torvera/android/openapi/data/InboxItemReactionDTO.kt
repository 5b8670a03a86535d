/*
 * Models a reaction inbox item with an emoji, a creation time and the reacting user, mapped to
 * snake_case JSON keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InboxItemReactionDTO(
    @Json(name = "type") override val type: String,
    @Json(name = "id") val id: Long,
    @Json(name = "emoji") val emoji: String,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "user") val user: UserThumbnailDTO
) : InboxItemExtraDTO
