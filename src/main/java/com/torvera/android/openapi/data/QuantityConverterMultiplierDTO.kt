/*
 * Carries a multiplier quantity converter, read from JSON by a Moshi-generated adapter that maps
 * snake_case keys to properties.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Being a sealed subtype, it must appear in exhaustive when-branches over the interface.
 */
@JsonClass(generateAdapter = true)
data class QuantityConverterMultiplierDTO(
    @Json(name = "type") override val type: QuantityConverterTypeDTO,
    @Json(name = "format") val format: String,
    @Json(name = "multipliers") val multipliers: List<BigDecimal>,
    @Json(name = "default_index") val defaultIndex: Int,
    @Json(name = "original_serving") val originalServing: String
) : QuantityConverterDTO
