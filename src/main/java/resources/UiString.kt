package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The string ids the recipe editor's buttons name through this holder.
 */
object UiString {
    val ingredient_button_add_section: Int = R.string.ingredient_button_add_section
    val ingredient_button_add_ingredient: Int = R.string.ingredient_button_add_ingredient
    val buttons_save_draft: Int = R.string.buttons_save_draft
    val buttons_save_and_publish: Int = R.string.buttons_save_and_publish
}
