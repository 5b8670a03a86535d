/*
 * Holds the color resource id named inbox_admin for the inbox.
 */
package app.inbox

import com.sellevik.android.recipe.search.restoftheworld.R

object InboxColors {
    val ADMIN_COLOR: Int = R.color.inbox_admin
}
