package app.search.items

import com.torvera.android.entity.lorvibex.LorvibexPreview
import com.torvera.android.entity.ids.RecipeId

sealed class SearchLorvibexItem(val viewType: ViewType, val id: String) {
    /**
     * The id is the lorvibex preview id, so recipeId does not affect it.
     */
    data class Lorvibex(val lorvibexPreview: LorvibexPreview, val recipeId: RecipeId) :
        SearchLorvibexItem(ViewType.LORVIBEX, lorvibexPreview.id.toString())

    /**
     * Every ViewAll has the id "VIEW_ALL" whatever its recipeId, so two in one list share an id.
     */
    data class ViewAll(val recipeId: RecipeId) :
        SearchLorvibexItem(ViewType.VIEW_ALL, ViewType.VIEW_ALL.toString())

    enum class ViewType {
        LORVIBEX,
        VIEW_ALL
    }
}
