/*
 * Names the string ids that various screens show, grouped by screen, so each screen reads
 * Strings.x from the app's R class. Every field is an Int resource id that becomes text only when
 * passed to getString or a text setter. The object holds nothing else, and no value changes after
 * it is first loaded.
 */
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
    // the recently viewed list
    val topBarTitle: Int = R.string.recently_viewed_title
    val topBarSubtitle: Int = R.string.recently_viewed_subtitle
    val loadingMessage: Int = R.string.loading
    // the recipe grid's tags
    val private: Int = R.string.recipe_private_tag
    val sponsored: Int = R.string.recipe_sponsored_tag
    val RECIPES_STEPS_HEADER: Int = R.string.recipe_section_steps
    val template_user_id: Int = R.string.template_user_id
    // the library's filters
    val filterAll: Int = R.string.library_filter_all
    val filterSaved: Int = R.string.library_filter_saved
    val filterGoto: Int = R.string.library_filter_goto
    val filterYours: Int = R.string.library_filter_yours
    val filterYourDraft: Int = R.string.library_filter_your_draft
    val filterYourPublished: Int = R.string.library_filter_your_published
    val filterCooksnapped: Int = R.string.library_filter_cooksnapped
    // the library search's sort
    val sortingLastViewed: Int = R.string.library_sorting_last_viewed
    val sortingNewest: Int = R.string.library_sorting_newest
    // the creation menu's first-time and Wi-Fi dialogs
    val settings_choose_one_image_text: Int = R.string.settings_choose_one_image_text
    val settings_choose_one_image_description_text: Int = R.string.settings_choose_one_image_description_text
    val text_ok_got_it: Int = R.string.text_ok_got_it
    val dialog_no_message: Int = R.string.dialog_no_message
    /**
     * From mutualFollowing on, the fields serve texts the comment above does not name: the
     * mutual-follow label and the linking tips' empty, no-result and tag strings.
     */
    val mutualFollowing: Int = R.string.mutual_following
    val noTipsHeadline: Int = R.string.linking_tips_empty_headline
    val noTipsDescription: Int = R.string.linking_tips_empty_description
    val noSearchResultsFor: Int = R.string.linking_no_results_for
    val tipsViewTag: Int = R.string.tips_view_tag
    // the handle change
    val torveraIdButtonText: Int = R.string.torvera_id_change_button
    // the trending recipes per region
    val trending_recipes_per_region_title: Int = R.string.trending_recipes_per_region_title
    // the draft check's failure dialog
    val untitledRecipeTitle: Int = R.string.untitled
    /**
     * The garsaLio dialog has four texts: a title, a message and its two buttons.
     */
    val garsaLioDialogTitle: Int = R.string.garsa_lio_dialog_title
    val garsaLioDialogMessage: Int = R.string.garsa_lio_dialog_message
    val garsaLioDialogPositive: Int = R.string.garsa_lio_dialog_positive
    val garsaLioDialogNegative: Int = R.string.garsa_lio_dialog_negative
    // the ask-to-join confirm sheet
    val askToJoinInviterTitle: Int = R.string.ask_to_join_inviter_title
    /**
     * There are two titles, one for the inviter and one for the user, and two name messages, the
     * second an alternate of the first.
     */
    val askToJoinUserTitle: Int = R.string.ask_to_join_user_title
    val askToJoinDismissMessage: Int = R.string.ask_to_join_dismiss_message
    val askToJoinNameMessage: Int = R.string.ask_to_join_name_message
    val askToJoinAlternateNameMessage: Int = R.string.ask_to_join_alternate_name_message
}
