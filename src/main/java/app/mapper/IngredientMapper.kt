package app.mapper

import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.SortedQuantityAndName
import com.torvera.android.openapi.data.IngredientDTO
import com.torvera.android.openapi.data.ParsedIngredientDTO
import com.torvera.android.openapi.data.SortedQuantityAndNameDTO

class IngredientMapper(private val recipeLinkMapper: RecipeLinkMapper, private val ingredientConverterMapper: IngredientConverterMapper) {

    /**
     * Null name, sanitizedName and quantity become "". raw holds the type's string form.
     */
    fun toIngredient(dto: IngredientDTO): Ingredient =
        with(dto) {
            // The converter gets the same "" fallback for quantity, so its sourceAmount always
            // matches the quantity field.
            Ingredient(
                id = LocalId(id.toString()),
                name = name ?: "",
                sanitizedName = sanitizedName ?: "",
                quantity = quantity ?: "",
                quantityAndName = quantityAndName,
                raw = type.toString(),
                headline = headline,
                talviLia = talviLia.map { recipeLinkMapper.mapRecipeLink(it) },
                sortedQuantityAndName = sortedQuantityAndName.map { toSortedQuantityAndName(it) },
                converter = ingredientConverterMapper.toIngredientConverter(quantity ?: "", converter)
            )
        }
    /**
     * No id, links or converter are mapped here; the Ingredient defaults apply.
     */
    fun toParsedIngredient(dto: ParsedIngredientDTO): Ingredient =
        with(dto) {
            Ingredient(
                name = name ?: "",
                quantity = quantity ?: "",
                raw = type.toString(),
                quantityAndName = quantityAndName,
            )
        }

    /**
     * Any type other than NAME or QUANTITY throws IllegalArgumentException, which also fails the
     * toIngredient call that maps the list.
     */
    fun toSortedQuantityAndName(sortedQuantityAndNameDTO: SortedQuantityAndNameDTO): SortedQuantityAndName =
        with(sortedQuantityAndNameDTO) {
            SortedQuantityAndName(
                type = when (this.type) {
                    SortedQuantityAndNameDTO.Type.NAME -> SortedQuantityAndName.Type.NAME
                    SortedQuantityAndNameDTO.Type.QUANTITY -> SortedQuantityAndName.Type.QUANTITY
                    else -> throw IllegalArgumentException("invalid sorted_quantity_and_name type")
                }, text = text
            )
        }
}
