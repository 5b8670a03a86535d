package app.cache3

import java.math.BigDecimal

/**
 * A row of ingredients_conversion_multiplier_cache: the amount multiplier chosen for a recipe.
 */
data class IngredientsConversionMultiplierCache(
    val recipeId: String,
    val amountMultiplier: BigDecimal,
)
