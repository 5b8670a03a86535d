package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Character limit of a meal plan entry: text is the maximum length of its free text.
 */
@JsonClass(generateAdapter = true)
data class PlanCharacterLimitResultResultDTO(
    @Json(name = "text") val text: Int
)
