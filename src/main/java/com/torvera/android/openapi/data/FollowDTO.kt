/*
 * Describes a follow relation: a required type and id, plus optional follower and followee users.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowDTO(
    @Json(name = "type")
    val type: Type,

    @Json(name = "id")
    val id: Int,

    @Json(name = "follower")
    val follower: UserDTO?,

    @Json(name = "followee")
    val followee: UserDTO?,
) {
    enum class Type(private val value: String) {
        @Json(name = "follow") FOLLOW("follow"),
    }
}
