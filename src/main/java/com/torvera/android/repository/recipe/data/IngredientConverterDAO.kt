/*
 * Describes a quantity converter: an optional type and format, a list of amounts, and the required
 * BigDecimal values firstAmountMin, firstAmountMax and step.
 */
package com.torvera.android.repository.recipe.data

import com.torvera.android.openapi.data.QuantityConverterTypeDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Only amounts has a default, so type and format must still be passed, though either may be null.
 */
@JsonClass(generateAdapter = true)
data class IngredientConverterDAO(
    @Json(name = "type") public val type: QuantityConverterTypeDTO?,
    @Json(name = "format") public val format: String?,
    @Json(name = "amounts") public val amounts: List<BigDecimal> = emptyList(),
    @Json(name = "firstAmountMin") public val firstAmountMin: BigDecimal,
    @Json(name = "firstAmountMax") public val firstAmountMax: BigDecimal,
    @Json(name = "step") public val step: BigDecimal,
)
