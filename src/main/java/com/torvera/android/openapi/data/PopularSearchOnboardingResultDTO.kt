/*
 * Wraps a list of onboarding cards under the JSON key "result", which must be present and
 * non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSearchOnboardingResultDTO(
    @Json(name = "result") val result: List<PopularSearchOnboardingDTO>,
)
