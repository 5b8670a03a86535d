package com.torvera.android.entity.recipe

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * How a quantity (an ingredient's or the recipe's servings) is rescaled when the servings change.
 * format holds the text with {{numeric_value}} / {{fraction_value}} placeholders; sourceQuantity
 * is the text as the author wrote it. The rules live in IngredientConverterKt.kt.
 */
sealed class IngredientConverter : Parcelable {
    abstract val format: String
    abstract val sourceQuantity: String

    /** Amounts that change by step; only the first one is kept within [firstAmountMin, firstAmountMax]. */
    @Parcelize
    data class IngredientConverterConstant(
        override val format: String,
        override val sourceQuantity: String,
        val amounts: List<BigDecimal>,
        val firstAmountMin: BigDecimal,
        val firstAmountMax: BigDecimal,
        val step: BigDecimal
    ) : IngredientConverter()

    /** Amounts that all scale with the first one. */
    @Parcelize
    data class IngredientConverterUniformScale(
        override val format: String,
        override val sourceQuantity: String,
        val amounts: List<BigDecimal>,
        val firstAmountMin: BigDecimal,
        val firstAmountMax: BigDecimal,
        val step: BigDecimal
    ) : IngredientConverter()

    /** A fixed list of factors; defaultIndex is the one that gives the original servings. */
    @Parcelize
    data class IngredientConverterMultiplier(
        override val format: String,
        override val sourceQuantity: String,
        val multipliers: List<BigDecimal>,
        val defaultIndex: Int
    ) : IngredientConverter()
}
