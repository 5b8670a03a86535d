/*
 * Carries a uniform-scale quantity converter, read by a Moshi-generated adapter, with its amounts,
 * first-amount bounds and step held as BigDecimal.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * As a sealed subtype, it must be covered by exhaustive when-branches.
 */
@JsonClass(generateAdapter = true)
data class QuantityConverterUniformScaleDTO(
    @Json(name = "type") override val type: QuantityConverterTypeDTO,
    @Json(name = "format") val format: String,
    @Json(name = "amounts") val amounts: List<BigDecimal>,
    @Json(name = "first_amount_min") val firstAmountMin: BigDecimal,
    @Json(name = "first_amount_max") val firstAmountMax: BigDecimal,
    @Json(name = "step") val step: BigDecimal
) : QuantityConverterDTO
