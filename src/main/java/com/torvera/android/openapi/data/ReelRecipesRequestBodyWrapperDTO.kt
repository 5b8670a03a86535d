/*
 * Envelope that nests the request body under the single required key data_for_prediction.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelRecipesRequestBodyWrapperDTO(
    @Json(
        name = "data_for_prediction"
    )
    val dataForPrediction: ReelRecipesRequestBodyDTO,
)
