/*
 * Maps role-based constant names onto the inbox string resource ids.
 */
package app.inbox

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The string resources the inbox rows name through this holder.
 */
object InboxStrings {
    val NO_TITLE: Int = R.string.inbox_no_title
    val RECIPE_TITLE_TEMPLATE: Int = R.string.inbox_mentioned_in_recipe
    /**
     * The constant names need not match the resource names. For example, ACTION_LABEL is
     * inbox_started_following.
     */
    val ACTION_LABEL: Int = R.string.inbox_started_following
    val ADMIN: Int = R.string.inbox_admin
    val CONTENT_ACTION_TEXT: Int = R.string.inbox_moderation_reply_action
    val THUMBNAIL_ACTION_TEXT: Int = R.string.inbox_moderation_message_action
    val THUMBNAIL_ACTION_FALLBACK: Int = R.string.inbox_moderation_message_fallback
}
