package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The strings the screens name through this holder (the recipe editor's image sheet, the follow button).
 */
object Strings {
    val editImage: Int = R.string.recipe_edit_edit_image
    val addImage: Int = R.string.recipe_edit_change_image
    val servingsLabel: Int = R.string.servings
    val servingsPlaceholder: Int = R.string.servings_example
    val followButtonMeasureText: Int = R.string.following
}
