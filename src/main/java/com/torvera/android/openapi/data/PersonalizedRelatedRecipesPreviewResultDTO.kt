package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing a personalized related recipes' preview.
 *
 * @property result The personalized related recipes' preview.
 */
@JsonClass(generateAdapter = true)
public data class PersonalizedRelatedRecipesPreviewResultDTO(
    @Json(name = "result") public val result: List<RecipeAndAuthorPreviewDTO>,
    @Json(name = "extra") public val extra: PersonalizedRelatedRecipesPreviewResultExtraDTO,
)
