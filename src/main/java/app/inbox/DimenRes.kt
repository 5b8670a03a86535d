/*
 * Holds the inbox thumbnail padding's dimension id, the same id InboxDimens exposes.
 */
package app.inbox

import com.sellevik.android.recipe.search.restoftheworld.R

object DimenRes {
    val thumbnailPadding: Int = R.dimen.inbox_thumbnail_padding
}
