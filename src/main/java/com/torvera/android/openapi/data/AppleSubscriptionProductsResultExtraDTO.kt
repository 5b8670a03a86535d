/*
 * Carries one required list of strings, serialized under the JSON key free_trial_eligibility.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AppleSubscriptionProductsResultExtraDTO(
    @Json(name = "free_trial_eligibility")
    val freeTrialEligibility: List<String>,
)
