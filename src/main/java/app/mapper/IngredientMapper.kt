/*
 * Converts ingredient DTOs into Ingredient entities. The full form has an id, recipe links, sorted
 * quantity and name parts, and an optional unit converter; the parsed form has only name,
 * quantity, type and raw text. Links and converters are delegated to RecipeLinkMapper and
 * IngredientConverterMapper, while the sorted parts are converted here in list order.
 */
package app.mapper

import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.SortedQuantityAndName
import com.torvera.android.openapi.data.IngredientDTO
import com.torvera.android.openapi.data.ParsedIngredientDTO
import com.torvera.android.openapi.data.SortedQuantityAndNameDTO

class IngredientMapper(private val recipeLinkMapper: RecipeLinkMapper, private val ingredientConverterMapper: IngredientConverterMapper) {

    /**
     * Null name, sanitizedName and quantity become "". type holds the type's string form.
     */
    fun toIngredient(dto: IngredientDTO): Ingredient =
        with(dto) {
            // The converter gets the same empty-string fallback for a null quantity, so a constant
            // or uniform-scale converter's source quantity is never null.
            Ingredient(
                id = LocalId(id.toString()),
                name = name ?: "",
                sanitizedName = sanitizedName ?: "",
                quantity = quantity ?: "",
                rawText = quantityAndName,
                type = type.toString(),
                isHeadline = headline,
                talviLia = talviLia.map { recipeLinkMapper.mapRecipeLink(it) },
                sortedQuantityAndNames = sortedQuantityAndName.map { toSortedQuantityAndName(it) },
                ingredientConverter = ingredientConverterMapper.toIngredientConverter(quantity ?: "", converter)
            )
        }
    fun toParsedIngredient(dto: ParsedIngredientDTO): Ingredient =
        with(dto) {
            // The parsed form passes no id, sanitizedName, links or converter, so those fields
            // keep the Ingredient constructor's defaults.
            Ingredient(
                name = name ?: "",
                quantity = quantity ?: "",
                type = type.toString(),
                rawText = quantityAndName,
            )
        }

    fun toSortedQuantityAndName(sortedQuantityAndNameDTO: SortedQuantityAndNameDTO): SortedQuantityAndName =
        with(sortedQuantityAndNameDTO) {
            // Any type value other than NAME or QUANTITY throws IllegalArgumentException. This
            // propagates out of toIngredient and fails the whole ingredient, not just this part.
            SortedQuantityAndName(
                type = when (this.type) {
                    SortedQuantityAndNameDTO.Type.NAME -> SortedQuantityAndName.Type.NAME
                    SortedQuantityAndNameDTO.Type.QUANTITY -> SortedQuantityAndName.Type.QUANTITY
                    else -> throw IllegalArgumentException("invalid sorted_quantity_and_name type")
                }, text = text
            )
        }
}
