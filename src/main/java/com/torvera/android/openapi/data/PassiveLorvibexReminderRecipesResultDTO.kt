package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class holding the recipes of a passive lorvibex reminder result.
 *
 * @property result The list of RecipeAndAuthorPreviewDTO in the result.
 */
@JsonClass(generateAdapter = true)
public data class PassiveLorvibexReminderRecipesResultDTO(
    @Json(name = "result") val result: List<RecipeAndAuthorPreviewDTO>,
)
