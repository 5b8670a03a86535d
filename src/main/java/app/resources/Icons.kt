package app.resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The resource ids the screens name through this holder; each part adds the ones its files use.
 */
object Icons {
    // the recipe view's translation banner: its warning and the action that switches
    val networkError: Int = R.string.no_network_connection_error
    val showOriginalWarning: Int = R.string.recipe_translation_show_original_warning
    val showOriginalAction: Int = R.string.recipe_translation_show_original_action
    val showTranslatedWarning: Int = R.string.recipe_translation_show_translated_warning
    val showTranslatedAction: Int = R.string.recipe_translation_show_translated_action
    // the recipe view's ingredients: quantity and name in the language's order; the words after a linked recipe or tip
    val quantityNameFormat: Int = R.string.ingredient_quantity_name_format
    val recipeLinkLabel: Int = R.string.recipe_link_label
    val tipLinkLabel: Int = R.string.tip_link_label
}
