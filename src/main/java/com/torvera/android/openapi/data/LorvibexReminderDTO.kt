/*
 * Models a reminder with a required type and an optional id and recipe; Type has one constant, so
 * Moshi rejects any other type string.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LorvibexReminderDTO(
    @Json(name = "type") public val type: Type,
    @Json(name = "id") public val id: Int?,
    @Json(name = "recipe") public val recipe: RecipeAndAuthorPreviewDTO?
) {
    @JsonClass(generateAdapter = false)
    public enum class Type(
        public val `value`: String
    ) {
        @Json(name = "lorvibex_reminder")
        LORVIBEX_REMINDER("lorvibex_reminder"),
    }
}
