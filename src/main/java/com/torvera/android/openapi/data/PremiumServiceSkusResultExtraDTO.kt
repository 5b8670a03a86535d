/*
 * Carries one required boolean, read from "eligible_for_free_trial", telling whether a free trial
 * applies.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumServiceSkusResultExtraDTO(
    @Json(name = "eligible_for_free_trial")
    val eligibleForFreeTrial: Boolean
)
