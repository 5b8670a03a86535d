/*
 * Wraps one required SearchFeedbackDTO under the JSON key search_feedback.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFeedbackWrapperDTO(
    @Json(name = "search_feedback") val searchFeedback: SearchFeedbackDTO
)
