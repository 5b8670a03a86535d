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
    // the recently viewed list (issue 15)
    val topBarTitle: Int = R.string.recently_viewed_title
    val topBarSubtitle: Int = R.string.recently_viewed_subtitle
    val loadingMessage: Int = R.string.loading
    // the recipe grid's tags (issue 15)
    val private: Int = R.string.recipe_private_tag
    val sponsored: Int = R.string.recipe_sponsored_tag
    // the planned recipe view (issue 16)
    val RECIPES_STEPS_HEADER: Int = R.string.recipe_section_steps
    val template_user_id: Int = R.string.template_user_id
}
