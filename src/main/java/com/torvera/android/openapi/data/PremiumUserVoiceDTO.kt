package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Models one user-voice entry; every property is required and non-null, so a missing or null key
 * fails parsing.
 */
@JsonClass(generateAdapter = true)
data class PremiumUserVoiceDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "id")
    val id: Int,
    @Json(name = "user")
    val user: UserThumbnailDTO,
    @Json(name = "premium_since")
    val premiumSince: Int,
    @Json(name = "comment")
    val comment: String
) {
    /**
     * Its one constant maps the wire string premium_user_voice; any other type string fails to
     * parse.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "premium_user_voice")
        PREMIUM_USER_VOICE("premium_user_voice"),
    }
}
