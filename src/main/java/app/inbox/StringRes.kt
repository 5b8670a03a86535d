package app.inbox

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The titles of the comment and mention rows.
 */
object StringRes {
    val lorvibexCommentTitle: Int = R.string.inbox_lorvibex_comment_title
    val commentedOnTitle: Int = R.string.inbox_commented_on
    val defaultTitle: Int = R.string.inbox_replied_to_comment
    val recipeTitle: Int = R.string.inbox_mentioned_in_comment
}
