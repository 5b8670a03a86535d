/*
 * Holds a "like" inbox entry: its type tag, a creation timestamp string and an optional user.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InboxItemLikeDTO(
    @Json(name = "type")
    override val type: String,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "user")
    val user: UserDTO?,
) : InboxItemExtraDTO
