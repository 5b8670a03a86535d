/*
 * Models one cooked reminder: its kind, numeric id and recipe preview, mapped to the JSON keys
 * type, id and recipe.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookedReminderDTO(
    @Json(name = "type") val type: CookedReminderType,
    @Json(name = "id") val id: Int,
    @Json(name = "recipe") val recipe: LibraryRecipePreviewDTO,
) {
    enum class CookedReminderType(
        val value: String,
    ) {
        @Json(name = "cooked_reminder")
        COOKED_REMINDER("cooked_reminder")
    }
}
