/*
 * Builds one of three IngredientConverter variants from a quantity-converter DTO, chosen by its
 * type tag, and copies the DTO's fields into it. Constant and uniform-scale converters share the
 * amounts, min, max and step fields and take their source quantity from the caller. The multiplier
 * converter takes it from the DTO's originalServing instead. toIngredientConverter is the entry
 * point that dispatches to the three builders.
 */
package app.mapper

import com.torvera.android.entity.recipe.IngredientConverter
import com.torvera.android.openapi.data.QuantityConverterConstantDTO
import com.torvera.android.openapi.data.QuantityConverterDTO
import com.torvera.android.openapi.data.QuantityConverterMultiplierDTO
import com.torvera.android.openapi.data.QuantityConverterTypeDTO
import com.torvera.android.openapi.data.QuantityConverterUniformScaleDTO

class IngredientConverterMapper {
    fun toConstantConverter(
        sourceQuantity: String,
        dto:  QuantityConverterConstantDTO
    ): IngredientConverter.IngredientConverterConstant =
            IngredientConverter.IngredientConverterConstant(
                    format = dto.format,
                    sourceQuantity = sourceQuantity,
                    amounts = dto.amounts,
                    firstAmountMin = dto.firstAmountMin,
                    firstAmountMax = dto.firstAmountMax,
                    step = dto.step
            )

    /**
     * The source quantity comes from originalServing, not from a parameter, so the ingredient's
     * own quantity string never reaches a multiplier converter.
     */
    fun toMultiplierConverter(dto:  QuantityConverterMultiplierDTO): IngredientConverter.IngredientConverterMultiplier =
            IngredientConverter.IngredientConverterMultiplier(
                    format = dto.format,
                    sourceQuantity = dto.originalServing,
                    multipliers = dto.multipliers,
                    defaultIndex = dto.defaultIndex
            )

    fun toUniformScaleConverter(
        sourceQuantity: String,
        dto:  QuantityConverterUniformScaleDTO
    ): IngredientConverter.IngredientConverterUniformScale =
            IngredientConverter.IngredientConverterUniformScale(
                    format = dto.format,
                    sourceQuantity = sourceQuantity,
                    amounts = dto.amounts,
                    firstAmountMin = dto.firstAmountMin,
                    firstAmountMax = dto.firstAmountMax,
                    step = dto.step
            )

    fun toIngredientConverter(
        sourceQuantity: String,
        dto:  QuantityConverterDTO?
    ): IngredientConverter? = dto?.let {
        // If the type tag and the DTO's runtime class disagree, the safe cast gives null and the
        // result is null, as it is for a null dto. For example, a CONSTANT tag on a multiplier DTO
        // yields null rather than throwing.
        when (it.type) {
            QuantityConverterTypeDTO.CONSTANT -> (it as? QuantityConverterConstantDTO)?.let { converter ->
                toConstantConverter(sourceQuantity, converter)
            }
            QuantityConverterTypeDTO.UNIFORM_SCALE -> (it as? QuantityConverterUniformScaleDTO)?.let { converter ->
                toUniformScaleConverter(sourceQuantity, converter)
            }
            QuantityConverterTypeDTO.MULTIPLIER -> (it as? QuantityConverterMultiplierDTO)?.let { converter ->
                toMultiplierConverter(converter)
            }
        }
    }
}
