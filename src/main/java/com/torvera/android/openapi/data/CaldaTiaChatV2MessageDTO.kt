/*
 * Models one chat message whose role must be the single enum value assistant. Any other role
 * string fails decoding, and content holds the message text.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CaldaTiaChatV2MessageDTO(
    @Json(name = "role") public val role: Role,
    @Json(name = "content") public val content: CaldaTiaChatV2MessageContentDTO,
) {
    @JsonClass(generateAdapter = false)
    public enum class Role(
        public val `value`: String,
    ) {
        @Json(name = "assistant") ASSISTANT("assistant"),
    }
}
