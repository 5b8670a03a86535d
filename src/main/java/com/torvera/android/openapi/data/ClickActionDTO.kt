/*
 * Two click actions, reply and root, mapped to JSON through their @Json names, with toString
 * giving the wire string.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ClickActionDTO(val value: String) {
    @Json(name = "reply")
    REPLY("reply"),
    @Json(name = "root")
    ROOT("root");
    
    override fun toString(): String = value

    companion object {
    }
}
