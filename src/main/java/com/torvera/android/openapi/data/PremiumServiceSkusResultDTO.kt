/*
 * Pairs the list of premium SKUs under "result" with extra metadata under "extra"; both keys are
 * required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumServiceSkusResultDTO(
    @Json(name = "result")
    val result: List<PremiumServiceSkuDTO>,
    @Json(name = "extra")
    val extra: PremiumServiceSkusResultExtraDTO
)
