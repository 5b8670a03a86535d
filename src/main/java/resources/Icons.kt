package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The resource ids the recipe editor's screens name through this holder.
 */
object Icons {
    val ingredientLabel: Int = R.string.recipe_edit_ingredient_placeholder
    val sectionTitleHint: Int = R.string.recipe_edit_section_title_hint
    val addStep: Int = R.string.recipe_edit_add_step
    val tipsTitle: Int = R.string.recipe_edit_tips_title
    val tipsPlaceholder: Int = R.string.recipe_edit_tips_placeholder
    val menu: Int = R.drawable.ic_more_vertical_24
    val loadingMessage: Int = R.string.recipe_edit_saving
    val deletingMessage: Int = R.string.recipe_edit_deleting
    val plusRegular: Int = R.drawable.ic_plus_24
    val closeRegular: Int = R.drawable.ic_close_24
    val editMedium: Int = R.drawable.ic_edit_24
    val binMedium: Int = R.drawable.ic_bin_24
    val cameraMedium: Int = R.drawable.ic_camera_24
    val play: Int = R.drawable.ic_play_24
    val share: Int = R.string.share
    val published_title: Int = R.string.published_title
    val firstItemText: Int = R.string.add_reference
    val secondItemText: Int = R.string.delete_reference
    val thirdItemText: Int = R.string.recipe_edit_add_step
    val fourthItemText: Int = R.string.recipe_edit_delete_step
    // the recipe linking screens
    val tipsTabTitle: Int = R.string.linking_tab_tips
    val recipeTabTitle: Int = R.string.linking_tab_recipes
    val SEARCH_EMPTY_FORMAT: Int = R.string.linking_no_results_for
    val EMPTY_HEADLINE: Int = R.string.linking_recipes_empty_headline
    val EMPTY_DESCRIPTION: Int = R.string.linking_recipes_empty_description
    // the private recipe view's label and section headings
    val privateRecipeLabel: Int = R.string.recipe_private_tag
    val imageItemText: Int = R.string.ingredients
    val placeholderItemText: Int = R.string.steps
    // the paywall recipe view's error dialog
    val errorTitle: Int = R.string.error_dialog_title
    val positiveButton: Int = R.string.ok
    // the assistant's error message with no text of its own
    val errorFallbackMessage: Int = R.string.error
}
