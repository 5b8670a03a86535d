/*
 * Holds two inbox color ids: the highlight color and the read background.
 */
package app.inbox

import com.sellevik.android.recipe.search.restoftheworld.R

object InboxRes {
    val HIGHLIGHT_COLOR: Int = R.color.inbox_highlight
    val READ_BACKGROUND: Int = R.color.inbox_read_background
}
