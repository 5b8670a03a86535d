/*
 * Models a JSON object whose required "suggestion_types" array becomes a non-null list of strings.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalizedRelatedRecipesPreviewResultExtraDTO(
    @Json(name = "suggestion_types") val suggestionTypes: List<String>,
)
