/*
 * Inbox item target with a type string, an integer id, and optional follower and followee users; a
 * generated Moshi adapter handles it.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InboxItemFollowDTO(
    @Json(name = "type")
    override val type: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "follower")
    val follower: UserDTO?,
    @Json(name = "followee")
    val followee: UserDTO?,
) : InboxItemExtraDTO
