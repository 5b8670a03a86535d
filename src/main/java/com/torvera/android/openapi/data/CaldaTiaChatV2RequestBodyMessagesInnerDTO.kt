/*
 * Holds one chat message for a request body: a role limited to user or assistant, plus its text
 * and image-id content.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaldaTiaChatV2RequestBodyMessagesInnerDTO(
    @param:Json(name = "role")
    val role: Role,
    @param:Json(name = "content")
    val content: CaldaTiaChatV2RequestBodyMessagesInnerContentDTO
) {
    /**
     * Values: user,assistant
     */
    @JsonClass(generateAdapter = false)
    enum class Role(val value: String) {
        @Json(name = "user") USER("user"),
        @Json(name = "assistant") ASSISTANT("assistant")
    }
}
