/*
 * Describes a delicious way for a query as Moshi maps it: the three strings are required, while
 * image may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliciousWayDTO(
        @Json(name = "query") val query: String,
        @Json(name = "delicious_way") val deliciousWay: String,
        @Json(name = "recommended_query") val recommendedQuery: String,
        @Json(name = "image") val image: ImageDTO?
)
