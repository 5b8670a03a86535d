/*
 * Models one cooking-history entry that Moshi reads from a JSON object with snake_case keys;
 * cookplanStatus is the only property that may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookingHistoryDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "id")
    val id: Int,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "last_cooked_at")
    val lastCookedAt: String,
    @Json(name = "times_cooked")
    val timesCooked: Int,
    @Json(name = "cookplan_status")
    val cookplanStatus: String?,
    @Json(name = "recipe")
    val recipe: RecipeDTO,
) {
    enum class Type(private val value: String) {

        /**
         * Only the JSON string "cooking_history" maps to this constant; Moshi rejects any other
         * type value.
         */
        @Json(name = "cooking_history")
        COOKING_HISTORY("cooking_history")
    }
}
