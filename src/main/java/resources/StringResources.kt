/*
 * Names the strings for the feed's cards, the library search's placeholders and the
 * searched-recipes tabs, each field one Int id read from the feed module's R class rather than the
 * app's. Most field names camel-case their resource name, while feed_user_followed_user keeps it
 * as it is.
 */
package resources

import com.torvera.android.feed.R

/**
 * The strings the feed's cards name through this holder.
 */
object StringResources {
    val feed_user_followed_user: Int = R.string.feed_user_followed_user
    val commentedRecipeHeader: Int = R.string.feed_commented_recipe_header
    val userReactedRecipeMessage: Int = R.string.feed_user_reacted_recipe
    val latestCommentTemplate: Int = R.string.feed_latest_comment_template
    val recipeImageDescription: Int = R.string.feed_recipe_image_description
    // the library search's placeholders, by the filter searched in
    val searchPlaceholderAll: Int = R.string.my_library_search_placeholder_all
    val searchPlaceholderYours: Int = R.string.my_library_search_placeholder_yours
    val searchPlaceholderYourPublished: Int = R.string.my_library_search_placeholder_your_published
    val searchPlaceholderYourDrafts: Int = R.string.my_library_search_placeholder_your_drafts
    val searchPlaceholderSaved: Int = R.string.my_library_search_placeholder_saved
    val searchPlaceholderBookmarkFolder: Int = R.string.my_library_search_placeholder_folder
    val searchPlaceholderGoto: Int = R.string.my_library_search_placeholder_goto
    val searchPlaceholderCooksnapped: Int = R.string.my_library_search_placeholder_cooksnapped
    // the tabs of your searched recipes
    val savedTabTitle: Int = R.string.your_searched_recipes_saved_tab
    val cooksnapedTabTitle: Int = R.string.your_searched_recipes_cooksnaped_tab
    val authoredTabTitle: Int = R.string.your_searched_recipes_authored_tab
}
