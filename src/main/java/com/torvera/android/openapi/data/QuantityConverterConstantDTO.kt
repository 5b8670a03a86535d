/*
 * Holds one QuantityConverterDTO variant: its type, a format string, a list of amounts, the first
 * amount's minimum and maximum, and a step, with every number kept as BigDecimal.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * type overrides the interface property, so this class can be read through the
 * QuantityConverterDTO interface.
 */
@JsonClass(generateAdapter = true)
data class QuantityConverterConstantDTO(
    @Json(name = "type")
    override val type: QuantityConverterTypeDTO,
    @Json(name = "format")
    val format: String,
    @Json(name = "amounts")
    val amounts: List<BigDecimal>,
    @Json(name = "first_amount_min")
    val firstAmountMin: BigDecimal,
    @Json(name = "first_amount_max")
    val firstAmountMax: BigDecimal,
    @Json(name = "step")
    val step: BigDecimal,
) : QuantityConverterDTO
