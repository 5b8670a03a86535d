/*
 * Wraps one required nested extra object as the JSON result model for Moshi.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseRecipeWithContextualMetadataResultDTO(
    @Json(name = "extra") val extra: BaseRecipeWithContextualMetadataResultExtraDTO,
)
