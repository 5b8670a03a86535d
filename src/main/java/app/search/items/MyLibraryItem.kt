/*
 * Models the rows of a my-library search list as sealed items, each with a view type and a string
 * id that are fixed when the item is built. Recipe rows take their id from the recipe, and the
 * single view-all row uses the enum constant's name.
 */
package app.search.items

import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.search.mylibrary.FromMyLibraryRecipeItemEntity

sealed class MyLibraryItem(val viewType: ViewType, val id: String) {
    /**
     * Private and public authored recipes share this class, and isPrivate alone picks between
     * PRIVATE_RECIPE and AUTHORED_RECIPE.
     */
    data class AuthoredRecipe(
        val keyword: String,
        val recipe: FromMyLibraryRecipeItemEntity,
        val isPrivate: Boolean
    ) : MyLibraryItem(
        viewType = if (isPrivate) ViewType.PRIVATE_RECIPE else ViewType.AUTHORED_RECIPE,
        id = recipe.id.valueText
    )

    data class CooksnappedRecipe(
        val keyword: String,
        val recipe: FromMyLibraryRecipeItemEntity
    ) : MyLibraryItem(viewType = ViewType.COOKSNAPPED_RECIPE, id = recipe.id.valueText)

    data class SavedRecipe(
        val keyword: String,
        val recipe: FromMyLibraryRecipeItemEntity,
        val bookmarkButtonState: BookmarkButtonState
    ) : MyLibraryItem(viewType = ViewType.SAVED_RECIPE, id = recipe.id.valueText)

    data object ViewAll : MyLibraryItem(viewType = ViewType.VIEW_ALL, id = ViewType.VIEW_ALL.toString())

    enum class ViewType {
        AUTHORED_RECIPE, PRIVATE_RECIPE, SAVED_RECIPE, COOKSNAPPED_RECIPE, VIEW_ALL
    }
}
