/*
 * Wraps a list of feature toggles together with a required extra object, and neither may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureToggleResultDTO(
    @Json(name = "result") val result: List<FeatureToggleDTO>,
    @Json(name = "extra") val extra: FeatureToggleResultExtraDTO,
)
