/*
 * Rescales ingredient quantities when the conversion factor changes, keeping ingredients the user
 * edited by hand as edited. Each ingredient is matched to its manual edit by id. Without an edit,
 * its converter is multiplied by the ratio of the new factor to the old one and its quantity text
 * is re-rendered. The output keeps the input order and size.
 */
package recipe.usecase

import app.crash.report.MessageErrorListener
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.SortedQuantityAndName
import com.torvera.android.entity.recipe.multiplyBy
import com.torvera.android.entity.recipe.renderFormat
import java.math.BigDecimal
import java.math.RoundingMode

class IngredientScaler(private val logger: MessageErrorListener) {

    fun scaleIngredients(
        oldConversionFactor: BigDecimal,
        newConversionFactor: BigDecimal,
        ingredients: List<Ingredient>,
        manuallyModifiedIngredients: List<Ingredient>
    ): List<Ingredient> {
        return when {
            // Equality here is BigDecimal equals, so 2 and 2.0 differ and take the scaling path
            // with a factor of 1.
            oldConversionFactor == newConversionFactor -> {
                ingredients.map { oldIngredient ->
                    val newIngredient =
                        manuallyModifiedIngredients.firstOrNull {
                            it.id == oldIngredient.id
                        }
                    newIngredient ?: oldIngredient
                }
            }
            else -> {
                ingredients.map { oldIngredient ->
                    // If ingredient was already manually modified, keep the edited value
                    val newIngredient =
                        manuallyModifiedIngredients.firstOrNull {
                            it.id == oldIngredient.id
                        }
                    when {
                        newIngredient != null -> {
                            newIngredient
                        }
                        else -> {
                            var newIng = oldIngredient
                            try {
                                // Ingredients without a converter come back unchanged. The factor
                                // is new divided by old at ten decimal places, half-even: going
                                // from 4 to 6 gives 1.5000000000, and from 3 to 1 gives
                                // 0.3333333333. A zero oldConversionFactor makes divide throw
                                // ArithmeticException, which propagates.
                                newIng = oldIngredient.ingredientConverter?.let { conv ->
                                    val scaleFactor =
                                        newConversionFactor.divide(
                                            oldConversionFactor,
                                            10,
                                            RoundingMode.HALF_EVEN
                                        )
                                    val quantity = conv.multiplyBy(scaleFactor).renderFormat()
                                    // An unchanged rendered text keeps the original instance.
                                    if (oldIngredient.quantity == quantity) {
                                        oldIngredient
                                    } else {
                                        // Rewrites the QUANTITY entries with the new text and
                                        // stores the scaled converter in place of the old one.
                                        oldIngredient.copy(
                                            quantity = quantity,
                                            sortedQuantityAndNames = oldIngredient.sortedQuantityAndNames.map {
                                                if (it.type == SortedQuantityAndName.Type.QUANTITY) {
                                                    SortedQuantityAndName(SortedQuantityAndName.Type.QUANTITY, quantity)
                                                } else {
                                                    it
                                                }
                                            },
                                            ingredientConverter = conv.multiplyBy(scaleFactor)
                                        )
                                    }
                                } ?: oldIngredient
                            } catch (e: NumberFormatException) {
                                // The assignment never completed, so the ingredient is returned
                                // unchanged after logging.
                                logger.onError(e)
                            }
                            newIng
                        }
                    }
                }
            }
        }
    }
}
