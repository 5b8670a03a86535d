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
    // the recipe editor's dialogs
    val askToSaveRecipeChangesMessage: Int = R.string.ask_to_save_recipe_changes_message
    val askToSaveRecipeChangesPositiveButtonText: Int = R.string.ask_to_save_recipe_changes_positive
    val askToSaveRecipeChangesNegativeButtonText: Int = R.string.ask_to_save_recipe_changes_negative
    val askToSaveRecipeChangesErrorMessage: Int = R.string.ask_to_save_recipe_changes_error_message
    val askToSaveRecipeChangesErrorPositiveButtonText: Int = R.string.ask_to_save_recipe_changes_error_positive
    val askToSaveRecipeChangesErrorNegativeButtonText: Int = R.string.ask_to_save_recipe_changes_error_negative
    val confirmButtonText: Int = R.string.dialog_ok
    val discardChangesNegativeButtonText: Int = R.string.discard_changes_negative
    val discardChangesNeutralButtonText: Int = R.string.discard_changes_neutral
    val fieldMissingMessage: Int = R.string.field_missing_message
    val fieldMissingTitlePart: Int = R.string.field_missing_title_part
    val fieldMissingIngredientsPart: Int = R.string.field_missing_ingredients_part
    val fieldMissingStepsPart: Int = R.string.field_missing_steps_part
    val fieldMissingTitle: Int = R.string.field_missing_title
    val problemWithRecipeMainImageUploadMessage: Int = R.string.main_image_upload_problem_message
    val problemWithRecipeMainImageUploadPositiveButtonText: Int = R.string.main_image_upload_problem_retry
    val problemWithRecipeMainImageUploadNegativeButtonText: Int = R.string.cancel
    // the recipe view's ingredients: quantity and name in the language's order; the words after a linked recipe or tip
    val quantityNameFormat: Int = R.string.ingredient_quantity_name_format
    val recipeLinkLabel: Int = R.string.recipe_link_label
    val tipLinkLabel: Int = R.string.tip_link_label
    // the simple recipe view's story: the link that shows the rest
    val MORE: Int = R.string.show_more
}
