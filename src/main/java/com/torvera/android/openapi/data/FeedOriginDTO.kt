/*
 * Lists the feed origin values, each tied to its JSON string by @Json. toString returns that same
 * string.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class FeedOriginDTO(val value: String) {
    @Json(name = "from_your_network")
    FROM_YOUR_NETWORK("from_your_network"),

    @Json(name = "guest")
    GUEST("guest"),

    @Json(name = "new")
    NEW("new");

    override fun toString(): String = value

    companion object
}
