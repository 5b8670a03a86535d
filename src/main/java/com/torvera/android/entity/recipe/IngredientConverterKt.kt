/*
 * Extension functions that scale, step, bound-check and render the amounts of an
 * IngredientConverter, each returning a new value and leaving the receiver unchanged. Constant and
 * UniformScale converters hold a list of BigDecimal amounts that every function reads or rewrites.
 * A Multiplier converter passes through multiplyBy, addOffset and subtractOffset unchanged,
 * reports true from both bound checks and renders as an empty string. Rendering rounds each amount
 * to the nearest quarter and writes it into the format template, either as a decimal or, through
 * toMixedFraction, as a whole number with a fraction.
 */
package com.torvera.android.entity.recipe

import androidx.annotation.CheckResult
import com.torvera.android.entity.recipe.IngredientConverter.IngredientConverterConstant
import com.torvera.android.entity.recipe.IngredientConverter.IngredientConverterMultiplier
import com.torvera.android.entity.recipe.IngredientConverter.IngredientConverterUniformScale
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

/**
 * Snaps to the nearest 0.25 by rounding four times the value to a whole number and dividing back
 * at scale 2: 1.13 gives 4.52, then 5, then 1.25, while 1.12 gives 4.48, then 4, then 1.00.
 */
private fun BigDecimal.roundToQuarter(): BigDecimal =
    multiply(BigDecimal(4)).setScale(0, RoundingMode.HALF_UP).divide(BigDecimal(4), 2, RoundingMode.HALF_UP)

@CheckResult
fun IngredientConverter.multiplyBy(multiplier: BigDecimal): IngredientConverter {
    // A Multiplier converter returns at once, untouched; other amounts are scaled and fixed to
    // three decimals with HALF_EVEN rounding, so 0.25 times 0.05 = 0.0125 becomes 0.012.
    val amounts = when (this) {
        is IngredientConverterConstant -> this.amounts
        is IngredientConverterUniformScale -> this.amounts
        is IngredientConverterMultiplier -> return this
    }.map { amount ->
        amount.multiply(multiplier).setScale(3, RoundingMode.HALF_EVEN)
    }
    // copy keeps every other field of the converter and swaps in only the scaled list.
    return when (this) {
        is IngredientConverterConstant -> this.copy(amounts = amounts)
        is IngredientConverterUniformScale -> this.copy(amounts = amounts)
        is IngredientConverterMultiplier -> this
    }
}

@CheckResult
fun IngredientConverter.exceedsMaximum(): Boolean {
    // Only the first amount is checked, and >= means reaching firstAmountMax already counts; an
    // empty list gives false. BigDecimal comparison ignores scale, so 10.00 matches a maximum of
    // 10.
    return when (this) {
        is IngredientConverterConstant -> amounts.firstOrNull()?.let { it >= firstAmountMax } ?: false
        is IngredientConverterUniformScale -> amounts.firstOrNull()?.let { it >= firstAmountMax } ?: false
        is IngredientConverterMultiplier -> true
    }
}

@CheckResult
fun IngredientConverter.belowMinimum(): Boolean {
    // Mirrors exceedsMaximum: a first amount at or under firstAmountMin counts, an empty list
    // gives false and a Multiplier reports true.
    return when (this) {
        is IngredientConverterConstant -> amounts.firstOrNull()?.let { it <= firstAmountMin } ?: false
        is IngredientConverterUniformScale -> amounts.firstOrNull()?.let { it <= firstAmountMin } ?: false
        is IngredientConverterMultiplier -> true
    }
}

@CheckResult
fun IngredientConverter.addOffset(): IngredientConverter {
    return when (this) {
        is IngredientConverterConstant -> {
            // Only the first amount is kept within the allowed range
            val amounts = this.amounts.mapIndexed { i, amount ->
                if (i == 0) {
                    // With firstAmountMin 1, firstAmountMax 10 and step 0.5, a first amount of 9.8
                    // becomes 10.3 and is clamped to 10.
                    amount.add(step).coerceIn(firstAmountMin, firstAmountMax)
                } else {
                    amount.add(step)
                }
            }
            this.copy(amounts = amounts)
        }
        is IngredientConverterUniformScale -> {
            // Here every amount, not just the first, is clamped to the first amount's range.
            val amounts = this.amounts.map { amount ->
                amount.add(step).coerceIn(firstAmountMin, firstAmountMax)
            }
            this.copy(amounts = amounts)
        }
        is IngredientConverterMultiplier -> this
    }
}

@CheckResult
fun IngredientConverter.subtractOffset(): IngredientConverter {
    return when (this) {
        is IngredientConverterConstant -> {
            // Only the first amount is kept within the allowed range
            val amounts = this.amounts.mapIndexed { i, amount ->
                if (i == 0) {
                    // The lower bound works the same way: 1.2 minus a step of 0.5 gives 0.7, which
                    // is held at a firstAmountMin of 1.
                    amount.subtract(step).coerceIn(firstAmountMin, firstAmountMax)
                } else {
                    amount.subtract(step)
                }
            }
            this.copy(amounts = amounts)
        }
        is IngredientConverterUniformScale -> {
            // Each amount drops by step and is clamped to firstAmountMin..firstAmountMax, so all
            // of them stop at the same floor.
            val amounts = this.amounts.map { amount ->
                amount.subtract(step).coerceIn(firstAmountMin, firstAmountMax)
            }
            this.copy(amounts = amounts)
        }
        is IngredientConverterMultiplier -> this
    }
}

@CheckResult
fun IngredientConverter.renderFormat(): String {
    // A Multiplier converter has no amounts to show, so the template is never used and the result
    // is empty.
    val amounts = when (this) {
        is IngredientConverterConstant -> this.amounts
        is IngredientConverterUniformScale -> this.amounts
        is IngredientConverterMultiplier -> return ""
    }
    // Each amount fills whichever placeholder appears first in what is left of the template, so
    // amounts follow template order. replaceFirst() swaps one occurrence, so a repeated placeholder
    // takes one amount each time. Amounts beyond the placeholders change nothing.
    var renderedValue = format

    amounts.forEach { amount ->
        val numericIndex = renderedValue.indexOf("{{numeric_value}}")
        val fractionIndex = renderedValue.indexOf("{{fraction_value}}")

        if (numericIndex >= 0 && fractionIndex >= 0) {
            if (numericIndex < fractionIndex) {
                // Trailing zeros are dropped from the quarter-rounded value, so 2.00 prints as 2
                // and 1.50 as 1.5; toPlainString keeps 100.00, which stripping turns into 1E+2,
                // printing as 100.
                val amountFormatted = amount.roundToQuarter().stripTrailingZeros().toPlainString()
                renderedValue = renderedValue.replaceFirst("{{numeric_value}}", amountFormatted)
            } else {
                // The quarter-rounded value becomes a Float first, so 1.25 prints as 1 1/4 and
                // 0.50 as 1/2.
                val amountFormatted = amount.roundToQuarter().toFloat().toMixedFraction()
                renderedValue = renderedValue.replaceFirst("{{fraction_value}}", amountFormatted)
            }
        } else if (numericIndex >= 0) {
            val amountFormatted = amount.roundToQuarter().stripTrailingZeros().toPlainString()
            renderedValue = renderedValue.replaceFirst("{{numeric_value}}", amountFormatted)
        } else if (fractionIndex >= 0) {
            val amountFormatted = amount.roundToQuarter().toFloat().toMixedFraction()
            renderedValue = renderedValue.replaceFirst("{{fraction_value}}", amountFormatted)
        }
    }
    return renderedValue
}

/**
 * Scales the value by powers of ten until it is whole, reduces that whole number over the power by
 * their greatest common divisor, then splits off the whole part.
 */
private fun Float.toMixedFraction(): String {
    var multiplier = 1
    var multiple = this
    // Scale up until the value is a whole number
    while (abs(multiple - Math.round(multiple)) > 0.000001) {
        multiple *= 10f
        // A quarter value such as 0.75 needs two passes, 7.5 and then 75, with multiplier 100; the
        // 0.000001 tolerance absorbs Float error.
        multiplier *= 10
    }
    val integerPart = Math.round(multiple).toBigInteger()
    val multiplierAsBigInt = multiplier.toBigInteger()
    // For 1.25 the loop stops at 125 over 100, and gcd 25 reduces this to 5 over 4.
    val greatestDivisor = integerPart.gcd(multiplierAsBigInt).toInt()

    val numerator = (Math.round(multiple) / greatestDivisor).toFloat()
    val denominator = multiplier / greatestDivisor

    // Integer division splits 5/4 into whole 1 and remainder 1, giving "1 1/4"; 0.5 gives whole 0
    // and 1 over 2, so "1/2".
    val wholeNumber = numerator.toInt() / denominator
    val remainder = numerator.toInt() % denominator

    return when {
        // Zero never enters the loop and gcd(0, 1) is 1, so it lands here; whole values such as
        // 2.0 keep denominator 1 and take the remainder == 0 branch.
        wholeNumber == 0 && remainder == 0 -> "0"
        wholeNumber == 0 -> "$remainder/$denominator"
        remainder == 0 -> "$wholeNumber"
        else -> "$wholeNumber $remainder/$denominator"
    }
}
