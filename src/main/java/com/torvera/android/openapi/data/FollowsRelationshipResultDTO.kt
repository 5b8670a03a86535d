/*
 * Wraps one required FollowRelationshipDTO under the JSON key "result".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowsRelationshipResultDTO(
    @Json(name = "result") val result: FollowRelationshipDTO
)
