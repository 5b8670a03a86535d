/*
 * Wraps the ingredient string of a search ingredient payload into a SearchIngredient.
 */
package app.mapper

import com.torvera.android.entity.search.filters.SearchIngredient
import com.torvera.android.openapi.data.SearchIngredientDTO

class SearchIngredientMapper {
    fun toSearchIngredient(dto: SearchIngredientDTO): SearchIngredient =
        SearchIngredient(dto.ingredient)
}
