/*
 * Models search result rows: recipe rows keyed by recipe id, and one view-all row whose id is the
 * constant name VIEW_ALL.
 */
package app.search.items

import com.torvera.android.entity.search.results.SearchResultsEntity

sealed class SearchResultViewItem(val viewType: ViewType, val id: String) {
    data class Recipe(val recipe: SearchResultsEntity.Recipe) :
        SearchResultViewItem(ViewType.RECIPE, recipe.recipeId.valueText)

    data class ViewAll(val query: String) :
        SearchResultViewItem(ViewType.VIEW_ALL, ViewType.VIEW_ALL.toString())

    enum class ViewType {
        RECIPE,
        VIEW_ALL
    }
}
