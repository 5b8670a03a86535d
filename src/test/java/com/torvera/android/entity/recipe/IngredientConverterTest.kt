/*
 * Checks how the IngredientConverter variants scale, render and step their amounts. The constant
 * helper builds converters with three fixed values, which the step test shows acting as a minimum
 * of 50, a maximum of 500 and a step of 100. A multiplier keeps its own format and does not scale.
 * Placeholders in a format are filled in turn from the amounts, either as a decimal or as a
 * fraction rounded to a quarter.
 */
package com.torvera.android.entity.recipe

import com.torvera.android.entity.recipe.IngredientConverter.IngredientConverterConstant
import com.torvera.android.entity.recipe.IngredientConverter.IngredientConverterMultiplier
import com.torvera.android.entity.recipe.IngredientConverter.IngredientConverterUniformScale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal
import melririo.formatAtOffset

class IngredientConverterTest {

    private fun amounts(vararg values: String) = values.map(::BigDecimal)

    private fun constant(format: String, vararg values: String) =
        IngredientConverterConstant(format, "source", amounts(*values), BigDecimal(50), BigDecimal(500), BigDecimal(100))

    private val multiplier = IngredientConverterMultiplier("{{numeric_value}} people", "2 people", amounts("0.5", "1", "2"), 1)

    @Test
    fun scalingRendersTheAmountsRoundedToAQuarter() {
        // 200 times 1.5 gives 300. 1.13 rounds to 1.25 and renders as 1 1/4. 1.49 as a number
        // shows as 1.5, while 0.3 as a fraction rounds to 1/4.
        assertEquals("300 g", constant("{{numeric_value}} g", "200").multiplyBy(BigDecimal("1.5")).renderFormat())
        assertEquals("1 1/4 cups", constant("{{fraction_value}} cups", "1.13").renderFormat())
        assertEquals("1.5 to 1/4 tsp", constant("{{numeric_value}} to {{fraction_value}} tsp", "1.49", "0.3").renderFormat())
        // a multiplier is not scaled and renders nothing
        assertSame(multiplier, multiplier.multiplyBy(BigDecimal(3)))
        assertEquals("", multiplier.renderFormat())
    }

    // a range such as "2-3 cloves" names one placeholder twice: each amount fills its own, in the entity's rendering
    // and in the planned recipe's serving steps alike
    @Test
    fun aRepeatedPlaceholderTakesEachAmountInTurn() {
        val range = constant("{{numeric_value}}-{{numeric_value}} g", "200", "300")
        assertEquals("200-300 g", range.renderFormat())
        // One step up adds 100 to each amount, so 200-300 becomes 300-400.
        assertEquals("300-400 g", range.formatAtOffset(1))
    }

    @Test
    fun stepsStayWithinTheFirstAmountsRange() {
        // Adding the step to 450 and 480 gives 550 and 580, and the result comes out as 500 and
        // 580, with the first amount held at the 500 maximum; a uniform scale holds both at 500.
        // Subtracting takes 120 to 20, which is held at the 50 minimum, and leaves 60 at -40.
        assertEquals(amounts("500", "580"), (constant("", "450", "480").addOffset() as IngredientConverterConstant).amounts)
        val uniform = IngredientConverterUniformScale("", "source", amounts("450", "480"), BigDecimal(50), BigDecimal(500), BigDecimal(100))
        assertEquals(amounts("500", "500"), (uniform.addOffset() as IngredientConverterUniformScale).amounts)
        assertEquals(amounts("50", "-40"), (constant("", "120", "60").subtractOffset() as IngredientConverterConstant).amounts)

        // The limits are inclusive: 500 counts as over the maximum and 50 as below the minimum. An
        // empty list of amounts is not over, and a multiplier reports both.
        assertTrue(constant("", "500").exceedsMaximum())
        assertFalse(constant("", "499").exceedsMaximum())
        assertTrue(constant("", "50").belowMinimum())
        assertFalse(constant("").exceedsMaximum())
        assertTrue(multiplier.exceedsMaximum() && multiplier.belowMinimum())
    }
}
