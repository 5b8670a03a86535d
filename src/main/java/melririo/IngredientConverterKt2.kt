/*
 * Turns an ingredient converter's amounts into quantity text for a changed serving size, either by
 * stepping an offset or by multiplying by a factor. Constant shifts every amount by step times
 * offset, and UniformScale shifts the first amount and scales the rest by the same ratio.
 * Multiplier picks a value from multipliers at defaultIndex plus offset. Values are rounded to
 * quarters and written into format by fillPlaceholders as decimals or mixed fractions, while the
 * bound checks and scaleRatio reuse the same offset arithmetic.
 */
package melririo

import com.torvera.android.entity.recipe.IngredientConverter
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Arithmetic mean kept to 10 decimal places, e.g. [1, 2] -> 1.5000000000. Returns null for an
 * empty list so callers bail out instead of dividing by zero.
 */
private fun average(list: List<BigDecimal>): BigDecimal? {
    if (list.isEmpty()) return null
    return list.reduce { acc, bd -> acc + bd }
        .divide(BigDecimal.valueOf(list.size.toLong()), 10, RoundingMode.HALF_UP)
}

/**
 * Each amount fills whichever of the two tokens comes first in the remaining text, so amounts map
 * to placeholders left to right whatever their kind. Extra amounts are dropped and unmatched
 * tokens stay in the output. Every value is rounded to a quarter first, e.g. 1.37 becomes "1.25"
 * or "1 1/4".
 */
private fun fillPlaceholders(
    format: String,
    amounts: List<BigDecimal>,
): String {
    var remaining = format
    amounts.forEach { amount ->
        val numIdx = remaining.indexOf("{{numeric_value}}")
        val fracIdx = remaining.indexOf("{{fraction_value}}")
        remaining =
            when {
                // When both tokens remain, the one earlier in the text is filled.
                numIdx >= 0 && fracIdx >= 0 ->
                    if (numIdx < fracIdx) {
                        // String.replaceFirst substitutes only the first occurrence of the token.
                        // nearestQuarter returns scale 2, so stripping zeros turns 1.50
                        // into "1.5" and 2.00 into "2".
                        remaining.replaceFirst(
                            "{{numeric_value}}",
                            nearestQuarter(amount).stripTrailingZeros().toPlainString(),
                        )
                    } else {
                        remaining.replaceFirst("{{fraction_value}}", nearestQuarter(amount).toFloat().toFractionText())
                    }
                numIdx >= 0 ->
                    remaining.replaceFirst(
                        "{{numeric_value}}",
                        nearestQuarter(amount).stripTrailingZeros().toPlainString(),
                    )
                fracIdx >= 0 ->
                    remaining.replaceFirst("{{fraction_value}}", nearestQuarter(amount).toFloat().toFractionText())
                else -> remaining
            }
    }
    return remaining
}

// Float to mixed fraction text
// 0.5      -> "1/2"
// 1.0      -> "1"
// 1.0625   -> "1 1/16"
// 3.0      -> "3"
// 0.0      -> "0"
private fun Float.toFractionText(): String {
    var v = this
    var scale = 1

    // Multiplies by 10 until the value is whole, so scale becomes a power-of-ten denominator, e.g.
    // 0.75 -> 75 over 100. Its only caller passes quarter values, so this stops after at most two
    // rounds.
    while (abs(v - v.roundToInt()) > 1e-6) {
        v *= 10
        scale *= 10
    }

    val n = v.roundToInt()
    val d = scale

    // Dividing both parts by the gcd turns 75/100 into 3/4 and 125/100 into 5/4. Zero keeps scale
    // 1, and gcd(0, 1) = 1.
    val gcd =
        BigInteger.valueOf(n.toLong())
            .gcd(BigInteger.valueOf(d.toLong()))
            .toInt()

    val num = (n / gcd).toFloat().toInt()
    val den = d / gcd

    // Splits the improper fraction into whole and remainder parts: 5/4 gives whole 1 and remainder
    // 1, printed as "1 1/4".
    val whole = num / den
    val remainder = num % den

    return when {
        whole == 0 && remainder == 0 ->
            "0"

        whole == 0 ->
            "$remainder/$den"

        remainder == 0 ->
            "$whole"

        else ->
            "$whole $remainder/$den"
    }
}

/**
 * [offset] 段階分ずらした各 amount を返す。Multiplier は空リストを返す。
 */
fun IngredientConverter.scaledAmounts(
    offset: Int,
): List<BigDecimal> =
    when (val converter = this) {
        is IngredientConverter.IngredientConverterConstant ->
            converter.amounts.map { it + converter.step * BigDecimal.valueOf(offset.toLong()) }

        is IngredientConverter.IngredientConverterUniformScale -> {
            // A missing or non-positive first amount yields an empty list, because the other
            // amounts are scaled relative to it.
            val firstBase =
                converter.amounts.firstOrNull()?.takeIf { it > BigDecimal.ZERO }
                    ?: return emptyList()
            val firstScaled = firstBase + converter.step * BigDecimal.valueOf(offset.toLong())
            // firstBase からの比率で残りの amount をスケールする。
            val ratio = if (firstBase != BigDecimal.ZERO) firstScaled.divide(firstBase, 10, RoundingMode.HALF_UP) else BigDecimal.ZERO
            // The first amount is returned unrounded and the rest are rounded to quarters. For
            // example, amounts [2, 3] with step 0.5 and offset 2 give first 3 and ratio 1.5, so
            // the result is [3, 4.50].
            listOf(firstScaled) +
                converter.amounts.drop(1).map { amount ->
                    nearestQuarter(amount * ratio)
                }
        }

        is IngredientConverter.IngredientConverterMultiplier ->
            emptyList()
    }

/**
 * 各 amount に [factor] を掛けて 1/4 単位で丸めたリストを返す。Multiplier は空リストを返す。
 */
private fun multiplyAmounts(
    converter: IngredientConverter,
    factor: BigDecimal,
): List<BigDecimal> =
    when (converter) {
        is IngredientConverter.IngredientConverterConstant -> converter.amounts.map { nearestQuarter(it * factor) }
        is IngredientConverter.IngredientConverterUniformScale -> converter.amounts.map { nearestQuarter(it * factor) }
        is IngredientConverter.IngredientConverterMultiplier -> emptyList()
    }

/**
 * offset 0 の量に対する [newOffset] の量の比率を返す。
 *
 * - Constant: 各 amount の平均の比率。
 * - UniformScale: 先頭の amount の比率。
 * - Multiplier: `multiplier[sourceIndex + newOffset]` の値。
 * - 比率を求められない場合は null を返す。
 */
fun IngredientConverter.scaleRatio(
    newOffset: Int,
): BigDecimal? {
    // Offset 0 gives the base amounts, so both lists come from the same formula; for Multiplier
    // both are empty and unused.
    val beforeAmounts = scaledAmounts(0)
    val afterAmounts = scaledAmounts(newOffset)
    return when (val converter = this) {
        is IngredientConverter.IngredientConverterMultiplier -> {
            // Multiplier は scaledAmounts が常に空なので、index の値をそのまま返す。
            converter.multipliers.getOrNull(converter.defaultIndex + newOffset)
        }
        is IngredientConverter.IngredientConverterConstant -> {
            if (beforeAmounts.isEmpty() || afterAmounts.isEmpty()) return null
            val beforeAvg = average(beforeAmounts) ?: return null
            val afterAvg = average(afterAmounts) ?: return null
            // Example: amounts [1, 3], step 1 and newOffset 2 give averages 2 and 4, so the ratio
            // is 2 at scale 10. A zero base average returns null instead of dividing.
            if (beforeAvg.signum() == 0) null else afterAvg.divide(beforeAvg, 10, RoundingMode.HALF_UP)
        }
        is IngredientConverter.IngredientConverterUniformScale -> {
            // 比率は先頭の amount 同士の比。
            val beforeFirst = beforeAmounts.firstOrNull()
            val afterFirst = afterAmounts.firstOrNull()
            // Example: first amount 2, step 0.5 and newOffset 2 give 3 / 2 = 1.5.
            if (beforeFirst == null || afterFirst == null || beforeFirst == BigDecimal.ZERO) {
                null
            } else {
                afterFirst.divide(beforeFirst, 10, RoundingMode.HALF_UP)
            }
        }
    }
}

/** offset 指定のフォーマット。sourceIndex からの相対 offset で amount を再構成する。 */
fun IngredientConverter.formatAtOffset(
    offset: Int,
): String {
    // Offset 0 returns sourceQuantity as it is, skipping quarter rounding and placeholder filling.
    if (offset == 0) return sourceQuantity
    return when (val converter = this) {
        is IngredientConverter.IngredientConverterConstant ->
            fillPlaceholders(converter.format, converter.scaledAmounts(offset))
        is IngredientConverter.IngredientConverterUniformScale ->
            fillPlaceholders(converter.format, converter.scaledAmounts(offset))
        is IngredientConverter.IngredientConverterMultiplier -> {
            // An index outside multipliers gives null. listOfNotNull then passes an empty list,
            // which leaves format with its placeholders unfilled.
            val factor = converter.multipliers.getOrNull(converter.defaultIndex + offset)
            fillPlaceholders(converter.format, listOfNotNull(factor))
        }
    }
}

/**
 * [factor] 倍した量で format を埋める。factor が 1 の場合は sourceQuantity をそのまま返す。
 *
 * - Constant / UniformScale: amounts の各要素に factor を掛けて 1/4 単位で丸め、format に埋め込む。
 * - Multiplier: 埋め込む量がないため format のまま。
 */
fun IngredientConverter.formatScaledByFactor(
    factor: BigDecimal,
): String {
    // compareTo ignores scale, so 1.00 also counts as one, which equals would not.
    if (factor.compareTo(BigDecimal.ONE) == 0) return sourceQuantity
    return fillPlaceholders(format, multiplyAmounts(this, factor))
}

/**
 * Constant and UniformScale compare the shifted first amount with firstAmountMax; e.g. first 2,
 * step 0.5 and max 3 reach the bound at offset 2. Having no amounts counts as being at the bound.
 * Multiplier is at the bound once defaultIndex plus offset reaches the last index.
 */
fun IngredientConverter.isAtUpperBound(
    currentOffset: Int,
): Boolean =
    when (val converter = this) {
        is IngredientConverter.IngredientConverterConstant -> {
            val firstAmount = converter.amounts.firstOrNull() ?: return true
            firstAmount + converter.step * BigDecimal.valueOf(currentOffset.toLong()) >= converter.firstAmountMax
        }
        is IngredientConverter.IngredientConverterUniformScale -> {
            val firstAmount = converter.amounts.firstOrNull() ?: return true
            firstAmount + converter.step * BigDecimal.valueOf(currentOffset.toLong()) >= converter.firstAmountMax
        }
        is IngredientConverter.IngredientConverterMultiplier -> {
            converter.defaultIndex + currentOffset >= converter.multipliers.size - 1
        }
    }

/**
 * Mirrors isAtUpperBound: the shifted first amount is at or below firstAmountMin, or the
 * multiplier index is 0 or less. Having no amounts also counts as being at the bound, so both
 * checks are then true.
 */
fun IngredientConverter.isAtLowerBound(
    currentOffset: Int,
): Boolean =
    when (val converter = this) {
        is IngredientConverter.IngredientConverterConstant -> {
            val firstAmount = converter.amounts.firstOrNull() ?: return true
            firstAmount + converter.step * BigDecimal.valueOf(currentOffset.toLong()) <= converter.firstAmountMin
        }
        is IngredientConverter.IngredientConverterUniformScale -> {
            val firstAmount = converter.amounts.firstOrNull() ?: return true
            firstAmount + converter.step * BigDecimal.valueOf(currentOffset.toLong()) <= converter.firstAmountMin
        }
        is IngredientConverter.IngredientConverterMultiplier -> {
            converter.defaultIndex + currentOffset <= 0
        }
    }

/**
 * 最も近い 4 分数に丸める。
 *
 * 例:
 * - 1.49 -> 1.5
 * - 1.50 -> 1.5
 * - 1.51 -> 1.5
 * - 1.25 -> 1.25
 * - 1.24 -> 1.25
 */
private fun nearestQuarter(value: BigDecimal): BigDecimal = (value * 4.toBigDecimal()).setScale(0, RoundingMode.HALF_UP).divide(4.toBigDecimal(), 2, RoundingMode.HALF_UP)
