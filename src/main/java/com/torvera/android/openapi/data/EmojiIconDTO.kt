package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents an emoji icon
 *
 * @property[type] Always be "chime/emoji_icon"
 * @property[value] The string value of the emoji
 */
@JsonClass(generateAdapter = true)
data class EmojiIconDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "value")
    val value: String
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "chime/emoji_icon")
        CHIME_SLASH_EMOJI_ICON("chime/emoji_icon")
    }
}
