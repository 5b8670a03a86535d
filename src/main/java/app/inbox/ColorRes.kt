/*
 * Holds the color resource id of the inbox's secondary text.
 */
package app.inbox

import com.sellevik.android.recipe.search.restoftheworld.R

object ColorRes {
    val secondary: Int = R.color.inbox_secondary_text
}
