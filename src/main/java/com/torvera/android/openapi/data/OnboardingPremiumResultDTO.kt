/*
 * Wraps the premium onboarding content under a required result key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingPremiumResultDTO(
    @Json(name = "result")
    val result: OnboardingPremiumDTO
)
