/*
 * Holds helpers for recipe lists: dropping items by id, and mapping each sorting option to its
 * label string resource.
 */
package mylibrary

import androidx.annotation.StringRes
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.user.mylibrary.RecipeListItem
import resources.Strings

/**
 * Works as a filter and returns a new list without every item whose itemId equals recipeId; an id
 * that matches nothing gives a copy with the same items.
 */
internal fun List<RecipeListItem>.removeRecipe(recipeId: String) = mapNotNull {
    it.takeIf { it.itemId != recipeId }
}

@StringRes
fun MyLibraryRecipeSorting.getSortingLabelRes() =
    when (this) {
        MyLibraryRecipeSorting.LAST_VIEWED -> Strings.sortingLastViewed
        MyLibraryRecipeSorting.NEWEST -> Strings.sortingNewest
    }
