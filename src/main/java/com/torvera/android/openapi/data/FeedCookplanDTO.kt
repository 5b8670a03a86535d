/*
 * Feed item holding a cookplan's creation time as a string, its comment count and the owning
 * user's id, mapped from snake_case JSON keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedCookplanDTO(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "type")
    override val type: String,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "comments_count")
    val commentsCount: Int,
    @Json(name = "user_id")
    val userId: Int
) : FeedItemExtraDTO
