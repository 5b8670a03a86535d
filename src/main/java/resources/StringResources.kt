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
}
